/*
 * Modal progress popup. onCreate runs on the first show and looks up the indicator, the label and
 * the single button; after that the owner drives the popup with setProgress and setButtonText. A
 * tap on the button is only reported to the CancelListener given at construction.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.ws.convert.R;
import com.ws.convert.widget.fancybutton.FancyButton;

/**
 * 进度对话框类.
 *
 */

public class ProgressDialog extends Dialog implements View.OnClickListener {

    /**
     * Null until the first show; both setProgress overloads write to it directly.
     */
    public CircularProgressIndicator progressIndicator;


    public TextView progressText;


    public FancyButton cancelButton;


    public CancelListener listener;


    public ProgressDialog(Context context, CancelListener listener) {
        super(context, R.style.DialogTheme);
        this.listener = listener;
    }


    /**
     * 设置按钮文本
     *
     * @param id 新文本资源ID
     */
    public void setButtonText(int id) {
        // Valid only after onCreate. Before the first show, cancelButton is still null.
        cancelButton.setText(StringUtils.getString(id));
    }


    /**
     * Shows a conversion's progress: the indicator and the "Converting N%" label.
     *
     * @param progress 当前进度 (0..100)
     */
    public void setProgress(int progress) {
        setProgress(R.string.undergoing, progress);
    }


    /**
     * 更新进度
     *
     * @param textId   进度文本资源ID
     * @param progress 当前进度
     */
    public void setProgress(int textId, int progress) {
        // progressIndicator and progressText exist only after onCreate. The progress value goes to
        // the indicator unchanged and is also passed with textId for the label.
        progressIndicator.setProgress(progress);
        // getString formats textId with progress as its argument, so the resource must hold one
        // integer placeholder to show the number.
        progressText.setText(StringUtils.getString(textId, progress));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);

        setCanceledOnTouchOutside(false);
        // Neither the back key nor an outside tap closes it, so the button is the user's only
        // exit.
        setCancelable(false);


        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 60% of the screen width, so a 1080-pixel-wide screen gives 648; -2 is WRAP_CONTENT.
        params.width = (int) (ScreenUtils.getScreenWidth() * 0.6);
        params.height = -2;
        getWindow().setAttributes(params);


        progressIndicator = findViewById(R.id.progress);
        progressText = findViewById(R.id.progress_text);


        // The view with id confirm_button in the layout serves as the cancel button here.
        cancelButton = findViewById(R.id.confirm_button);
        cancelButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // The button only notifies the listener, which must not be null. Dismissing the dialog is
        // left to the listener.
        if (view == cancelButton) {
            listener.onCancel();
        }
    }


    public interface CancelListener {
        void onCancel();
    }
}
