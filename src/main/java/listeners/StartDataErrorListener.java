/*
 * Error of the promo service to the splash: opens the home screen at once.
 */
package listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fensabex.removechinaapps.SplashExit.Activity.StartActivity;

public class StartDataErrorListener implements Response.ErrorListener {
    public final StartActivity activity;

    public StartDataErrorListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.openHome();
    }
}
