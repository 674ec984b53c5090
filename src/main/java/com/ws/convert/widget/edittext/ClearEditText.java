/*
 * An edit text whose end compound drawable acts as a clear button. init picks the icon, sizes it,
 * and hides it. A focus listener and a text watcher both call updateClearIcon, so the icon follows
 * focus and content. onTouchEvent checks each finger lift against the icon's strip at the end
 * edge, and empties the field when the lift lands there.
 */
package com.ws.convert.widget.edittext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * EditText with a clear icon at its end. The icon shows while the field has focus and text; a tap
 * on it empties the field. The icon is the layout's android:drawableEnd, or the platform's clear
 * icon when the layout gives none.
 */
public class ClearEditText extends AppCompatEditText {

    /**
     * Held separately because hiding the icon removes it from the compound drawables.
     */
    private Drawable clearIcon;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // In the relative drawables array, index 2 is the end side.
        clearIcon = getCompoundDrawablesRelative()[2];
        if (clearIcon == null) {
            clearIcon = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        }
        if (clearIcon != null) {
            // setCompoundDrawablesRelative uses the drawable's own bounds, so without this the
            // icon would have zero size.
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        }
        // This replaces any focus listener. A caller who sets its own listener stops the icon from
        // following focus.
        setOnFocusChangeListener((view, hasFocus) -> updateClearIcon());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The constructor starts with the icon hidden, since the field has no focus yet.
        setClearIconVisible(false);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawablesRelative();
        // The start, top and bottom drawables are kept. Only the end slot changes.
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible ? clearIcon : null, drawables[3]);
    }

    private boolean isClearIconVisible() {
        // Identity comparison: any other end drawable does not count as the icon.
        return clearIcon != null && getCompoundDrawablesRelative()[2] == clearIcon;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && isClearIconVisible()) {
            // The icon sits at the end: the right edge, or the left one in a right-to-left layout.
            int iconWidth = clearIcon.getBounds().width() + getCompoundDrawablePadding() + getPaddingEnd();
            boolean rtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            // Example: width 600, icon 48, drawable padding 8, end padding 16 give iconWidth 72.
            // Left to right, a lift at x ≥ 528 clears.
            boolean onIcon = rtl ? event.getX() <= iconWidth : event.getX() >= getWidth() - iconWidth;
            if (onIcon) {
                // Clearing fires onTextChanged, which hides the icon. Returning true keeps the
                // lift from also moving the cursor.
                setText(null);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Shows the icon while the field has focus and text.
     */
    private void updateClearIcon() {
        Editable text = getText();
        // getText can be null before the constructor finishes, hence the check.
        setClearIconVisible(hasFocus() && text != null && text.length() > 0);
    }
}
