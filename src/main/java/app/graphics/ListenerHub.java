/*
 * Holds state shared through public fields: a set of FloatListener callbacks stored in an r.d_2, a
 * HashMap from string keys to c_2 entries, and an enabled flag that starts false.
 */
package app.graphics;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import la.c_2;

public class ListenerHub  {
    public static interface FloatListener {
        public void onValueChanged(float value);
    }

    public final Set<FloatListener> listeners = new r.d_2<FloatListener>();
    public final Map<String, c_2> resourceCache = new HashMap<String, c_2>();
    public boolean enabled = false;

    public ListenerHub()
    {
      new FloatValueComparator(this);
    }
}
