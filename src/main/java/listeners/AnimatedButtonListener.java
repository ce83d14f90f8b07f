/*
 * Animated button of the home screen: opens AppConfig.playStoreUrl.
 */
package listeners;

import android.view.View;

import com.fensabex.removechinaapps.SplashExit.Activity.MainStartActivity;

/**
 * Forwards each click to the home screen's openAppPage, whatever view was clicked.
 */
public class AnimatedButtonListener implements View.OnClickListener {
    public final MainStartActivity activity;

    public AnimatedButtonListener(MainStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openAppPage();
    }
}
