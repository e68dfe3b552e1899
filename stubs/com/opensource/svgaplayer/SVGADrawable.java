// Stand-in for SVGAPlayer's SVGADrawable (not served): it draws no vector frames, only a plain
// solid shape, and counts the loops it is asked to play.
package com.opensource.svgaplayer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class SVGADrawable extends Drawable {
    private final Paint paint = new Paint();
    public final SVGAVideoEntity videoItem;
    public int loops = -1;

    public SVGADrawable(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
        paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
    }

    public void start(int loops) {
        this.loops = loops;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // Draws one solid oval, never the entity's frames as SVGAPlayer's drawable does.
        canvas.drawOval(getBounds().left, getBounds().top, getBounds().right, getBounds().bottom, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
