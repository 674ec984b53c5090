/*
 * Builds a confirm dialog whose content can be set at any time. Each setter stores its value in a
 * field and calls bindViews, which does nothing until onCreate has looked up the views and
 * otherwise copies every stored value into them. onCreate runs on the first show and ends with
 * bindViews, so values set before show are applied then. Clicks on both buttons reach onClick,
 * which always dismisses first and only then calls confirmListener for the confirm button.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.ws.convert.R;
import com.ws.convert.widget.fancybutton.FancyButton;

/**
 * Confirm dialog: an optional title, a message, an optional extra line, and confirm / cancel
 * buttons. Either button closes it; confirm then runs confirmListener. The setters may be called
 * before or after show(). An outside tap does not close it; without the cancel button neither
 * does the back key, so closing it always runs confirmListener.
 */
public class ActionDialog extends Dialog implements View.OnClickListener {

    /**
     * The message view; null until the first show() has built the views.
     */
    public TextView messageView;


    /**
     * Gravity of the message text (default centred), applied when the views are built.
     */
    public int messageGravity = Gravity.CENTER;


    /**
     * Optional second line under the message (highlighted); empty or null hides it.
     */
    public String extraText;


    /**
     * The view of extraText; null until the first show().
     */
    public TextView extraTextView;


    /**
     * Run after the dialog closes through the confirm button; may be null.
     */
    public ConfirmDialogClickListener confirmListener;


    private TextView titleView;

    private FancyButton confirmButton;

    private FancyButton cancelButton;

    /**
     * 0 means no title; bindViews hides the title line for 0 and shows any other string resource.
     */
    private int titleResId;

    private CharSequence message;

    /**
     * 0 means no text has been set; once a non-zero id has been applied, the button keeps that
     * text.
     */
    private int confirmTextResId;

    /**
     * Default true; bindViews turns it into the button's visibility each time it runs.
     */
    private boolean cancelVisible = true;


    public ActionDialog(Context context) {
        super(context, R.style.DialogTheme);
    }


    /**
     * Sets the title; without one the title line is hidden.
     */
    public void setTitleText(int resId) {
        titleResId = resId;
        bindViews();
    }


    public void setMessageText(int resId) {
        // getText keeps any styling in the resource, because the text then goes through the
        // CharSequence overload.
        setMessageText(getContext().getText(resId));
    }


    public void setMessageText(CharSequence text) {
        message = text;
        bindViews();
    }


    /**
     * Sets the confirm button's text; the layout's text stays otherwise.
     */
    public void setConfirmText(int resId) {
        confirmTextResId = resId;
        bindViews();
    }


    /**
     * Shows or hides the cancel button (shown by default).
     */
    public void setCancelVisible(boolean visible) {
        cancelVisible = visible;
        bindViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_action);

        setCanceledOnTouchOutside(false);
        // Read only here, and onCreate runs once per instance, so hiding the cancel button after
        // the first show still leaves the back key able to close the dialog.
        if (!cancelVisible) {
            setCancelable(false);
        }

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 80% of the screen width, truncated by the cast: a 1080-pixel-wide screen gives 864.
        params.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        titleView = findViewById(R.id.title_view);
        messageView = findViewById(R.id.message_view);
        extraTextView = findViewById(R.id.extra_text_view);
        cancelButton = findViewById(R.id.cancel_button);
        confirmButton = findViewById(R.id.confirm_button);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        bindViews();
    }


    /**
     * Copies the stored texts and options into the views, once they exist.
     */
    private void bindViews() {
        // messageView is assigned in onCreate, so it serves as the flag that all views exist;
        // before that the values simply wait in their fields.
        if (messageView == null) {
            return;
        }
        // The title is checked again on every bind, so setting 0 later hides a title that was
        // shown before.
        if (titleResId != 0) {
            titleView.setText(titleResId);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        messageView.setText(message);
        // An empty or null message hides the view instead of leaving a blank gap; extraText below
        // follows the same rule.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        messageView.setGravity(messageGravity);
        extraTextView.setText(extraText);
        extraTextView.setVisibility(TextUtils.isEmpty(extraText) ? View.GONE : View.VISIBLE);
        // Unlike the title, 0 does not undo an earlier text, so the button cannot return to the
        // layout's text once it has been set.
        if (confirmTextResId != 0) {
            confirmButton.setText(confirmTextResId);
        }
        cancelButton.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Both buttons dismiss here before any listener runs, so the dialog is already closing
        // when confirmListener is called; the cancel button does nothing more.
        dismiss();
        if (view == confirmButton && confirmListener != null) {
            confirmListener.onClick();
        }
    }


    /**
     * Told when the user confirms.
     */
    public interface ConfirmDialogClickListener {
        void onClick();
    }
}
