/*
 * Supplies PermissionX with a rationale dialog that spans the full width at the bottom of the
 * screen. It shows only the explanation rows whose permissions appear in the list given to the
 * constructor. The library gets the confirm button, the deny button and the permission list
 * through the three overridden getters. The two button getters return null until onCreate has
 * bound the buttons.
 */
package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.ws.convert.R;
import com.ws.convert.widget.fancybutton.FancyButton;

import java.util.List;

import com.permissionx.guolindev.dialog.RationaleDialog;

/**
 * 权限对话框类.
 *
 */

public class BottomPermissionDialog extends RationaleDialog {

    public View audioPermissionRow;


    public View storagePermissionRow;


    public FancyButton confirmButton;


    public FancyButton cancelButton;


    public List<String> permissions;


    public BottomPermissionDialog(Context context, List<String> permissions) {
        super(context, R.style.DialogTheme);
        this.permissions = permissions;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission2);

        // Only outside touches are blocked; setCancelable is not called, so the back key can still
        // close the dialog.
        setCanceledOnTouchOutside(false);


        WindowManager.LayoutParams params = getWindow().getAttributes();
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the sheet is as wide as the window, as
        // tall as its content, and anchored by Gravity.BOTTOM.
        params.width = -1;
        params.height = -2;
        params.gravity = Gravity.BOTTOM;

        getWindow().setAttributes(params);

        audioPermissionRow = findViewById(R.id.audio_permission_row);
        storagePermissionRow = findViewById(R.id.storage_permission_row);

        confirmButton = findViewById(R.id.confirm_button);
        cancelButton = findViewById(R.id.deny_button);

        // Each row is visible only if its permission string is in the list; a list holding neither
        // string hides both rows.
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


    @Override
    public View getPositiveButton() {
        return confirmButton;
    }

    @Override
    public List<String> getPermissionsToRequest() {
        // Returns the constructor's list object itself, so the caller's later changes to it show
        // up here.
        return permissions;
    }

    @Override
    public View getNegativeButton() {
        return cancelButton;
    }
}
