/*
 * Stand-in for the request queue of the app's obfuscated Volley copy: it hands on to the served
 * Volley library (com.mcxiaoke.volley), whose RequestQueue runs the requests.
 */
package oa;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class q_2 {
    public final RequestQueue queue;

    public q_2(Context context) {
        queue = Volley.newRequestQueue(context);
    }

    public void a(Request<?> request) {
        queue.add(request);
    }
}
