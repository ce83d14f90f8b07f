/*
 * Stand-in for the ad SDK's full-screen ad (ads are not rebuilt here): loadAd() reports the ad
 * loaded to its listener, and show() shows the word "Ad" in a toast; nothing is fetched.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.Toast;

public class InterstitialAd {
    public final Context context;
    public AdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.onAdLoaded(this);
    }

    public void show() {
        Toast.makeText(context, "Ad", Toast.LENGTH_SHORT).show();
    }
}
