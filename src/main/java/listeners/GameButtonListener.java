/*
 * Games button of the home screen: opens the games tab.
 */
package listeners;

import android.view.View;

import com.fensabex.removechinaapps.SplashExit.Activity.MainStartActivity;

public class GameButtonListener implements View.OnClickListener {
    public final MainStartActivity activity;

    public GameButtonListener(MainStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openGamezopTab();
    }
}
