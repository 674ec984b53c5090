/*
 * Shows a list of drawable resource ids as banner pages. The banner library's image adapter keeps
 * the list and calls onBindView for each page, which only puts that id's image into the page's
 * holder.
 */
package com.ws.convert.adapter;

import android.content.Context;

import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * 引导页轮播适配器
 * <p>
 * One guide page per drawable resource id, in list order, drawn full screen (the banner's image
 * holder crops to fill).
 */
public class GuideBannerAdapter extends BannerImageAdapter<Integer> {

    public Context context;

    public GuideBannerAdapter(Context context, List<Integer> list) {
        super(list);
        this.context = context;
    }

    @Override
    public void onBindView(BannerImageHolder holder, Integer data, int position, int size) {
        holder.imageView.setImageResource(data);
    }
}
