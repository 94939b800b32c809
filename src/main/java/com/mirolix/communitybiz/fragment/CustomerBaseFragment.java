package com.mirolix.communitybiz.fragment;

import android.support.v4.app.Fragment;

/**
 * A pager page that loads its data only once it is shown: lazyLoad() runs each time the page
 * becomes visible, and the page decides whether it still has to load.
 */
public abstract class CustomerBaseFragment extends Fragment {

    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
