/*
 * Error of the promo service to the exit screen: logged; the screen stays as it is.
 */
package listeners;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fensabex.removechinaapps.SplashExit.Activity.BackActivity;

public class ExitDataErrorListener implements Response.ErrorListener {
    public final BackActivity activity;

    public ExitDataErrorListener(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("BackActivity", "Exit data not loaded: " + error);
    }
}
