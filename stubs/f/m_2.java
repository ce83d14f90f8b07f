/*
 * Stand-in for the support library's compat activity base (obfuscated): an Activity whose field
 * e holds the default back action; e.a() closes the activity.
 */
package f;

import android.app.Activity;

public class m_2 extends Activity {
    public final BackAction e = new BackAction();

    public class BackAction {
        public void a() {
            finish();
        }
    }
}
