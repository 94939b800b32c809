package com.mirolix.communitybiz.fragment;

import android.support.v4.app.Fragment;

/**
 * A page of a tabbed screen; the first commit gives it no content.
 */
public class OutBadEvaFragment extends Fragment {
}
