/*
 * Comparator that orders b_2 items by their b field, largest first.
 */
package app.graphics;

import D.b_2;

import java.util.Comparator;

public class FloatValueComparator implements Comparator
{

  @Override
  public int compare(Object p1, Object p2)
  {   
    b_2 p1Weighted = (b_2)p1;
    b_2 p2Weighted = (b_2)p2;
    float p1Percent = (float)p1Weighted.b;
    float p2Percent = (float)p2Weighted.b;
    // With b of 0.2 and 0.7 this returns 1, so 0.7 sorts first; equal or NaN values give 0.
    return p2Percent > p1Percent ? 1 :  p1Percent > p2Percent ? -1 : 0;
  }

  public FloatValueComparator(ListenerHub hub)
  {
  }
}
