/*
 * Stand-in for the GIF library's image view (served only as an AAR with native code): a plain
 * ImageView that shows its drawable without animating it.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
