/*
 * Exit image of the exit screen's dialog: dismisses the dialog and closes the exit screen, the
 * app's last.
 */
package listeners;

import android.app.Dialog;
import android.view.View;

import com.fensabex.removechinaapps.SplashExit.Activity.BackActivity;

public class DialogDismissListener implements View.OnClickListener {
    public final BackActivity activity;
    public final Dialog dialog;

    public DialogDismissListener(BackActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}
