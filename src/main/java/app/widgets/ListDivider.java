/*
 * Lets a divider drawable be swapped in after the decoration is attached. Both RecyclerView
 * callbacks first push the public field into the base class, so the next layout and draw use the
 * new drawable.
 */
package app.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider between the rows of a list: a DividerItemDecoration whose divider is the public field
 * {@link #drawable}, which the owner may assign at any time after construction.
 */
public class ListDivider extends DividerItemDecoration {

    /**
     * The divider drawn between rows; null keeps the theme's android:listDivider.
     */
    public Drawable drawable;


    /**
     * @param orientation {@link #HORIZONTAL} (0) or {@link #VERTICAL} (1, rows stacked vertically)
     */
    public ListDivider(Context context, int orientation) {
        super(context, orientation);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        applyDrawable();
        super.onDraw(canvas, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        applyDrawable();
        super.getItemOffsets(outRect, view, parent, state);
    }

    private void applyDrawable() {
        // A null field is never passed on, so the theme divider stays, and an unchanged drawable
        // is not set again for every row.
        if (drawable != null && getDrawable() != drawable) {
            setDrawable(drawable);
        }
    }
}
