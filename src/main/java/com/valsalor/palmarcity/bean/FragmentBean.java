/*
 * Pairs a tab title with a fragment instance. Both are fixed at construction, and the same
 * fragment object is returned on every call.
 */
package com.valsalor.palmarcity.bean;

import android.support.v4.app.Fragment;

/**
 * One page of a tabbed screen: its tab title and its fragment.
 */
public class FragmentBean {
    private String title;
    private Fragment fragment;

    public FragmentBean(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public String getTitle() {
        return title;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
