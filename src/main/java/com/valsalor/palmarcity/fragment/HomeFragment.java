/*
 * Shows a home screen: a banner slider filled from the server and a grid of tiles that each open
 * another activity. After the view is inflated and bound, onActivityCreated sets the header texts
 * and starts an async banner request; its callback stores the entries in listUrl and builds the
 * slider only while the fragment is still attached. Every bound tile click reaches onViewClicked,
 * which switches on view id; one tile first runs a copy step and then requests the bind list
 * before opening its screen. Both requests send the stored token and open the login screen when
 * the server's message equals login_again.
 */
package com.valsalor.palmarcity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.valsalor.palmarcity.CityApplication;
import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.activity.BaoZhuangListActivity;
import com.valsalor.palmarcity.activity.BindActivity;
import com.valsalor.palmarcity.activity.BindUserListActivity;
import com.valsalor.palmarcity.activity.CodeGetActivity;
import com.valsalor.palmarcity.activity.ServiceWorkActivity;
import com.valsalor.palmarcity.activity.LoginActivity;
import com.valsalor.palmarcity.activity.NewsListActivity;
import com.valsalor.palmarcity.activity.ServiceItemActivity;
import com.valsalor.palmarcity.bean.BindBean;
import com.valsalor.palmarcity.bean.CommonBean;
import com.valsalor.palmarcity.bean.okbean.ResultBean;
import com.valsalor.palmarcity.net.RestClient;
import com.valsalor.palmarcity.utils.PrefUtils;
import com.valsalor.palmarcity.utils.ToastUtils;
import com.valsalor.palmarcity.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class HomeFragment extends Fragment {



    private String mTitle;

    /**
     * Header title; initViews fills it with the app name.
     */
    @Bind(R.id.tv_title)
    TextView tvTitle;

    /**
     * Banner carousel; it stays empty until a banner request succeeds, and its auto cycling is
     * stopped in onDestroyView before the field is cleared.
     */
    @Bind(R.id.slider)
    SliderLayout slider;

    /**
     * Banner entries. Each successful banner response replaces the entries of an earlier one, so a
     * view built again gets each banner once.
     */
    private List<CommonBean> listUrl = new ArrayList<>();

    /**
     * Header right text, set to the login label; tapping it opens LoginActivity.
     */
    @Bind(R.id.tv_right)
    TextView tvRight;

    @Bind(R.id.chongzhi_ll)
    LinearLayout chongzhiLl;
    @Bind(R.id.search_ll)
    LinearLayout searchLl;
    @Bind(R.id.fenxi_ll)
    LinearLayout fenxiLl;
    @Bind(R.id.weixiu_ll)
    LinearLayout weixiuLl;
    @Bind(R.id.news_ll)
    LinearLayout newsLl;
    @Bind(R.id.notifications_ll)
    LinearLayout notificationsLl;
    @Bind(R.id.get_code)
    LinearLayout getCode;
    @Bind(R.id.fuwu_ll)
    LinearLayout fuwuLl;
    @Bind(R.id.item_ll)
    LinearLayout itemLl;
    @Bind(R.id.user_binder)
    LinearLayout userBinder;
    @Bind(R.id.baozhuang_ll)
    LinearLayout baozhuangLl;

    /**
     * Sets mTitle on the new instance directly; no arguments Bundle is attached.
     */
    public static HomeFragment getInstance(String title) {
        HomeFragment sf = new HomeFragment();
        sf.mTitle = title;
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_home, null);
        // Binding here, before onActivityCreated, means the @Bind fields are set by the time
        // initViews uses them.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews runs here, after the host activity exists, because the slider setup it leads
        // to looks up the indicator among the activity's views.
        initViews();
    }


    private void initViews() {
        // Both texts come from the application context's resources, so they do not depend on the
        // fragment's own context.
        tvTitle.setText(CityApplication.getContext().getResources().getString(R.string.app_name));
        tvRight.setText(CityApplication.getContext().getResources().getString(R.string.login));
        // The request is async; this method returns before any banner is shown.
        doRequestImgUrl();

    }

    private void doRequestImgUrl() {
        Map<String, Object> params = new HashMap<>();
        // The token is read at call time, so a login between two calls takes effect on the next
        // request.
        params.put("token", PrefUtils.getString("token"));
        Call<ResultBean<ArrayList<CommonBean>>> call = RestClient.getClient().getBannerUrlList(params);
        call.enqueue(new Callback<ResultBean<ArrayList<CommonBean>>>() {
            @Override
            public void onResponse(Response<ResultBean<ArrayList<CommonBean>>> response, Retrofit retrofit) {
                // response.isSuccess is the HTTP status. body().isSuccess is the server's own
                // flag. A failed body whose message is anything other than login_again is dropped
                // without notice. A reply after the view was left builds and opens nothing.
                if (response.isSuccess()) {
                    if (response.body().isSuccess()) {
                        listUrl.clear();
                        listUrl.addAll(response.body().getData());
                        // initSlide calls getActivity(), which returns null once the fragment is
                        // detached, so it runs only while isAdded is true.
                        if (isAdded()) {
                            initSlide();
                        }
                    }else if (response.body().getMessage().equals(CityApplication.getContext().getResources().getString(R.string.login_again))){
                        if (isAdded()) {
                            // The intent is built from the application context but started through
                            // the fragment, and a fragment's startActivity needs it attached;
                            // hence the isAdded check.
                            Intent intent = new Intent(CityApplication.getContext(), LoginActivity.class);
                            startActivity(intent);
                        }
                        // The toast uses the application context, so the server message shows even
                        // when the fragment is gone and no login screen was opened.
                        ToastUtils.showToast(CityApplication.getContext(), response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Runs when the call itself fails; the text is the throwable's message followed by
                // network_err, and a throwable with no message puts the word null in front by
                // string concatenation.
                ToastUtils.showToast(CityApplication.getContext(), t.getMessage()+CityApplication.getContext().getResources().getString(R.string.network_err));
            }
        });
    }

    /**
     * Adds one DefaultSliderView per entry of listUrl, in list order, each showing its URL scaled
     * to fit, then sets the transformer, indicator and animation, jumps to slide 0 and starts auto
     * cycling. With an empty list no slide is added but the setup and cycling still run.
     */
    private void initSlide() {
        for (int i = 0; i < listUrl.size(); i++) {
            // getActivity() is non-null here only because the caller checked isAdded.
            DefaultSliderView sliderView = new DefaultSliderView(getActivity());
            sliderView.image(listUrl.get(i).getUrl())
                    .setScaleType(BaseSliderView.ScaleType.Fit);
            slider.addSlider(sliderView);
        }
        slider.setPresetTransformer(SliderLayout.Transformer.Default);
        // The indicator is looked up in the host activity's view tree, not in this fragment's
        // view, so the activity layout must hold R.id.custom_indicator; the cast fails if that
        // view is not a PagerIndicator.
        slider.setCustomIndicator((PagerIndicator) getActivity().findViewById(R.id.custom_indicator));
        slider.setCurrentPosition(0);
        slider.setCustomAnimation(new DescriptionAnimation());
        // 3000 ms between automatic slide changes; for example, four banners take 12 s to come
        // back round to the first.
        slider.setDuration(3000);
        slider.startAutoCycle();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must come before unbind, which sets slider to null; stopping first keeps the slider from
        // cycling on after the view is gone.
        slider.stopAutoCycle();
        ButterKnife.unbind(this);
    }


    /**
     * Only the ids listed here receive a listener from the view binder; a case added to the switch
     * without its id in this list is never reached.
     */
    @OnClick({R.id.tv_right, R.id.user_binder, R.id.chongzhi_ll, R.id.search_ll, R.id.fenxi_ll, R.id.weixiu_ll, R.id.news_ll, R.id.notifications_ll, R.id.get_code, R.id.fuwu_ll, R.id.item_ll,R.id.baozhuang_ll})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_right:
                intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.user_binder:
                intent = new Intent(getActivity(), BindActivity.class);
                startActivity(intent);
                break;
            case R.id.chongzhi_ll:
                intent = new Intent(getActivity(), BindUserListActivity.class);
                // BindUserListActivity serves four tiles, and the type extra (chongzhi, search,
                // fenxi, or baoxiu for weixiu_ll) is the only thing that differs between them.
                intent.putExtra("type", "chongzhi");
                startActivity(intent);
                break;
            case R.id.search_ll:
                intent = new Intent(getActivity(), BindUserListActivity.class);
                intent.putExtra("type", "search");
                startActivity(intent);
                break;
            case R.id.fenxi_ll:
                intent = new Intent(getActivity(), BindUserListActivity.class);
                intent.putExtra("type", "fenxi");
                startActivity(intent);
                break;
            case R.id.weixiu_ll:
                intent = new Intent(getActivity(), BindUserListActivity.class);
                intent.putExtra("type", "baoxiu");
                startActivity(intent);
                break;
            case R.id.news_ll:
                intent = new Intent(getActivity(), NewsListActivity.class);
                // NewsListActivity serves two tiles, with type appnews or notice.
                intent.putExtra("type", "appnews");
                startActivity(intent);
                break;
            case R.id.notifications_ll:
                intent = new Intent(getActivity(), NewsListActivity.class);
                intent.putExtra("type", "notice");
                startActivity(intent);
                break;
            case R.id.get_code:
                intent = new Intent(getActivity(), CodeGetActivity.class);
                startActivity(intent);
                break;
            case R.id.fuwu_ll:
                intent = new Intent(getActivity(), ServiceWorkActivity.class);
                startActivity(intent);
                break;
            case R.id.item_ll:
                intent = new Intent(getActivity(), ServiceItemActivity.class);
                startActivity(intent);
                break;
            case R.id.baozhuang_ll:
                // doCopy runs synchronously on the click; an IOException is printed and getDatas
                // still runs, so the bind list request is sent whether or not the copy worked.
                try {
                    doCopy();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                getDatas();
                break;
        }
    }


    private void doCopy() throws IOException {
        // Passes the source name and the target path to Utils.doCopy, with the host activity as
        // the context.
        Utils.doCopy(getActivity(),"folder","sdcard/AShunYi");
    }

    /**
     * Asks the server for the bind list before opening BaoZhuangListActivity. The returned list is
     * not passed on, and any body success opens the activity, even with an empty list. A reply
     * after the screen was left opens nothing.
     */
    public void getDatas() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", PrefUtils.getString("token"));
        // enqueue returns at once, so the tile shows nothing until the reply arrives.
        Call<ResultBean<ArrayList<BindBean>>> call = RestClient.getClient().getBindList(params);
        call.enqueue(new Callback<ResultBean<ArrayList<BindBean>>>() {
            @Override
            public void onResponse(Response<ResultBean<ArrayList<BindBean>>> response, Retrofit retrofit) {
                if (response.isSuccess()) {
                    if (response.body().isSuccess()) {
                        if (isAdded()) {
                            Intent it = new Intent(getActivity(), BaoZhuangListActivity.class);
                            startActivity(it);
                        }
                    }else if (response.body().getMessage().equals(CityApplication.getContext().getResources().getString(R.string.login_again))){
                        if (isAdded()) {
                            Intent intent = new Intent(CityApplication.getContext(), LoginActivity.class);
                            startActivity(intent);
                        }
                        ToastUtils.showToast(CityApplication.getContext(), response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Same message format as the banner failure: the throwable's message followed by
                // network_err.
                ToastUtils.showToast(CityApplication.getContext(), t.getMessage()+CityApplication.getContext().getResources().getString(R.string.network_err));
            }
        });
    }

}
