/*
 * Replaces ImageView drawing with a circle filled by the drawable's bitmap through a BitmapShader.
 * The bitmap is scaled so it covers the circle and is centred in the view. Drawables that are not
 * bitmaps fall back to normal ImageView drawing. The paint and matrix fields are reused on every
 * draw instead of being made per frame.
 */
package com.welreno.hn_android_pad.commonui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：把位图缩放到铺满视图的较短边，画成居中的圆
 */
public class HNRoundImageView extends ImageView {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Matrix matrix = new Matrix();

    public HNRoundImageView(Context context) {
        super(context);
    }

    public HNRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HNRoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // Without a bitmap (e.g. setImageBitmap(null)) the normal ImageView drawing applies.
        if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null) {
            super.onDraw(canvas);
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

        int width = getWidth();
        int height = getHeight();
        // The circle fits the shorter side; a 200x100 view gives a diameter of 100.
        float diameter = Math.min(width, height);

        // Centre-crop the bitmap onto the circle.
        float scale = Math.max(diameter / bitmap.getWidth(), diameter / bitmap.getHeight());
        // Example: a 400x200 bitmap in a 100x100 view gives max(0.25, 0.5) = 0.5, so it becomes
        // 200x100, and the translate shifts it by (-50, 0) to centre it.
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - bitmap.getWidth() * scale) / 2, (height - bitmap.getHeight() * scale) / 2);

        // CLAMP would repeat edge pixels past the bitmap's bounds, but the max scale keeps the
        // bitmap covering the whole circle.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // Padding, scaleType and the image matrix are not applied in this drawing path.
        canvas.drawCircle(width / 2f, height / 2f, diameter / 2f, paint);
    }
}
