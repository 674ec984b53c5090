package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.ws.convert.R;
import com.ws.convert.widget.fancybutton.FancyButton;

import java.util.List;

import com.permissionx.guolindev.dialog.RationaleDialog;

/**
 * 权限对话框类.
 *
 */

public class PermissionDialog extends RationaleDialog {

    public View audioPermissionRow;


    public View storagePermissionRow;


    public FancyButton confirmButton;


    public FancyButton cancelButton;


    /**
     * Must be non-null before onCreate runs, because onCreate searches it for the audio and
     * storage permission names.
     */
    public List<String> permissions;


    public PermissionDialog(Context context, List<String> permissions) {
        super(context, R.style.DialogTheme);
        this.permissions = permissions;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission);

        // Outside taps do not close it. setCancelable keeps its default, so the back key can still
        // cancel.
        setCanceledOnTouchOutside(false);


        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        params.height = -2;
        getWindow().setAttributes(params);

        audioPermissionRow = findViewById(R.id.audio_permission_row);
        storagePermissionRow = findViewById(R.id.storage_permission_row);

        confirmButton = findViewById(R.id.confirm_button);
        cancelButton = findViewById(R.id.deny_button);

        // A row is shown only when its exact permission string is in the list. Other entries get
        // no row.
        if (permissions.contains("android.permission.RECORD_AUDIO")) {
            audioPermissionRow.setVisibility(View.VISIBLE);
        } else {
            audioPermissionRow.setVisibility(View.GONE);
        }

        if (permissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
            storagePermissionRow.setVisibility(View.VISIBLE);
        } else {
            storagePermissionRow.setVisibility(View.GONE);
        }
    }


    /**
     * The button getters return null until onCreate has looked up the views.
     */
    @Override
    public View getPositiveButton() {
        return confirmButton;
    }

    @Override
    public List<String> getPermissionsToRequest() {
        return permissions;
    }

    @Override
    public View getNegativeButton() {
        return cancelButton;
    }
}
