/*
 * A ContextWrapper over the base context it is given.
 */
package contextwrap;

import android.content.Context;
import android.content.ContextWrapper;

public class WrappedContext extends ContextWrapper {
    public WrappedContext(Context base) {
        super(base);
    }
}
