package com.ObdeRex.base.viewPagerIndicator.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ObdeRex.base.activity.ZActivity;

/**
 * A fragment whose content is built only when its page is first shown. onCreateView returns an
 * empty container; onCreateViewLazy fills it once the fragment is visible to the user, and the
 * *Lazy lifecycle hooks run only after that.
 */
public class LazyFragment extends Fragment {

    protected FragmentActivity mActivity;

    private LayoutInflater inflater;
    private FrameLayout container;
    private View contentView;
    private Bundle savedInstanceState;
    /**
     * True once onCreateViewLazy has run for the current view.
     */
    private boolean isInit;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mActivity is null until the fragment is attached.
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for setContentView, which may run later inside onCreateViewLazy.
        this.inflater = inflater;
        // A new container for each view, so content from an earlier view is never reused.
        this.container = new FrameLayout(getActivity());
        this.savedInstanceState = savedInstanceState;
        // A page the pager has not made current has its hint false here and waits for
        // setUserVisibleHint(true).
        if (getUserVisibleHint()) {
            initLazy();
        }
        return this.container;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // container is null before onCreateView and after onDestroyView. A hint arriving then only
        // records visibility, and onCreateView picks it up. !isInit stops a second build when the
        // hint turns true again.
        if (isVisibleToUser && !isInit && container != null) {
            initLazy();
        }
    }

    private void initLazy() {
        // Set before the call, so a visible hint arriving during onCreateViewLazy does not start a
        // second build.
        isInit = true;
        onCreateViewLazy(savedInstanceState);
    }

    /**
     * Builds the content, usually with setContentView. Runs when the page is first visible.
     */
    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    /**
     * Inflates the layout into the fragment's container, replacing any earlier content.
     */
    public void setContentView(int layoutResID) {
        // Removing first means a second call replaces the content instead of stacking it.
        container.removeAllViews();
        // The view is not attached here but takes its layout params from container, then is added
        // once below.
        contentView = inflater.inflate(layoutResID, container, false);
        container.addView(contentView);
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Finds a view in the content; null before setContentView.
     */
    public View findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    public Context getApplicationContext() {
        // Needs the fragment attached; mActivity is null before onAttach.
        return mActivity.getApplicationContext();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A page that was never shown gets none of the *Lazy hooks.
        if (isInit) {
            onFragmentStartLazy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInit) {
            onResumeLazy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isInit) {
            onPauseLazy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isInit) {
            onFragmentStopLazy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onDestroyViewLazy runs only for a view whose content was actually built.
        if (isInit) {
            onDestroyViewLazy();
        }
        // A view built again later goes through onCreateViewLazy again.
        isInit = false;
        // Cleared so a hint after onDestroyView cannot build into a container that is no longer
        // shown.
        container = null;
        contentView = null;
    }

    protected void onFragmentStartLazy() {
    }

    protected void onResumeLazy() {
    }

    protected void onPauseLazy() {
    }

    protected void onFragmentStopLazy() {
    }

    protected void onDestroyViewLazy() {
    }

    protected void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    /**
     * Opens clazz; bundle, when not null, becomes the intent's extras.
     */
    protected void readyGo(Class<?> clazz, Bundle bundle) {
        // mActivity is the context, so this needs the fragment attached.
        Intent intent = new Intent(mActivity, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Uses the host screen's dialog, so the fragment and its ZActivity share one. Does nothing on
     * another host.
     */
    public void showProgressDialog(String msg) {
        // Works only when the host screen is a ZActivity.
        if (mActivity instanceof ZActivity) {
            ((ZActivity) mActivity).showProgressDialog(msg);
        }
    }

    public void dismissProgressDialog() {
        if (mActivity instanceof ZActivity) {
            ((ZActivity) mActivity).dismissProgressDialog();
        }
    }
}
