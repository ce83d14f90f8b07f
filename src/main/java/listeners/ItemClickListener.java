/*
 * Tap on a cell of the exit screen's grid: opens that app's link.
 */
package listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.fensabex.removechinaapps.SplashExit.Activity.BackActivity;

/**
 * Reads links from the static BackActivity.appLinks rather than from the adapter, so a grid
 * position must index that list in the grid's order.
 */
public class ItemClickListener implements AdapterView.OnItemClickListener {
    public final BackActivity activity;

    public ItemClickListener(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(BackActivity.appLinks.get(position))));
        } catch (ActivityNotFoundException anfe) {
            // No app to open the link gives a toast in place of a crash.
            Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
}
