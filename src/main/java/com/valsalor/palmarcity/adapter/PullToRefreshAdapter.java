/*
 * Binds a NewsBean to a list row by setting its title and creation-time text through
 * BaseQuickAdapter's helper. The context and type given to the constructor are kept in fields.
 */
package com.valsalor.palmarcity.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.bean.NewsBean;

import java.util.List;

/**
 * 热门新闻显示和资讯列表显示
 *
 */
public class PullToRefreshAdapter extends BaseQuickAdapter<NewsBean, com.chad.library.adapter.base.BaseViewHolder> {
    private Context context;
    public String types;

    public PullToRefreshAdapter(int layoutResId, List data, Context context, String type) {
        super(layoutResId, data);
        this.context = context;
        this.types = type;
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, NewsBean item) {
        helper.setText(R.id.title_tv, item.getTitle());
        helper.setText(R.id.tv_date, item.getCreateTime());
    }

    /**
     * 将资源图片变为位图
     */
    private Bitmap getBitmapFromId(int id) {
        // Opens the resource id as a raw stream, decodes it through a BitmapDrawable and returns
        // that drawable's Bitmap.
        Resources res = context.getResources();
        BitmapDrawable bitDraw = new BitmapDrawable(res.openRawResource(id));
        return bitDraw.getBitmap();
    }
}
