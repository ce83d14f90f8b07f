/*
 * Stand-in for the ad SDK's AdChoices view of a native ad (ads are not rebuilt here).
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdOptionsView extends View {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout layout) {
        super(context);
    }
}
