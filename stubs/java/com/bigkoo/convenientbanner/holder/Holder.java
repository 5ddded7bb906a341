// Replacement for com.bigkoo.convenientbanner.holder.Holder of ConvenientBanner (not served by any
// registry reachable here): makes and fills the view of one banner page.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {

    /** Makes the page view. */
    View createView(Context context);

    /** Shows the data of the page at position in the view made by createView. */
    void UpdateUI(Context context, int position, T data);
}
