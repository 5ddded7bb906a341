// Replacement for in.srain.cube.views.ptr.PtrClassicFrameLayout of the load-more variant of ultra
// pull-to-refresh (not served by any registry reachable here; 1.0.11 has no load-more): the frame
// as used from XML; it shows no header of its own.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;

public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
