/*
 * Feed image of the exit screen's dialog: dismisses the dialog and opens this app's store page.
 */
package listeners;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.fensabex.removechinaapps.SplashExit.Activity.BackActivity;

public class DialogActionListener implements View.OnClickListener {
    public final BackActivity activity;
    public final Dialog dialog;

    public DialogActionListener(BackActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismisses first, so the dialog is gone even when no app can open the store link; the
        // exit screen itself stays open.
        dialog.dismiss();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            // With no handler for the link, startActivity throws ActivityNotFoundException, and a
            // long toast is shown in place of a crash.
            Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
}
