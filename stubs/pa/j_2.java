/*
 * Stand-in for the string request of the app's obfuscated Volley copy: the served Volley
 * library's StringRequest under the name the app calls.
 */
package pa;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class j_2 extends StringRequest {
    public j_2(int method, String url, Response.Listener<String> listener,
               Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
