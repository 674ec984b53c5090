/*
 * Lets the user choose where to move an item, using a three-column grid of folder, create-folder
 * and home entries. Taps are routed to a MoveToFolderListener according to each entry's view type.
 * The owner sets folders before calling show(), and show() passes that list to the adapter. The
 * cancel button closes the dialog without calling the listener, and so does a touch outside the
 * dialog.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.ws.convert.R;
import com.ws.convert.adapter.MoveToFolderAdapter;
import com.ws.convert.data.bean.FolderInfo;
import com.ws.convert.widget.fancybutton.FancyButton;

import java.util.List;

public class MoveToFolderDialog extends Dialog implements View.OnClickListener {

    public static final int ZERO = 0;


    /**
     * Kept so that onCreate can build the grid's layout manager and adapter views from it.
     */
    public Context context;


    public MoveToFolderAdapter folderAdapter;


    public List<FolderInfo> folders;


    public MoveToFolderListener listener;


    public FancyButton cancelButton;


    public MoveToFolderDialog(Context context, MoveToFolderListener listener) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_move_to_folder);

        setCanceledOnTouchOutside(true);


        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is 80% of the screen width, truncated toward zero: 1080 gives 864. A height of -2 is
        // WRAP_CONTENT, so the height follows the content.
        params.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        params.height = -2;
        getWindow().setAttributes(params);

        cancelButton = findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(this);

        RecyclerView folderGrid = findViewById(R.id.folder_grid);
        // The grid has three columns; a fourth entry starts a second row.
        folderGrid.setLayoutManager(new GridLayoutManager(context, 3));
        folderAdapter = new MoveToFolderAdapter();
        folderGrid.setAdapter(folderAdapter);

        // View type 1 picks a folder, 2 asks to create one, and 3 moves to no folder (home). Only
        // type 2 leaves the dialog open, and any other type is ignored.
        folderAdapter.setOnItemClickListener((adapter, view, position) -> {
            int itemViewType = adapter.getItemViewType(position);
            if (itemViewType == 1) {
                // The cast relies on every view-type-1 entry holding a FolderInfo.
                listener.onFolderSelected((FolderInfo) adapter.getItem(position));
                dismiss();
            } else if (itemViewType == 2) {
                listener.onCreateFolder();
            } else if (itemViewType == 3) {
                listener.onMoveToHome();
                dismiss();
            }
        });
    }


    @Override
    public void show() {
        super.show();

        // This runs after super.show() because the first show() calls onCreate, which is where
        // folderAdapter is created. Because setList runs on every show(), the current folders list
        // is reloaded each time.
        folderAdapter.setList(folders);
    }


    @Override
    public void onClick(View view) {
        // Only cancelButton is registered with this listener, so this comparison matches just that
        // view.
        if (view == cancelButton) {
            dismiss();
        }
    }


    public interface MoveToFolderListener {
        void onCreateFolder();

        void onFolderSelected(FolderInfo folder);

        void onMoveToHome();
    }
}
