/*
 * Quiz (gif) button of the home screen: opens the quiz tab.
 */
package listeners;

import android.view.View;

import com.fensabex.removechinaapps.SplashExit.Activity.MainStartActivity;

public class GifButtonListener implements View.OnClickListener {
    public final MainStartActivity activity;

    public GifButtonListener(MainStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openQurekaTab();
    }
}
