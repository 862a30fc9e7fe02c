// Stand-in for gifimageview (com.felipecsl.gifimageview.library), which no registry serves: an ImageView that plays
// the GIF it is given. The app hands it its GIFs through Glide, whose GifDrawable runs the frames on Glide's
// gifdecoder; startAnimation plays that drawable, now or as soon as it is set.
package com.felipecsl.gifimageview.library;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class GifImageView extends ImageView {
    private boolean animating;

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts an Animatable drawable; the library instead decodes bytes from setBytes.
     */
    public void startAnimation() {
        animating = true;
        play(getDrawable());
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (animating) {
            play(drawable);
        }
    }

    private void play(Drawable drawable) {
        if (drawable instanceof Animatable && !((Animatable) drawable).isRunning()) {
            ((Animatable) drawable).start();
        }
    }
}
