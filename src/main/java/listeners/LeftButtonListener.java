/*
 * Share button of the home screen: shares the app's image.
 */
package listeners;

import android.view.View;

import com.fensabex.removechinaapps.SplashExit.Activity.MainStartActivity;

public class LeftButtonListener implements View.OnClickListener {
    public final MainStartActivity activity;

    public LeftButtonListener(MainStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shareImage();
    }
}
