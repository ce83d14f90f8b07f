/*
 * Stand-in for AndroidX browser's custom-tab intent holder (obfuscated), whose real constructor is
 * package-private: the intent in a, its start options in b.
 */
package p;

import android.content.Intent;
import android.os.Bundle;

public class a_2 {
    public final Intent a;
    public final Bundle b;

    public a_2(Intent a, Bundle b) {
        this.a = a;
        this.b = b;
    }
}
