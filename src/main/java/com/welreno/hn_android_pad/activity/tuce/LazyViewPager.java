package com.welreno.hn_android_pad.activity.tuce;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that also reports onScrollComplete when the user drags on past the last page (true)
 * or back past the first page (false): a drag that ends without the page having moved, while on
 * that page, with the finger moving that way. setOk(false) holds these calls back until
 * setOk(true), e.g. while more pages are being loaded.
 */
public class LazyViewPager extends ViewPager {

    private OnPageChangeListener mListener;
    private boolean isOk = true;

    private boolean isDragging;     // 一次拖动进行中（DRAGGING到IDLE之间）
    private boolean isMoved;        // 这次拖动中页面是否移动过
    private int dragPage;           // 拖动开始时的页
    private float downX;            // 手指按下的x
    private float lastX;            // 手指最后的x

    public LazyViewPager(Context context) {
        this(context, null);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One inner listener, registered once, forwards to whichever listener is set last.
        addOnPageChangeListener(innerListener);
    }

    /**
     * Replaces the listener set before, so setting it again on every new page list does not pile
     * up listeners.
     */
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mListener = listener;
    }

    public void setOk(boolean isOk) {
        this.isOk = isOk;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        lastX = ev.getX();
        return super.dispatchTouchEvent(ev);
    }

    private ViewPager.OnPageChangeListener innerListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // At either end the pager is held at the edge, so it keeps reporting (page, 0, 0).
            if (isDragging && (position != dragPage || positionOffsetPixels != 0)) {
                isMoved = true;
            }
            if (mListener != null) {
                mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (mListener != null) {
                mListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mListener != null) {
                mListener.onPageScrollStateChanged(state);
            }

            if (state == SCROLL_STATE_DRAGGING) {
                isDragging = true;
                isMoved = false;
                dragPage = getCurrentItem();
            } else if (state == SCROLL_STATE_IDLE && isDragging) {
                isDragging = false;
                if (!isMoved && isOk && mListener != null && getAdapter() != null
                        && getCurrentItem() == dragPage) {
                    int lastPage = getAdapter().getCount() - 1;
                    if (dragPage == lastPage && lastX < downX) {
                        // 最后一页继续向左拖
                        mListener.onScrollComplete(true);
                    } else if (dragPage == 0 && lastX > downX) {
                        // 第一页继续向右拖
                        mListener.onScrollComplete(false);
                    }
                }
            }
        }
    };

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
        /**
         * isNext is true past the last page and false before the first page.
         */
        void onScrollComplete(boolean isNext);
    }
}
