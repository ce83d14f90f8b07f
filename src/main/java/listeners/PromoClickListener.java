/*
 * Action of the home screen's promo card: opens the link of the app shown at randomIndex.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fensabex.removechinaapps.SplashExit.Activity.MainStartActivity;
import com.fensabex.removechinaapps.SplashExit.Activity.StartActivity;

public class PromoClickListener implements View.OnClickListener {
    public final MainStartActivity activity;

    public PromoClickListener(MainStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(StartActivity.appLinks.get(activity.randomIndex))));
    }
}
