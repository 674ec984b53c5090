/*
 * Shows a centred text-input popup, 80% of the screen width, that opens the soft keyboard on its
 * input field and keeps itself above it. The constructor inflates the layout, finds the title,
 * input and two buttons, and sends both button clicks to onClick. Callers set validator and
 * confirmListener before the user confirms. onClick then checks the text with the validator,
 * closes the popup only if it passes, and passes the text to the listener; cancel just closes it.
 */
package com.ws.convert.widget.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.ws.convert.R;
import com.ws.convert.widget.fancybutton.FancyButton;

import app.dialogs.ActionSheetDialog;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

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
     * 输入验证: checks the text on confirm; a refused text keeps the popup open
     */
    public ActionSheetDialog.NameValidator validator;

    /**
     * 输入框确认监听器: receives the accepted text after the popup closes
     */
    public ActionSheetDialog.NameListener confirmListener;

    public InputPopup(Context context) {
        super(context);

        setContentView(R.layout.popup_input);

        setPopupGravity(Gravity.CENTER);
        // For example, a 1080 px wide screen gives 864 px; a zero result leaves the layout's own
        // width in place.
        int width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        if (width != 0) {
            setWidth(width);
        }
        // The keyboard opens with the popup and the popup moves to stay above it.
        setAdjustInputMethod(true);
        EditText focusView = findViewById(R.id.et_input);
        setAutoShowKeyboard(focusView, true);
        setKeyboardGravity(Gravity.CENTER);
        // The keyboard offset is computed for et_input, aligned to the popup root and animated as
        // the keyboard moves.
        setKeyboardAdaptionMode(R.id.et_input, FLAG_KEYBOARD_ALIGN_TO_ROOT | FLAG_KEYBOARD_ANIMATE_ALIGN);

        titleView = findViewById(R.id.title_view);
        inputEditText = findViewById(R.id.et_input);
        confirmButton = findViewById(R.id.btn_confirm);
        cancelButton = findViewById(R.id.btn_cancel);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Scales in from the centre in 300 ms.
     */
    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.duration(300L)).toShow();
    }


    /**
     * Scales out to the centre in 300 ms.
     */
    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.duration(300L)).toDismiss();
    }

    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
            dismiss();
        } else if (v == confirmButton) {
            // The text is read before dismiss, so the listener gets exactly what was typed; an
            // empty field gives an empty string, which still goes through the validator.
            String result = inputEditText.getText().toString();
            //验证
            if (validator != null && !validator.validate(result)) {
                return;
            }
            dismiss();
            if (confirmListener != null) {
                confirmListener.onName(result);
            }
        }
    }
}
