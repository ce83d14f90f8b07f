/*
 * The one request queue of the process, and the full-screen ad that the home and exit screens
 * show once it has loaded.
 */
package util;

import android.app.Activity;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAd;

import config.AppConfig;

public class VolleyUtils {
    public static RequestQueue requestQueue;

    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    public static void showAd(Activity activity) {
        final InterstitialAd interstitialAd = new InterstitialAd(activity, AppConfig.interstitialAdPlacementId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Object ad) {
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd();
    }
}
