// Replacement for in.srain.cube.views.ptr.PtrFrameLayout of the load-more variant of ultra
// pull-to-refresh (not served by any registry reachable here; 1.0.11 has no load-more): wraps one
// content child; pulling it down at its top starts a refresh, pulling it up at its bottom a
// load-more, each only when the mode allows it.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The content follows the finger at half speed during a pull; a release after at least 48dp of
 * finger travel starts the refresh or load-more, and refreshComplete() allows the next one.
 */
public class PtrFrameLayout extends FrameLayout {

    public enum Mode {
        NONE, REFRESH, LOAD_MORE, BOTH
    }

    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = -1;

    private Mode mMode = Mode.REFRESH;
    private PtrHandler mPtrHandler;
    private Object mLastUpdateTimeRelateObject;
    private final int mTouchSlop;
    private final int mReleaseDistance;
    private float mDownY;
    private int mPull = PULL_NONE;
    /** A refresh or load-more has begun and refreshComplete() was not called yet. */
    private boolean mBusy;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mReleaseDistance = (int) (48 * getResources().getDisplayMetrics().density);
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public Mode getMode() {
        return mMode;
    }

    public void setPtrHandler(PtrHandler handler) {
        mPtrHandler = handler;
    }

    /** Only kept: this replacement shows no last-update time. */
    public void setLastUpdateTimeRelateObject(Object object) {
        mLastUpdateTimeRelateObject = object;
    }

    /** Ends the running refresh or load-more. */
    public void refreshComplete() {
        mBusy = false;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(0);
        }
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (content == null || mPtrHandler == null) {
            return super.dispatchTouchEvent(ev);
        }
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = PULL_NONE;
                super.dispatchTouchEvent(ev);
                // Always take the gesture so that the moves that follow reach this layout.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPull == PULL_NONE && !mBusy && Math.abs(dy) > mTouchSlop) {
                    if (dy > 0 && (mMode == Mode.REFRESH || mMode == Mode.BOTH)
                            && mPtrHandler.checkCanDoRefresh(this, content, null)) {
                        mPull = PULL_DOWN;
                    } else if (dy < 0 && (mMode == Mode.LOAD_MORE || mMode == Mode.BOTH)
                            && mPtrHandler.checkCanDoLoadMore(this, content, null)) {
                        mPull = PULL_UP;
                    }
                    if (mPull != PULL_NONE) {
                        // The content's own gesture ends here; the pull takes over.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (mPull != PULL_NONE) {
                    float offset = mPull == PULL_DOWN ? Math.max(0, dy) : Math.min(0, dy);
                    content.setTranslationY(offset / 2);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPull != PULL_NONE) {
                    int pull = mPull;
                    mPull = PULL_NONE;
                    content.setTranslationY(0);
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP
                            && pull * dy >= mReleaseDistance) {
                        mBusy = true;
                        if (pull == PULL_DOWN) {
                            mPtrHandler.onRefreshBegin(this);
                        } else {
                            mPtrHandler.onLoadMoreBegin(this);
                        }
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
