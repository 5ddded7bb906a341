// Replacement for me.himanshusoni.quantityview.QuantityView (not served by any registry reachable
// here): a minus button, the quantity and a plus button. Builds its children in code.
package me.himanshusoni.quantityview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The buttons change the quantity by one and never below 0, where onLimitReached is called
 * instead; setQuantity reports the change as programmatic.
 */
public class QuantityView extends LinearLayout {

    public interface OnQuantityChangeListener {
        void onQuantityChanged(int newQuantity, boolean programmatically);

        void onLimitReached();
    }

    private final TextView mQuantityText;
    private int mQuantity;
    private OnQuantityChangeListener mListener;

    public QuantityView(Context context) {
        this(context, null);
    }

    public QuantityView(Context context, AttributeSet attrs) {
        // Apart from handing attrs to LinearLayout, this stub reads no attributes, so the
        // library's own XML settings, such as a starting quantity or limits, have no effect here,
        // and the quantity always starts at 0.
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        Button minus = new Button(context);
        minus.setText("-");
        minus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mQuantity <= 0) {
                    if (mListener != null) {
                        mListener.onLimitReached();
                    }
                } else {
                    change(mQuantity - 1, false);
                }
            }
        });
        mQuantityText = new TextView(context);
        mQuantityText.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        mQuantityText.setPadding(padding, 0, padding, 0);
        Button plus = new Button(context);
        plus.setText("+");
        plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                change(mQuantity + 1, false);
            }
        });
        addView(minus, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mQuantityText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(plus, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mQuantityText.setText(String.valueOf(mQuantity));
    }

    public void setQuantity(int quantity) {
        change(quantity, true);
    }

    public void setOnQuantityChangeListener(OnQuantityChangeListener listener) {
        mListener = listener;
    }

    /** Called on a tap on the number. */
    public void setQuantityClickListener(OnClickListener listener) {
        mQuantityText.setOnClickListener(listener);
    }

    private void change(int quantity, boolean programmatically) {
        mQuantity = quantity;
        mQuantityText.setText(String.valueOf(quantity));
        if (mListener != null) {
            mListener.onQuantityChanged(quantity, programmatically);
        }
    }
}
