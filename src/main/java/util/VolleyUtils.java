/*
 * The one request queue of the process, and the full-screen ad that the home and exit screens
 * show once it has loaded.
 */
package util;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAd;

import config.AppConfig;

import oa.q_2;

public class VolleyUtils {
    public static q_2 requestQueue;

    public static synchronized q_2 getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = new q_2(context.getApplicationContext());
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
