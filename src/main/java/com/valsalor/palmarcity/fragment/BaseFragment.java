/*
 * Mirrors BaseActivity for fragments: onCreateView asks the subclass for its view, then runs
 * initView and initNet. Both therefore run again whenever the view is recreated, for example after
 * a pager drops and rebuilds the page. One progress dialog is kept and shown or hidden only while
 * the fragment belongs to an activity.
 */
package com.valsalor.palmarcity.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the tab fragments: creates the view, then sets up the views and the network, once per
 * view.
 */
public abstract class BaseFragment extends Fragment {
    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        // initView runs before onCreateView returns, so getView is still null here; subclasses
        // must find their views on the view they created.
        initView();
        initNet();
        return view;
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initView();

    public abstract void initNet();

    /**
     * Shows a progress dialog while the fragment is attached to its activity.
     */
    public void showLoading() {
        // Returns early when detached, because the dialog needs the activity as its context.
        if (getActivity() == null) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.show();
    }

    /**
     * Hides the progress dialog; does nothing once the fragment has left its activity.
     */
    public void dismissLoading() {
        // isAdded stops the dismiss when a reply arrives after the fragment has left its activity.
        if (progressDialog != null && progressDialog.isShowing() && isAdded()) {
            progressDialog.dismiss();
        }
    }
}
