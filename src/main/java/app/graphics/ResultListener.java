/*
 * Callback with a single method that hands an i_2 payload to the implementor.
 */
package app.graphics;

import app.graphics.i_2;

public interface ResultListener
{
    public void onResult(i_2 payload);
}
