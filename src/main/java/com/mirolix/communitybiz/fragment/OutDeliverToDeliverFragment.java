package com.mirolix.communitybiz.fragment;

import android.support.v4.app.Fragment;

/**
 * A page of a tabbed screen; it has no content yet.
 */
public class OutDeliverToDeliverFragment extends Fragment {
}
