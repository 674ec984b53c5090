package ca;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * 引导页轮播适配器
 * <p>
 * One guide page per drawable resource id, in list order, drawn full screen (the banner's image
 * holder crops to fill) and loaded through Glide so the large guide images are scaled to the view.
 */
public class GuideBannerAdapter extends BannerImageAdapter<Integer> {

    public Context context;

    public GuideBannerAdapter(Context context, List<Integer> list) {
        super(list);
        this.context = context;
    }

    @Override
    public void onBindView(BannerImageHolder holder, Integer data, int position, int size) {
        Glide.with(context).load(data).into(holder.imageView);
    }
}
