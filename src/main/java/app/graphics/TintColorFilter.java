/*
 * Tints drawn content with one solid color; SRC_ATOP keeps each drawn pixel's alpha, so shapes
 * keep their outline.
 */
package app.graphics;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public class TintColorFilter extends PorterDuffColorFilter {
    public TintColorFilter(final int color) {
        super(color, PorterDuff.Mode.SRC_ATOP);
    }
}
