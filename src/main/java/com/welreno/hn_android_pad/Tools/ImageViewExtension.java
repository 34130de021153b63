/*
 * An ImageView that reacts to touches only where its bitmap pixel is not zero. The touch point is
 * mapped back into bitmap coordinates; a hit on such a pixel notifies the listener and consumes
 * the event, while any other touch gets the normal ImageView handling.
 */
package com.welreno.hn_android_pad.Tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * 只在图片不透明的像素上响应触摸的ImageView
 */
public class ImageViewExtension extends ImageView {

    public  interface  OnBitMapTouchListener
    {
        void onTouchBitmap(View view, MotionEvent event);
    }
    private  OnBitMapTouchListener listener;
    public ImageViewExtension(Context context) {
        super(context);
    }

    public ImageViewExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Matrix mInverse = new Matrix();
        // Inverting the image matrix undoes the scaling and translation used to draw the bitmap;
        // with a matrix that scales by 2, a touch at (100, 60) maps to bitmap pixel (50, 30).
        getImageMatrix().invert(mInverse);

        float[] touchPoint = new float[] { event.getX(), event.getY() };
        mInverse.mapPoints(touchPoint);
        int touchedX = (int) touchPoint[0];
        int touchedY = (int) touchPoint[1];

        // The drawable must be a BitmapDrawable; any other drawable type throws ClassCastException
        // here.
        Bitmap bmp = ((BitmapDrawable) this.getDrawable()).getBitmap();

        if (touchedX < 0 || touchedX >= bmp.getWidth() || touchedY < 0 || touchedY >= bmp.getHeight()) {
            Log.i("test", "其他区域");
        } else {
            int px = bmp.getPixel(touchedX, touchedY);
            // getPixel returns the packed ARGB value, so only a pixel whose channels are all zero
            // counts as transparent.
            if (px != 0) {
                Log.i("test", "不透明"+"--W--"+bmp.getWidth()+"--H--"+bmp.getHeight());
                if (listener!=null)
                {
                    listener.onTouchBitmap(this,event);
                }
                // Returning true consumes this event, so later events of the same gesture also
                // arrive here.
                return  true;
            } else {
                Log.i("test", "透明"+"--W--"+bmp.getWidth()+"--H--"+bmp.getHeight());
            }

        }

        return super.onTouchEvent(event);
    }

    public  void setOnBitMapTouchListener(OnBitMapTouchListener listener)
    {
        this.listener=listener;
    }
}
