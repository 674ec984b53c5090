/*
 * Text view that always reports itself focused, so a marquee-ellipsized line keeps scrolling even
 * when another view holds focus.
 */
package com.ws.convert.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only the focus query is overridden; real focus handling is unchanged.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
