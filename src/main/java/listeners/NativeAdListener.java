/*
 * Load callback of the home screen's native ad: lays the loaded ad out.
 */
package listeners;

import com.facebook.ads.AdListener;
import com.fensabex.removechinaapps.SplashExit.Activity.MainStartActivity;

public class NativeAdListener implements AdListener {
    public final MainStartActivity activity;

    public NativeAdListener(MainStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Object ad) {
        activity.inflateNativeAd(activity.nativeAd);
    }
}
