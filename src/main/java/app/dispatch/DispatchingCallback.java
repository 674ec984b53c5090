/*
 * One class serving as both an Rx consumer and a list item click listener. target is a presenter,
 * activity or dialog depending on how the instance is used. In accept, id chooses which
 * presenter's view receives the emitted value: a folder list, a progress signal, a folder choice
 * list, or a pay response. Any other id treats target as a folder activity and the value as a
 * search keyword. onItemClick ignores id and treats target as a single-choice dialog.
 */
package app.dispatch;

import io.reactivex.functions.Consumer;
import android.view.View;

import androidx.room.RoomDatabase;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ws.convert.adapter.FolderInfoAndFileInfoAdapter;
import com.ws.convert.event.WXPayRespEvent;
import com.ws.convert.mvp.view.activity.FolderActivity;

import java.util.List;

import app.convert.task.AddConvertedFilePresenter;
import app.convert.task.ConvertPresenter;
import app.convert.task.ConvertPresenter2;
import app.convert.task.UserPresenter;
import app.ui.BaseFragment;
import app.ui.contract.FileManagerView;
import app.ui.contract.FolderBrowseView;
import app.ui.contract.FolderPickerView;
import app.ui.contract.OrderView;
import app.dialogs.BottomPermissionDialog;
import app.dialogs.SingleChoiceDialog;

public final class DispatchingCallback implements Consumer, OnItemClickListener {

    public final Object target;
    public final int id;

    public DispatchingCallback(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void accept(Object o) {
        switch (id) {
            case 3: ((FolderBrowseView) ((AddConvertedFilePresenter) target).view).showFolderContents((List) o); break;
            // The emitted value is ignored for id 4; only its arrival triggers the progress
            // display.
            case 4: ((FileManagerView) ((ConvertPresenter2) target).view).onShowProgress(); break;
            case 5: ((FolderPickerView) ((ConvertPresenter) target).view).showFolderList((List) o); break;
            case 6: ((OrderView) ((UserPresenter) target).view).onOrderResponse(((WXPayRespEvent) o).getBaseResp()); break;
            default: {
                FolderActivity activity = (FolderActivity) target;
                CharSequence sequence = (CharSequence) o;
                FolderInfoAndFileInfoAdapter adapter = activity.adapter;
                // The keyword is stored before refreshList receives the full sourceList, so the
                // refresh sees the new keyword.
                adapter.searchKeyword = sequence;
                adapter.refreshList(adapter.sourceList);
                break;
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SingleChoiceDialog dialog = (SingleChoiceDialog) target;
        // The dialog is dismissed before the listener runs, and the item at position must be a
        // String or the cast fails.
        dialog.dismiss();
        dialog.listener.onItemSelected((String) adapter.getItem(position));
    }

}
