package com.welreno.hn_android_pad.space;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 空间画布：tag是Point的子view放在那个点上（点是子view的左上角）；其他子view照RelativeLayout
 * 的规则摆放。addFloatView把一个view浮在最后一次触摸的位置，即被点中的单品上。
 */
public class SpaceView extends RelativeLayout {

    // 最后一次按下的位置，本view坐标
    private int touchX;
    private int touchY;

    public SpaceView(Context context) {
        super(context);
    }

    public SpaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Gives the view the last touch point as its tag, so it is laid out where the item was
     * touched. The caller adds it to this view itself.
     */
    public void addFloatView(View view) {
        view.setTag(new Point(touchX, touchY));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recorded before the children see the touch, so an item's touch listener that calls
        // addFloatView already finds this point.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchX = (int) ev.getX();
            touchY = (int) ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTag() instanceof Point) {
                Point point = (Point) child.getTag();
                child.layout(point.x, point.y, point.x + child.getMeasuredWidth(), point.y + child.getMeasuredHeight());
            }
        }
    }
}
