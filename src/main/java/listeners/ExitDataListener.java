/*
 * Reply of the promo service to the exit screen: caches it with its time and shows it.
 */
package listeners;

import com.android.volley.Response;
import com.fensabex.removechinaapps.SplashExit.Activity.BackActivity;

public class ExitDataListener implements Response.Listener<String> {
    public final BackActivity activity;

    public ExitDataListener(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.prefs.putString("exit_json", response);
        activity.saveExitTime();
        // Set before loading, so that an empty list from the service is not fetched again.
        activity.skipFetch = true;
        activity.loadExitData();
    }
}
