/*
 * Stand-in for the app's obfuscated image loader: b_2.a(context).a(url).a(imageView) fetches the
 * URL on a background thread, decodes it and sets the bitmap on the main thread. A failed load
 * leaves the view as it is.
 */
package qa;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class b_2 {
    public String url;

    public static b_2 a(Context context) {
        return new b_2();
    }

    public b_2 a(String url) {
        this.url = url;
        return this;
    }

    public void a(final ImageView view) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                view.setImageBitmap(bitmap);
                            }
                        });
                    }
                } catch (Exception e) {
                    Log.w("b_2", "Image not loaded: " + url, e);
                }
            }
        }).start();
    }
}
