/*
 * Connects a HomeFragment to its inflated view. bind looks up fourteen ids in source and casts
 * each view into the matching target field. For twelve of those views it also attaches a click
 * listener that forwards to target.onViewClicked, which picks an action by view id; tvTitle and
 * slider get fields only. unbind nulls the same fourteen fields, so bind must run once the layout
 * exists and unbind once the view is being dropped.
 */
package com.valsalor.palmarcity.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daimajia.slider.library.SliderLayout;
import com.valsalor.palmarcity.R;

/**
 * Typed on T so the same binder serves HomeFragment or a subclass; every field it writes has to be
 * reachable from this package, which is why the target's bound fields carry no private modifier.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; each listener below is attached to whatever view holds at that
    // moment, before the next lookup overwrites it, so a listener must stay right after its own
    // lookup.
    View view;
    // The quoted text only feeds the error message, naming the field so a failed lookup points
    // straight at tvTitle.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // One lookup serves both the field and the listener, which is why the description names both.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // A DebouncingOnClickListener drops further clicks, on any view using this listener type,
    // until the main thread has run once more, so a fast double tap opens one screen rather than
    // two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; onViewClicked reads its id to decide which screen to open.
        target.onViewClicked(p0);
      }
    });
    // No listener here: the slider is only filled and set up later by HomeFragment, once banner
    // data arrives.
    view = finder.findRequiredView(source, R.id.slider, "field 'slider'");
    target.slider = finder.castView(view, R.id.slider, "field 'slider'");
    view = finder.findRequiredView(source, R.id.chongzhi_ll, "field 'chongzhiLl' and method 'onViewClicked'");
    target.chongzhiLl = finder.castView(view, R.id.chongzhi_ll, "field 'chongzhiLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_ll, "field 'searchLl' and method 'onViewClicked'");
    target.searchLl = finder.castView(view, R.id.search_ll, "field 'searchLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fenxi_ll, "field 'fenxiLl' and method 'onViewClicked'");
    target.fenxiLl = finder.castView(view, R.id.fenxi_ll, "field 'fenxiLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.weixiu_ll, "field 'weixiuLl' and method 'onViewClicked'");
    target.weixiuLl = finder.castView(view, R.id.weixiu_ll, "field 'weixiuLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.news_ll, "field 'newsLl' and method 'onViewClicked'");
    target.newsLl = finder.castView(view, R.id.news_ll, "field 'newsLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.notifications_ll, "field 'notificationsLl' and method 'onViewClicked'");
    target.notificationsLl = finder.castView(view, R.id.notifications_ll, "field 'notificationsLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onViewClicked'");
    target.getCode = finder.castView(view, R.id.get_code, "field 'getCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fuwu_ll, "field 'fuwuLl' and method 'onViewClicked'");
    target.fuwuLl = finder.castView(view, R.id.fuwu_ll, "field 'fuwuLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_ll, "field 'itemLl' and method 'onViewClicked'");
    target.itemLl = finder.castView(view, R.id.item_ll, "field 'itemLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every listener calls the same method, so a new clickable id needs a lookup and listener here
    // and a matching case in onViewClicked.
    view = finder.findRequiredView(source, R.id.user_binder, "field 'userBinder' and method 'onViewClicked'");
    target.userBinder = finder.castView(view, R.id.user_binder, "field 'userBinder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.baozhuang_ll, "field 'baozhuangLl' and method 'onViewClicked'");
    target.baozhuangLl = finder.castView(view, R.id.baozhuang_ll, "field 'baozhuangLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the same fourteen fields bind set, so the fragment keeps no reference to views after
    // its view is destroyed; the listeners stay on the views themselves.
    target.tvTitle = null;
    target.tvRight = null;
    target.slider = null;
    target.chongzhiLl = null;
    target.searchLl = null;
    target.fenxiLl = null;
    target.weixiuLl = null;
    target.newsLl = null;
    target.notificationsLl = null;
    target.getCode = null;
    target.fuwuLl = null;
    target.itemLl = null;
    target.userBinder = null;
    target.baozhuangLl = null;
  }
}
