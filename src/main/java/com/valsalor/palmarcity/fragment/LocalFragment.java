/*
 * Shows a local info screen with a header and two tiles, filling in BaseFragment's createView,
 * initView and initNet hooks. getInstance keeps the title in the arguments, and initView puts it
 * in the header. Clicks on all seven bound views reach onClick, where only the two tiles respond,
 * each with a short toast.
 */
package com.valsalor.palmarcity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.utils.ToastUtils;

public class LocalFragment extends BaseFragment {


    @Bind(R.id.iv_left)
    ImageButton ivLeft;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.tv_right)
    TextView tvRight;

    @Bind(R.id.jiazheng_ll)
    LinearLayout jiazhengLl;
    @Bind(R.id.info_ll)
    LinearLayout infoLl;

    /**
     * The title is held in the arguments Bundle, so a fragment the system builds again keeps it.
     */
    public static LocalFragment getInstance(String title) {
        LocalFragment sf = new LocalFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        sf.setArguments(args);
        return sf;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.local_info, null);
        ButterKnife.bind(this, v);
        return v;
    }


    @Override
    public void initView() {
        // The title comes from getInstance.
        tvTitle.setText(getArguments().getString("title"));
    }

    /**
     * No request is made for this screen.
     */
    @Override
    public void initNet() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The fields end up pointing into the view that super.onCreateView returns, which is also
        // the view this fragment shows.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick({R.id.iv_left, R.id.tv_left, R.id.tv_title, R.id.iv_right, R.id.tv_right, R.id.jiazheng_ll, R.id.info_ll})
    public void onClick(View view) {
        // tv_right has an empty case, and iv_left, tv_left, tv_title and iv_right match no case,
        // so taps on those five do nothing.
        switch (view.getId()) {
            case R.id.tv_right:
                break;
            case R.id.jiazheng_ll:
                ToastUtils.showShortToast(getActivity(), "正在开发中...");
                break;
            case R.id.info_ll:
                ToastUtils.showShortToast(getActivity(), "正在开发中...");
                break;
        }
    }

}
