/*
 * Runs on the UI thread and puts the exit screen's grid adapter on its grid.
 */
package listeners;

import adapters.GridAdapter;

import com.fensabex.removechinaapps.SplashExit.Activity.BackActivity;

public class ExitListUpdater implements Runnable {
    public final BackActivity activity;
    public final GridAdapter adapter;

    public ExitListUpdater(BackActivity activity, GridAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        activity.gridView.setAdapter(adapter);
    }
}
