/*
 * Minimal wait dialog that inflates a fixed layout on its first show and exposes messageView, so
 * owners can change the text directly after that.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.ws.convert.R;

/**
 * Spinner with a one-line message, shown while work runs. One instance per screen, reused: the
 * owner stores the message in messageResId (read when the views are built on the first show) and
 * sets it on messageView directly once that exists.
 */
public class LoadingDialog extends Dialog {

    /**
     * String resource of the message; 0 leaves the layout's text.
     */
    public int messageResId;


    /**
     * The message view; null until the first show() has built the views.
     */
    public TextView messageView;


    public LoadingDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);

        // An outside tap does not close it; the back key still does.
        setCanceledOnTouchOutside(false);

        messageView = findViewById(R.id.message_view);
        // Read only here, and onCreate runs once per instance, so a messageResId set after the
        // first show never reaches the view; owners update messageView instead.
        if (messageResId != 0) {
            messageView.setText(messageResId);
        }
    }
}
