/*
 * Runs the guide shown at first launch: four fixed image pages in a banner that does not loop,
 * with a circle indicator below. The action button becomes visible when the last page is selected.
 * Tapping it stores that first start-up is over, opens MainActivity and closes this screen.
 */
package com.ws.convert.mvp.view.activity;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;

import com.ws.convert.adapter.GuideBannerAdapter;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.ws.convert.R;
import com.ws.convert.mvp.view.BaseActivity;
import com.ws.convert.widget.fancybutton.FancyButton;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.BannerBinding;

import app.convert.task.GuidePresenter;

public class GuideActivity extends BaseActivity<BannerBinding, GuidePresenter> {

    public static final int DEFAULT_POSITION = 0;

    @Override
    public void initViews() {
        View view = getLayoutInflater().inflate(R.layout.activity_guide, null, false);

        int id;
        // id is set before each lookup, so a break leaves it naming the view that was not found.
        missingId:
        {
            id = R.id.banner;
            Banner bannerView = (Banner) ViewBindings.findChildViewById(view, id);
            if (bannerView == null) {
                break missingId;
            }
            id = R.id.action_button;
            FancyButton actionButton = (FancyButton) ViewBindings.findChildViewById(view, id);
            if (actionButton == null) {
                break missingId;
            }

            // The layout root must be a RelativeLayout for this cast to succeed.
            binding = new BannerBinding((RelativeLayout) view, bannerView, actionButton);
            return;
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void init() {
        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.image_guide_1);
        list.add(R.drawable.image_guide_2);
        list.add(R.drawable.image_guide_3);
        list.add(R.drawable.image_guide_4);

        // The lifecycle observer assumes the context is a LifecycleOwner. Auto-loop is off, so
        // pages change only when swiped. Indicator widths and spacing are converted from dp to
        // pixels.
        binding.bannerView.addBannerLifecycleObserver((LifecycleOwner) context)
                .setAdapter(new GuideBannerAdapter(context, list), false)
                .isAutoLoop(false)
                .setIndicator(new CircleIndicator(context))
                .setIndicatorNormalColorRes(R.color.colorPrimaryLight)
                .setIndicatorSelectedColorRes(R.color.white)
                .setIndicatorNormalWidth(SizeUtils.dp2px(6.0F))
                .setIndicatorSelectedWidth(SizeUtils.dp2px(8.0F))
                .setIndicatorSpace(SizeUtils.dp2px(8.0F))
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // The start button appears once the last guide page is reached.
                        if (position == list.size() - 1) {
                            // The button is only ever made visible here, so it stays shown after
                            // paging back.
                            binding.actionButton.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });

        setClickListeners(binding.actionButton);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v == binding.actionButton) {
            // The preference is written before MainActivity starts, and finish removes the guide
            // so back does not return to it.
            presenter.repository.prefsHelper.spUtils
                    .put("IS_FIRST_START_UP", false);

            ActivityUtils.startActivity(MainActivity.class);
            finish();
        }
    }

    @Override
    public int getStatusBarColor() {
        // Gives this screen a transparent status bar.
        return R.color.colorBackgroundTransparent;
    }
}
