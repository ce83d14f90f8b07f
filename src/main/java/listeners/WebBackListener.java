/*
 * Back image of a web page screen: closes that screen.
 */
package listeners;

import android.app.Activity;
import android.view.View;

public class WebBackListener implements View.OnClickListener {
    public final Activity activity;

    public WebBackListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
