/*
 * Runs the main screen, which shows two pages in a ViewPager2 that the user cannot swipe; a custom
 * tab bar switches between them. initViews inflates the layout and builds the binding, and throws
 * if a required child view is missing. init then builds the folder and profile fragments, attaches
 * the adapter and a page callback that keeps the tab icons in step with the current page, and
 * routes both tabs to onClick. It also observes WorkManager jobs tagged for version updates and
 * queues a temp-file cleanup through the presenter. Tapping the home tab while already on it posts
 * a ToTopEvent on the shared EventBus instead of switching pages.
 */
package com.ws.convert.mvp.view.activity;

import app.rx.RxTransformers;
import io.reactivex.Observable;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding.MainActivityBinding;

import androidx.viewbinding.ViewBindings;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.ws.convert.R;
import com.ws.convert.event.ToTopEvent;
import com.ws.convert.mvp.view.BaseActivity;
import com.ws.convert.widget.fancybutton.FancyButton;
import com.ws.convert.wxapi.WXEntryActivity;

import app.util.EventBus;

import app.ui.contract.PayResultView;


import app.folder.HomeFragment;
import app.folder.ProfileFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import androidx.work.WorkManager;

import app.convert.task.ClearTempFilesFunction;
import app.convert.task.MainEventPresenter;

/**
 * 主页，包含 2 个 Tab
 */
public class MainActivity extends BaseActivity<MainActivityBinding, MainEventPresenter> implements PayResultView
{
    public static final int INITIAL_TAB_INDEX;
    public boolean isFirstLaunch = true;
    public boolean isTabSwitching = false;
    /**
     * Pages of the pager, where list index equals page position. Both adapter callbacks read this
     * list, so it must be filled before setAdapter runs.
     */
    public List<Fragment> fragments;

    static {
        INITIAL_TAB_INDEX = 0;
    }

    /**
     * 更新Home按钮UI
     */
    public static void updateHomeTabIcon(MainActivity activity, boolean isSelected) {
        // Static helper that takes the activity explicitly. A selected tab gets the selected
        // drawable and the primary color; an unselected tab gets the unselected drawable and the
        // unselected text color.
        activity.binding.homeTab.setIconResource(ResourceUtils.getDrawable(isSelected ? R.drawable.ic_home_selected : R.drawable.ic_home_unselected));
        activity.binding.homeTab.setTextColor(ColorUtils.getColor(isSelected ? R.color.colorPrimary : R.color.tab_text_unselected));
    }

    /**
     * 更新Mine按钮UI
     */
    public static void updateMineTabIcon(MainActivity activity, boolean isSelected) {
        activity.binding.mineTab.setIconResource(ResourceUtils.getDrawable(isSelected ? R.drawable.ic_mine_selected : R.drawable.ic_mine_unselected));
        activity.binding.mineTab.setTextColor(ColorUtils.getColor(isSelected ? R.color.colorPrimary : R.color.tab_text_unselected));
    }

    @Override
    public void initViews() {
        // Inflated without a parent. The returned view is the layout root itself, which is cast to
        // LinearLayoutCompat when the binding is built.
        View view = getLayoutInflater().inflate(2131558438, null, false);
        // id always holds the ID of the child being looked up. Each successful lookup advances it
        // before the next one, so the exception below names the first missing view.
        int id = 2131362106;
        FancyButton button = (FancyButton) ViewBindings.findChildViewById(view, 2131362106);
        if (button != null) {
            id = 2131362118;
            FancyButton button1 = (FancyButton) ViewBindings.findChildViewById(view, 2131362118);
            if (button1 != null) {
                id = 2131362256;
                LinearLayoutCompat compat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, 2131362256);
                if (compat != null) {
                    id = 2131362931;
                    ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(view, 2131362931);
                    if (pager != null) {
                        this.binding = new MainActivityBinding((LinearLayoutCompat) view, button, button1, compat, pager);
                        return;
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null. The resource name of the
        // failing ID goes into the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onSearchModeChanged(boolean searchMode) {
        // The tab bar is hidden while search mode is on and shown again otherwise.
        binding.tabBar.setVisibility(searchMode ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onToLogin() {
        // The catch block below dismisses this loading indicator before it opens LoginActivity.
        showLoading(2131886361);
        try {
            if (this.isFirstLaunch) {
                throw null;
            }
            dismissLoading();
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }
    }

    @Override
    public void init() {
        // The observer's ON_RESUME handler has an empty body.
        getLifecycle().addObserver(new MainLifecycleObserver());
        this.fragments = new ArrayList();
        int folderState = HomeFragment.STATE_DEFAULT;
        Bundle arguments = new Bundle();
        Fragment fragment = new HomeFragment();
        fragment.setArguments(arguments);
        // Index 0 is the folder page and index 1 the profile page; onPageSelected, onClick and
        // onHaveNewData all depend on this order.
        this.fragments.add(0, fragment);
        List<Fragment> list = this.fragments;
        int profileState = ProfileFragment.STATE_DEFAULT;
        Bundle profileArguments = new Bundle();
        Fragment profileFragment = new ProfileFragment();
        profileFragment.setArguments(profileArguments);
        list.add(1, profileFragment);
        // The limit equals the page count, which is 2 here. Both fragments therefore stay alive
        // while the other page is shown.
        this.binding.viewPager.setOffscreenPageLimit(this.fragments.size());
        // Swiping is off, so pages change only through setCurrentItem calls in onClick and
        // onHaveNewData.
        this.binding.viewPager.setUserInputEnabled(false);
        // createFragment returns the prebuilt instances by position rather than creating new ones.
        this.binding.viewPager.setAdapter(new FragmentStateAdapter((FragmentActivity) this.context) {
            @Override
            public Fragment createFragment(int position) {
                return MainActivity.this.fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return MainActivity.this.fragments.size();
            }
        });
        this.binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                MainActivity mainActivity = MainActivity.this;
                // Hides the soft keyboard on every page change so it does not stay open over the
                // newly shown page.
                if (KeyboardUtils.isSoftInputVisible((Activity) mainActivity.context)) {
                    KeyboardUtils.hideSoftInput((Activity) MainActivity.this.context);
                }
                // Only positions 0 and 1 are mapped. Any other position leaves both tab icons
                // unchanged.
                if (position == 0) {
                    MainActivity.updateHomeTabIcon(MainActivity.this, true);
                    MainActivity.updateMineTabIcon(MainActivity.this, false);
                } else if (position == 1) {
                    MainActivity.updateHomeTabIcon(MainActivity.this, false);
                    MainActivity.updateMineTabIcon(MainActivity.this, true);
                }
            }
        });
        // Both tabs report to onClick below.
        setClickListeners(this.binding.homeTab, this.binding.mineTab);
        WorkManager workManager = WorkManager.getInstance(this.context);
        // The observation is bound to this activity's lifecycle. The handler acts only when the
        // presenter holds a non-empty update-worker UUID and the delivered list is non-null.
        workManager.getWorkInfosByTagLiveData("TAG_VERSION_UPDATE_WORKER").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                List infos = (List) o;
                if (!StringUtils.isEmpty(MainActivity.this.presenter.getUpdateWorkerUuid()) && infos != null) {
                    infos.size();
                }
            }
        });
        MainEventPresenter mainEventPresenter = this.presenter;
        // Fails fast with a NullPointerException if no presenter is attached, before any work is
        // queued.
        Objects.requireNonNull(mainEventPresenter);
        // Observable.just(1) serves only as a one-shot trigger, and ClearTempFilesFunction does
        // the cleanup inside map. The subscription is added to the presenter's disposables.
        mainEventPresenter.addDisposable(Observable.just(1).map(new ClearTempFilesFunction(mainEventPresenter)).compose(RxTransformers.schedulers()).subscribe());
    }

    @Override
    public void onAuthResponse(BaseResp resp) {
        // Handles the auth response only when neither LoginActivity nor UserInfoActivity is in the
        // activity stack.
        if (!ActivityUtils.isActivityExistsInStack(LoginActivity.class) && !ActivityUtils.isActivityExistsInStack(UserInfoActivity.class)) {
            // Closes the WXEntryActivity instance before any toast is shown.
            ActivityUtils.finishActivity(WXEntryActivity.class, false);
            int errCode = resp.errCode;
            // A user cancel and an auth denial each show their own toast message.
            if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                showToastResId(2131886628);
            }
            if (errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
                showToastResId(2131886634);
            }
            if (errCode == BaseResp.ErrCode.ERR_OK) {
                throw null;
            }
        }
    }

    /**
     * Lifecycle observer registered in init; its ON_RESUME method does nothing.
     */
    public class MainLifecycleObserver implements LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void getUserInfo() {
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Re-tapping home while page 0 is showing emits a ToTopEvent on the EventBus subject and
        // returns without navigating. From any other page the tap switches to page 0.
        if (view == this.binding.homeTab) {
            if (this.binding.viewPager.getCurrentItem() == 0) {
                EventBus bus = EventBus.Holder.INSTANCE;
                ToTopEvent toTopEvent = new ToTopEvent();
                bus.subject.onNext(toTopEvent);
                return;
            }
            this.binding.viewPager.setCurrentItem(0);
        } else if (view == this.binding.mineTab) {
            this.binding.viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onHaveNewData() {
        // Jumps to page 0 unless it is already showing. The switch fires onPageSelected, which
        // updates both tab icons.
        if (this.binding.viewPager.getCurrentItem() == 0) {
            return;
        }
        this.binding.viewPager.setCurrentItem(0);
    }
}
