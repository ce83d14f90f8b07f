/*
 * Reply of the promo service to the splash: fills StartActivity's four promo lists from
 * {"data":[{application_name, application_link, icon, banner}]}, then opens the home screen,
 * which it also does when the reply cannot be read.
 */
package listeners;

import com.android.volley.Response;
import com.fensabex.removechinaapps.SplashExit.Activity.StartActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartDataListener implements Response.Listener<String> {
    public final StartActivity activity;

    public StartDataListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        StartActivity.appNames.clear();
        StartActivity.appLinks.clear();
        StartActivity.appIconUrls.clear();
        StartActivity.bannerImageUrls.clear();
        try {
            JSONArray array = new JSONObject(response).getJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                StartActivity.appNames.add(object.getString("application_name"));
                StartActivity.appLinks.add(object.getString("application_link"));
                StartActivity.appIconUrls.add("https://apps.example/app/images/" + object.getString("icon"));
                StartActivity.bannerImageUrls.add("https://apps.example/app/images/" + object.getString("banner"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.openHome();
    }
}
