package com.pelravik.android.home.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A TextView that draws vertical text; either rotated 90 degrees clockwise,
 * if the gravity is "top",
 * or 90 degrees counter-clockwise, if the gravity is "bottom"
 *
 */

@SuppressLint("AppCompatCustomView")
public class VerticalTextView extends TextView {
    /**
     * True draws rotated clockwise, false counter-clockwise; fixed at construction.
     */
    final boolean topDown;

    /**
     * constructor reading the vertical gravity to choose the rotation direction
     *
     */
    public VerticalTextView(Context context, AttributeSet attributes) {
        super(context, attributes);
        final int gravity = getGravity();
        if (Gravity.isVertical(gravity)) {
            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) ==
                    Gravity.BOTTOM) {
                // Bottom gravity is swapped to top while keeping the horizontal part, because
                // after rotation the text's top edge faces the view's bottom.
                setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) |
                        Gravity.TOP);
                topDown = false;
            } else
                topDown = true;
        } else
            topDown = true;
    }

    /**
     * method which does measuring for the text to be displayed
     *
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width and height specs are swapped before measuring and the results swapped back, so a
        // 100x20 text measures as a 20x100 view.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    /**
     * rotation of the text
     *
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (topDown) {
            // Moving the origin to the right edge first keeps the clockwise-rotated text inside
            // the view bounds.
            canvas.translate(getWidth(), 0);
            canvas.rotate(90);
        } else {
            // Moving to the bottom edge keeps the counter-clockwise-rotated text inside the
            // bounds.
            canvas.translate(0, getHeight());
            canvas.rotate(-90);
        }

        // Padding is applied in the rotated frame so it follows the text, not the screen axes.
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        getLayout().draw(canvas);
    }
}
