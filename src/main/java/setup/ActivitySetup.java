/*
 * The window set-up that the app's screens make in onCreate: full screen.
 */
package setup;

import android.app.Activity;
import android.view.WindowManager;

public class ActivitySetup {
    public static void apply(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
