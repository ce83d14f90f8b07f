/*
 * Holds state shared through public fields: a set of FloatListener callbacks stored in an ArraySet,
 * a HashMap from string keys to MeanCalculator entries, and an enabled flag that starts false.
 */
package app.graphics;

import androidx.collection.ArraySet;

import com.airbnb.lottie.utils.MeanCalculator;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ListenerHub  {
    public static interface FloatListener {
        public void onValueChanged(float value);
    }

    public final Set<FloatListener> listeners = new ArraySet<FloatListener>();
    public final Map<String, MeanCalculator> resourceCache = new HashMap<String, MeanCalculator>();
    public boolean enabled = false;

    public ListenerHub()
    {
      new FloatValueComparator(this);
    }
}
