/*
 * Runs 2 s after the first back press on the home screen and forgets that press.
 */
package listeners;

import com.fensabex.removechinaapps.SplashExit.Activity.MainStartActivity;

public class BackDelayRunnable implements Runnable {
    public final MainStartActivity activity;

    public BackDelayRunnable(MainStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressedOnce = false;
    }
}
