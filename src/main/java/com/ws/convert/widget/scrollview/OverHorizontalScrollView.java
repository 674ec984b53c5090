/*
 * Horizontal scroll view that lets content be dragged or flung past its left and right ends by a
 * fixed distance, whatever limit the framework passes in; vertical over-scroll passes through
 * unchanged.
 */
package com.ws.convert.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class OverHorizontalScrollView extends HorizontalScrollView {

    /**
     * Maximum horizontal over-scroll in pixels, used on every call.
     */
    private static final int varscrollRangX = 300;

    public OverHorizontalScrollView(Context context) {
        super(context);
    }

    public OverHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // 固定横向最大越界距离
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, varscrollRangX, maxOverScrollY, isTouchEvent);
    }

}
