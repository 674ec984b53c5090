/*
 * Collects one line of text in a dialog whose texts can be set before or after it exists. Setters
 * store resource ids and call bindViews, which waits until onCreate has looked up the views, using
 * editText as the flag, and then applies them. show is overridden so that each showing refills the
 * field from inputText, puts the cursor at the end and focuses it, while the window's soft-input
 * mode keeps the keyboard up. onClick passes the confirmed text to validator, then optionally
 * dismisses, then calls confirmListener, in that order.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.ws.convert.R;
import com.ws.convert.widget.fancybutton.FancyButton;

/**
 * Input dialog (a name: rename, new folder, nickname): title, optional message, an edit field with
 * a hint and a default text, and confirm / cancel buttons. On confirm the text goes to validator
 * first; a name it refuses stays in the dialog and never reaches confirmListener (the validator
 * shows why, e.g. with a toast). An accepted name closes the dialog (unless dismissOnConfirm is
 * false, for owners that close it when their work is done) and goes to confirmListener. The
 * setters may be called before or after show().
 */
public class ActionSheetDialog extends Dialog implements View.OnClickListener {

    /**
     * The edit field; null until the first show() has built the views.
     */
    public EditText editText;


    /**
     * Text put into the field by each show(); null leaves the field as it is.
     */
    public String inputText;


    /**
     * Whether an accepted name closes the dialog (default true).
     */
    public boolean dismissOnConfirm = true;


    /**
     * Checks the entered name before confirmListener sees it; null accepts every name.
     */
    public NameValidator validator;


    /**
     * Receives the accepted name; may be null.
     */
    public NameListener confirmListener;


    private TextView titleView;

    private TextView messageView;

    private FancyButton confirmButton;

    private FancyButton cancelButton;

    /**
     * 0 hides the title line; any other value is a string resource that is shown.
     */
    private int titleResId;

    private int messageResId;

    /**
     * 0 leaves the layout's own hint in place.
     */
    private int hintResId;

    private int confirmTextResId;


    public ActionSheetDialog(Context context) {
        super(context, R.style.DialogTheme);
    }


    public void setTitleText(int resId) {
        titleResId = resId;
        bindViews();
    }


    /**
     * Sets a line of text above the field; without one the line is hidden.
     */
    public void setMessageText(int resId) {
        messageResId = resId;
        bindViews();
    }


    public void setHintRes(int resId) {
        hintResId = resId;
        bindViews();
    }


    public void setConfirmText(int resId) {
        confirmTextResId = resId;
        bindViews();
    }


    /**
     * Sets the default text, shown in the field now (if built) and on every show().
     */
    public void setInputText(String text) {
        inputText = text;
        // fillInput does nothing until the views exist; in that case the next show() applies the
        // text.
        fillInput();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_action_sheet);

        // An outside tap would lose the typed text, so only the buttons and the back key close it.
        setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Same 80% width rule as the other centred dialogs: a 720-pixel-wide screen gives 576.
        params.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        // Asks for the keyboard to stay visible while the window has focus, so the user can type
        // at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        titleView = findViewById(R.id.title_view);
        messageView = findViewById(R.id.message_view);
        editText = findViewById(R.id.et_input);
        cancelButton = findViewById(R.id.cancel_button);
        confirmButton = findViewById(R.id.confirm_button);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        bindViews();
    }

    @Override
    public void show() {
        // super.show() builds the views on the first call.
        super.show();
        // Runs after super.show() so that editText exists; each show replaces whatever was typed
        // with inputText when inputText is non-null.
        fillInput();
        editText.requestFocus();
    }


    private void fillInput() {
        if (editText != null && inputText != null) {
            editText.setText(inputText);
            // Puts the cursor after the last character, e.g. at index 3 after "abc", so typing
            // continues the default text.
            editText.setSelection(editText.length());
        }
    }


    private void bindViews() {
        // editText is non-null only after onCreate, so it marks that every view bindViews touches
        // has been looked up.
        if (editText == null) {
            return;
        }
        // The text changes only for a non-zero id, but visibility follows the id every time, so
        // setting 0 later hides the old title without clearing it.
        if (titleResId != 0) {
            titleView.setText(titleResId);
        }
        titleView.setVisibility(titleResId != 0 ? View.VISIBLE : View.GONE);
        if (messageResId != 0) {
            messageView.setText(messageResId);
        }
        messageView.setVisibility(messageResId != 0 ? View.VISIBLE : View.GONE);
        if (hintResId != 0) {
            editText.setHint(hintResId);
        }
        if (confirmTextResId != 0) {
            confirmButton.setText(confirmTextResId);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == cancelButton) {
            dismiss();
        } else if (view == confirmButton) {
            // The text is passed on untrimmed, so leading or trailing spaces reach both the
            // validator and the listener.
            String name = editText.getText().toString();
            // A refused name returns here with the dialog still open and the text intact, so the
            // user can correct it.
            if (validator != null && !validator.validate(name)) {
                return;
            }
            // With dismissOnConfirm false the dialog is still showing after the listener runs, and
            // the owner has to close it.
            if (dismissOnConfirm) {
                dismiss();
            }
            if (confirmListener != null) {
                confirmListener.onName(name);
            }
        }
    }


    /**
     * Checks an entered name: returns false to refuse it, after telling the user why.
     */
    public interface NameValidator {
        boolean validate(String name);
    }


    /**
     * Receives a name the validator accepted.
     */
    public interface NameListener {
        void onName(String name);
    }
}
