// Replacement for in.srain.cube.views.ptr.PtrDefaultHandler2 of the load-more variant of ultra
// pull-to-refresh (not served by any registry reachable here; 1.0.11 has no load-more): a handler
// whose checks allow a pull when the content cannot scroll further that way.
package in.srain.cube.views.ptr;

import android.view.View;

/**
 * Subclasses give onRefreshBegin and onLoadMoreBegin.
 */
public abstract class PtrDefaultHandler2 implements PtrHandler {

    /** True when the content is at its top. */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }

    /** True when the content is at its bottom. */
    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return !content.canScrollVertically(1);
    }
}
