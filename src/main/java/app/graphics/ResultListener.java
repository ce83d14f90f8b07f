/*
 * Callback with a single method that hands a LottieComposition payload to the implementor.
 */
package app.graphics;

import com.airbnb.lottie.LottieComposition;

public interface ResultListener
{
    public void onResult(LottieComposition payload);
}
