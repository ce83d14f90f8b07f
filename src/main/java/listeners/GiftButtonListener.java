/*
 * Gift button of the home screen: opens the shopping page.
 */
package listeners;

import android.view.View;

import com.fensabex.removechinaapps.SplashExit.Activity.MainStartActivity;

public class GiftButtonListener implements View.OnClickListener {
    public final MainStartActivity activity;

    public GiftButtonListener(MainStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openShoppingAd();
    }
}
