// Stand-in for the Pinview pin entry widget (com.goodiebag.pinview, not served here): a row of
// one-character boxes that takes typed characters, moves on as each box fills, steps back on
// delete, and tells its listener once every box holds one.
package com.goodiebag.pinview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

public class Pinview extends LinearLayout implements View.OnKeyListener {
    public enum InputType { NUMBER }

    public interface PinViewEventListener {
        void onDataEntered(Pinview pinview, boolean fromUser);
    }

    /**
     * Always four boxes here. The library's widget takes its pin length from a layout attribute.
     */
    private static final int LENGTH = 4;
    private final EditText[] boxes = new EditText[LENGTH];
    private PinViewEventListener listener;
    private boolean settingValue;

    public Pinview(Context context) {
        this(context, null);
    }

    public Pinview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < LENGTH; i++) {
            final int index = i;
            EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setFilters(new InputFilter[] {new InputFilter.LengthFilter(1)});
            box.setOnKeyListener(this);
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (settingValue || s.length() == 0) return;
                    if (index + 1 < LENGTH) boxes[index + 1].requestFocus();
                    fireIfFull(true);
                }
            });
            boxes[i] = box;
            addView(box, new LayoutParams(size, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setInputType(InputType inputType) {
        for (EditText box : boxes) {
            // The argument is ignored, so every box is set to digits. NUMBER is the only constant
            // here, while the library also offers TEXT.
            box.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        }
    }

    public void setPinViewEventListener(PinViewEventListener listener) {
        this.listener = listener;
    }

    /** The characters entered so far, in box order. */
    public String getValue() {
        StringBuilder value = new StringBuilder();
        for (EditText box : boxes) {
            value.append(box.getText());
        }
        return value.toString();
    }

    /** Fills the boxes from the start of the given text; the rest are emptied. */
    public void setValue(String value) {
        settingValue = true;
        for (int i = 0; i < LENGTH; i++) {
            boxes[i].setText(value != null && i < value.length() ? value.substring(i, i + 1) : "");
        }
        settingValue = false;
        boxes[Math.min(getValue().length(), LENGTH - 1)].requestFocus();
        fireIfFull(false);
    }

    /** Delete key: empties the last filled box and focuses it. */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DEL) return false;
        if (event.getAction() == KeyEvent.ACTION_UP) {
            int last = LENGTH - 1;
            while (last > 0 && boxes[last].length() == 0) last--;
            boxes[last].setText("");
            boxes[last].requestFocus();
        }
        return true;
    }

    private void fireIfFull(boolean fromUser) {
        if (listener != null && getValue().length() == LENGTH) {
            listener.onDataEntered(this, fromUser);
        }
    }
}
