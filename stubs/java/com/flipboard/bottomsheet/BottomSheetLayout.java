// Replacement for com.flipboard.bottomsheet.BottomSheetLayout of Flipboard's bottomsheet (not
// served by any registry reachable here): a layout around the screen's content (its first child
// from XML) that shows a view as a sheet at the bottom over a dim scrim. Builds its children in code.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Tapping the scrim dismisses the sheet.
 */
public class BottomSheetLayout extends FrameLayout {

    private View mScrim;
    private View mSheetView;

    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows sheetView at the bottom, replacing a sheet already shown. */
    public void showWithSheetView(View sheetView) {
        dismissSheet();
        mScrim = new View(getContext());
        mScrim.setBackgroundColor(0x80000000);
        mScrim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSheet();
            }
        });
        addView(mScrim, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ViewGroup.LayoutParams given = sheetView.getLayoutParams();
        int height = given != null ? given.height : LayoutParams.WRAP_CONTENT;
        // Clickable so that taps inside the sheet do not reach the scrim below it.
        sheetView.setClickable(true);
        mSheetView = sheetView;
        addView(sheetView, new LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
    }

    /** Removes the sheet and its scrim; does nothing when no sheet is shown. */
    public void dismissSheet() {
        if (mSheetView == null) {
            return;
        }
        removeView(mScrim);
        removeView(mSheetView);
        mScrim = null;
        mSheetView = null;
    }
}
