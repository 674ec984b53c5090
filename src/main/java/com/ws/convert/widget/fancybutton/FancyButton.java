/*
 * A button with lowercase-preserving text and a single swappable icon. Each constructor disables
 * all caps after super, so this overrides the theme and layout. setIconResource(int) resolves a
 * resource and defers to setIconResource(Drawable), which places the icon on the first side that
 * already holds one.
 */
package com.ws.convert.widget.fancybutton;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

/**
 * The app's button: a plain button with text and an optional icon. The icon is a compound
 * drawable; it keeps the side the layout gave it (android:drawableTop, drawableStart, ...) and is
 * at the start when the layout gave none. Text is not capitalised.
 */
public class FancyButton extends AppCompatButton {

    public FancyButton(Context context) {
        super(context);
        // Set after super, so a textAllCaps attribute from the layout or theme is overridden.
        setAllCaps(false);
    }

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAllCaps(false);
    }

    public FancyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAllCaps(false);
    }


    /**
     * Sets the icon from a drawable resource; 0 removes it.
     */
    public void setIconResource(int resId) {
        // resId 0 becomes null, which removes the icon in the Drawable overload.
        setIconResource(resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId));
    }


    /**
     * Sets the icon; null removes it.
     */
    public void setIconResource(Drawable icon) {
        Drawable[] drawables = getCompoundDrawablesRelative();
        // 0 start, 1 top, 2 end, 3 bottom: the first side that has an icon, else the start.
        int side = 0;
        // Example: a layout with only drawableTop gives side 1, so the new icon replaces the top
        // one. Once that icon is removed with null, later calls fall back to the start.
        for (int i = 0; i < drawables.length; i++) {
            if (drawables[i] != null) {
                side = i;
                break;
            }
        }
        drawables[side] = icon;
        // Intrinsic bounds are applied here, so callers need not size the drawable.
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
    }


    /**
     * The view that shows the text (this button itself), for callers that style the text.
     */
    public TextView getTextViewObject() {
        // Returns this button itself; no separate view exists.
        return this;
    }
}
