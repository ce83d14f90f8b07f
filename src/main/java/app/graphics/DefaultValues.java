/*
 * Interface that only holds shared constants: boxed Integer and Float values, four PointF objects,
 * a ScaleXY built from (1f, 1f) and one ColorFilter.
 */
package app.graphics;

import android.graphics.ColorFilter;
import android.graphics.PointF;

import com.airbnb.lottie.value.ScaleXY;

public interface DefaultValues {
  final static Integer intOne = Integer.valueOf(1);
  final static Integer intTwo = Integer.valueOf(2);
  final static Integer intThree = Integer.valueOf(3);
  final static Integer intFour = Integer.valueOf(4);
  /**
   * Interface fields are implicitly public, static and final, so final fixes only the reference;
   * these PointF objects start at (0, 0) and stay mutable, so a write to one is seen by every
   * user.
   */
  final static PointF pointOne = new PointF();
  final static PointF pointTwo = new PointF();
  final static PointF pointThree = new PointF();
  final static PointF pointFour = new PointF();
  final static ScaleXY unitPair = new ScaleXY(1f, 1f);
  final static Float floatOne = Float.valueOf(1f);
  final static Float floatTwo = Float.valueOf(2f);
  final static Float floatThree = Float.valueOf(3f);
  final static Float floatFour = Float.valueOf(4f);
  final static Float floatFive = Float.valueOf(5f);
  final static Float floatSix = Float.valueOf(6f);
  final static Float floatSeven = Float.valueOf(7f);
  final static Float floatEight = Float.valueOf(8f);
  final static Float floatNine = Float.valueOf(9f);
  final static Float floatTen = Float.valueOf(10f);
  final static Float floatEleven = Float.valueOf(11f);
  final static Float floatTwelve = Float.valueOf(12f);
  /**
   * Holds the same 12f value as floatTwelve.
   */
  final static Float floatTwelveAlt = Float.valueOf(12f);
  final static Float floatThirteen = Float.valueOf(13f);

  final static ColorFilter colorFilter = new ColorFilter();
}
