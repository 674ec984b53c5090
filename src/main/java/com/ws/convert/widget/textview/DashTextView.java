/*
 * Text view that draws a dashed underline beneath its text, or beneath its hint when the text is
 * empty, in the text colour taken once at construction. initPaint runs in every constructor before
 * any draw, since onDraw uses the paint and path it creates. The underline spans the measured text
 * width, capped at the view width.
 */
package com.ws.convert.widget.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class DashTextView extends AppCompatTextView {

    public TextPaint textPaint;
    public Paint paint;
    public Path path;

    public DashTextView(Context context) {
        super(context);
        initPaint();
    }

    public DashTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public DashTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        textPaint = getPaint();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getCurrentTextColor());
        paint.setStyle(Paint.Style.STROKE);
        int strokeWidth = 6;
        paint.setStrokeWidth(strokeWidth);
        // Dash pattern: 15 px drawn, then a 5 px gap, starting at the beginning of the pattern.
        paint.setPathEffect(new DashPathEffect(new float[]{15, 5}, 0));
        path = new Path();

        // Bottom padding equal to the stroke width keeps the text clear of the line drawn at the
        // bottom edge.
        setPadding(0, 0, 0, strokeWidth);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String str = null;
        if (!TextUtils.isEmpty(getText())) {
            str = getText().toString();
        } else {
            if (!TextUtils.isEmpty(getHint())) {
                str = getHint().toString();
            }
        }
        if (!TextUtils.isEmpty(str)) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            path.reset();
            float y = getHeight(); //底部的位置
            path.moveTo(0, y);
            //计算文本长度
            float endX = Math.min(textPaint.measureText(str), getWidth());
            path.lineTo(endX, y);
            canvas.drawPath(path, paint);
        }
    }

}
