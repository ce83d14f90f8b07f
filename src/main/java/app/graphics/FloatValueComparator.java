/*
 * Comparator that orders Pair items by their second value, largest first.
 */
package app.graphics;

import androidx.core.util.Pair;

import java.util.Comparator;

public class FloatValueComparator implements Comparator
{

  @Override
  public int compare(Object p1, Object p2)
  {   
    Pair p1Weighted = (Pair)p1;
    Pair p2Weighted = (Pair)p2;
    float p1Percent = (float)p1Weighted.second;
    float p2Percent = (float)p2Weighted.second;
    // With second values 0.2 and 0.7 this returns 1, so 0.7 sorts first; equal or NaN values give 0.
    return p2Percent > p1Percent ? 1 :  p1Percent > p2Percent ? -1 : 0;
  }

  public FloatValueComparator(ListenerHub hub)
  {
  }
}
