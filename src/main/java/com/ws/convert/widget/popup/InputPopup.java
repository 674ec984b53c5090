package com.ws.convert.widget.popup;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.r_2;
import com.blankj.utilcode.util.s_2;
import com.ws.convert.R;
import com.ws.convert.mvp.view.BaseVideoActivity;
import com.ws.convert.widget.fancybutton.FancyButton;

import app.ui.binding.CompressActivityBinding;

import app.convert.callbacks.VideoCompressInputListener;
import app.convert.callbacks.VideoCompressPopupListener;

import razerdp.basepopup.BasePopupHelper;
import razerdp.basepopup.BasePopupWindow;

import popupsupport.ContextHolder;
import popupsupport.PopupShowTask;

import animation.PopupAnimator;
import animation.AnimatorPresets;

public class InputPopup extends BasePopupWindow implements View.OnClickListener {

    /**
     * 输入框
     */
    public EditText inputEditText;
    /**
     * 标题View
     */
    public TextView titleView;
    /**
     * 确认按钮
     */
    public FancyButton confirmButton;
    /**
     * 取消按钮
     */
    public FancyButton cancelButton;

    /**
     * 输入框结果监听器
     */
    public OnInputResultListener resultListener;

    /**
     * 输入框确认监听器
     */
    public OnInputConfirmListener confirmListener;

    public InputPopup(Context context) {
        super(context);

        BasePopupHelper helper = this.c;
        ContextWrapper popupContext = this.d;
        if (popupContext == null) {
            popupContext = ContextHolder.appContext;
        }
        // 加载内容布局，并从其布局参数中读取位置与边距
        View contentView;
        try {
            FrameLayout parent = new FrameLayout(popupContext);
            contentView = LayoutInflater.from(popupContext).inflate(2131558581, parent, false);
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            if (layoutParams != null) {
                if (helper.u == 0) {
                    if (layoutParams instanceof LinearLayout.LayoutParams) {
                        helper.u = ((LinearLayout.LayoutParams) layoutParams).gravity;
                    } else if (layoutParams instanceof FrameLayout.LayoutParams) {
                        helper.u = ((FrameLayout.LayoutParams) layoutParams).gravity;
                    }
                }
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    helper.D = new ViewGroup.MarginLayoutParams((ViewGroup.MarginLayoutParams) layoutParams);
                } else {
                    helper.D = new ViewGroup.MarginLayoutParams(layoutParams);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            contentView = null;
        }
        PopupShowTask showTask = new PopupShowTask(this, contentView);
        l = showTask;
        if (this.d != null) {
            showTask.run();
        }

        this.c.u = Gravity.CENTER;
        int width = (int) (r_2.a() * 0.8);
        if (width != 0) {
            this.c.f().width = width;
        }
        this.c.C = 16;
        EditText focusView = (EditText) g(R.id.et_input);
        this.c.A = focusView;
        this.c.p(1024, true);
        this.c.v = 17;
        this.c.E = R.id.et_input;
        this.c.p(2031616, false);
        this.c.p(655360, true);

        titleView = (TextView) g(R.id.title_view);
        inputEditText = (EditText) g(R.id.et_input);
        confirmButton = (FancyButton) g(R.id.btn_confirm);
        cancelButton = (FancyButton) g(R.id.btn_cancel);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public Animation j() {
        PopupAnimator animator = AnimatorPresets.DEFAULT;
        animator.duration = 300L;
        SparseArray<PopupAnimator> animators = new SparseArray<>();
        animators.delete(String.valueOf(animator.getClass()).hashCode());
        animators.append(String.valueOf(animator.getClass()).hashCode(), animator);
        AnimationSet set = new AnimationSet(false);
        for (int i = 0; i < animators.size(); i++) {
            Animation animation = animators.valueAt(i).createAnimation(true);
            if (animation.isFillEnabled()) {
                set.setFillEnabled(true);
            }
            if (animation.getFillBefore()) {
                set.setFillBefore(true);
            }
            if (animation.getFillAfter()) {
                set.setFillAfter(true);
            }
            set.addAnimation(animation);
        }
        return set;
    }


    @Override
    public Animation k() {
        PopupAnimator animator = AnimatorPresets.DEFAULT;
        animator.duration = 300L;
        SparseArray<PopupAnimator> animators = new SparseArray<>();
        animators.delete(String.valueOf(animator.getClass()).hashCode());
        animators.append(String.valueOf(animator.getClass()).hashCode(), animator);
        AnimationSet set = new AnimationSet(false);
        for (int i = 0; i < animators.size(); i++) {
            Animation animation = animators.valueAt(i).createAnimation(false);
            if (animation.isFillEnabled()) {
                set.setFillEnabled(true);
            }
            if (animation.getFillBefore()) {
                set.setFillBefore(true);
            }
            if (animation.getFillAfter()) {
                set.setFillAfter(true);
            }
            set.addAnimation(animation);
        }
        return set;
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            f();
        } else if (v == cancelButton) {
            String result = inputEditText.getText().toString();
            //验证
            if (confirmListener != null) {
                VideoCompressPopupListener popupListener = (VideoCompressPopupListener) confirmListener;
                boolean valid = false;
                if (s_2.c(result)) {
                    popupListener.activity.showToast(2131886460);
                } else if (result.length() > 30) {
                    popupListener.activity.showToast(2131886637);
                } else {
                    valid = true;
                }
                if (!valid) {
                    return;
                }
            }
            f();
            if (resultListener != null) {
                BaseVideoActivity activity = ((VideoCompressInputListener) resultListener).activity;
                ((CompressActivityBinding) activity.binding).nameText.setText(result);
            }
        }
    }


    /**
     * 输入框确认监听器
     */
    public interface OnInputConfirmListener {

    }

    /**
     * 输入框结果监听器
     */
    public interface OnInputResultListener {

    }
}
