/*
 * Bottom sheet with two import choices and a cancel button, all routed to onClick, which dismisses
 * first and then calls the matching Callback method; cancel only dismisses. The window is full
 * width, pinned to the bottom edge, with a height that follows the buttons.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.ws.convert.R;
import com.ws.convert.widget.fancybutton.FancyButton;

/**
 * Bottom menu of the home screen's import button: import from the photo album or from the file
 * manager. A choice closes the menu and then goes to the callback.
 */
public class MenuDialog extends Dialog implements View.OnClickListener {

    /**
     * Must be non-null by the time an import button is tapped, because onClick calls it without
     * checking.
     */
    public Callback callback;


    private FancyButton albumButton;

    private FancyButton fileButton;

    private FancyButton cancelButton;


    public MenuDialog(Context context, Callback callback) {
        super(context, R.style.DialogTheme);
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_menu);

        // An outside tap closes the menu without calling the callback, exactly as cancel does.
        setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);

        albumButton = findViewById(R.id.album_button);
        fileButton = findViewById(R.id.file_button);
        cancelButton = findViewById(R.id.cancel_button);
        albumButton.setOnClickListener(this);
        fileButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        dismiss();
        if (view == albumButton) {
            callback.onAlbumClick();
        } else if (view == fileButton) {
            callback.onFileClick();
        }
    }


    /**
     * Told which import the user chose.
     */
    public interface Callback {
        /** Import pictures and videos from the photo album. */
        void onAlbumClick();

        /** Import files through the system's file picker. */
        void onFileClick();
    }
}
