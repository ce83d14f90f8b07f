/*
 * Stand-in for the ad SDK's load callback (ads are not rebuilt here).
 */
package com.facebook.ads;

public interface AdListener {
    void onAdLoaded(Object ad);
}
