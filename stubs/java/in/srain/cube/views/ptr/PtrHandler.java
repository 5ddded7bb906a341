// Replacement for in.srain.cube.views.ptr.PtrHandler/PtrHandler2 of the load-more variant of ultra
// pull-to-refresh (not served by any registry reachable here; 1.0.11 has no load-more): decides
// whether a pull may start and is told when a refresh or a load-more begins.
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler {

    /** Whether pulling the content down may start a refresh. header is null here. */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    /** Whether pulling the content up may start a load-more. footer is null here. */
    boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer);

    void onRefreshBegin(PtrFrameLayout frame);

    void onLoadMoreBegin(PtrFrameLayout frame);
}
