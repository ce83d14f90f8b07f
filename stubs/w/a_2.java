/*
 * Stand-in for the support library's context helpers (obfuscated): a colour by resource id, and
 * starting an activity with an options bundle.
 */
package w;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class a_2 {
    public static int a(Context context, int colourId) {
        return context.getColor(colourId);
    }

    public static void a(Context context, Intent intent, Bundle bundle) {
        context.startActivity(intent, bundle);
    }
}
