package com.solnelio.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A fragment that loads when the user sees it, for the pages of a ViewPager: onUserVisible() runs
 * each time the page becomes the visible one (after its view exists) and onUserInvisible() when
 * the user pages away. Subclasses give their layout in setContentView(); the view's @BindView
 * fields are bound before initView(view) runs.
 */
public abstract class LazyFragment extends BaseFragment {

    private Unbinder unbinder;
    /**
     * True only between onViewCreated and onDestroyView. Visibility hints arriving outside that
     * window fire no callback; onViewCreated catches up for a page already visible.
     */
    private boolean viewReady;

    /** The layout resource of this page. */
    protected abstract int setContentView();

    /** Sets up the freshly created view (its @BindView fields are already bound). */
    protected abstract void initView(View contentView);

    protected abstract void onUserVisible();

    protected abstract void onUserInvisible();

    /** Called when the view is being destroyed, before the bindings are released. */
    protected abstract void onBaseDestroyView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(setContentView(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewReady = true;
        if (getUserVisibleHint()) {
            onUserVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Read before super updates it, so only a real change fires a callback and a repeated hint
        // of the same value does nothing.
        boolean wasVisible = getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        if (!viewReady || wasVisible == isVisibleToUser) {
            return;
        }
        if (isVisibleToUser) {
            onUserVisible();
        } else {
            onUserInvisible();
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared first so a hint during teardown fires nothing. onBaseDestroyView runs before
        // unbind, so the bound views are still reachable there.
        viewReady = false;
        onBaseDestroyView();
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
