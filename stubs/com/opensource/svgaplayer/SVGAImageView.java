// Stand-in for the SVGAPlayer library's SVGAImageView (not served): an ImageView that plays the
// SVGADrawable it holds, a given number of loops (0 = forever).
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    public enum FillMode { Backward, Forward, Clear }

    private int loops;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    /**
     * Only hands the loop count on; no frames ever advance.
     */
    public void startAnimation() {
        Drawable drawable = getDrawable();
        if (drawable instanceof SVGADrawable) {
            ((SVGADrawable) drawable).start(loops);
        }
    }
}
