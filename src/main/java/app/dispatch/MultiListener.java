/*
 * Single listener class that serves as an RxJava Consumer, a nickname callback and a list item
 * click listener. The stored kind selects what accept and onItemClick do. onName ignores kind and
 * always treats the owner as a UserInfoActivity. Each branch casts owner and the incoming value to
 * the types that branch expects. The creator must therefore pair each kind with a matching owner,
 * or the cast throws ClassCastException. Most branches forward the value to a presenter's view or
 * a dialog's listener.
 */
package app.dispatch;

import app.rx.RxTransformers;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import android.app.Activity;
import android.view.View;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ws.convert.R;
import com.ws.convert.adapter.FolderInfoAndFileInfoAdapter;
import com.ws.convert.data.bean.FolderInfo;
import com.ws.convert.data.bean.Result;
import com.ws.convert.data.bean.VideoResolutionSize;
import com.ws.convert.event.NewFileAddEvent;
import com.ws.convert.event.ToLoginEvent;
import com.ws.convert.event.WechatAuthRespEvent;
import com.ws.convert.mvp.view.activity.FolderActivity;
import com.ws.convert.mvp.view.activity.UserInfoActivity;

import java.util.List;
import java.util.Objects;

import app.convert.callbacks.VideoCompressListener;
import app.convert.task.AddConvertedFilePresenter;
import app.convert.task.BasePresenter;
import app.convert.task.ConvertPresenter;
import app.convert.task.ConvertPresenter2;
import app.convert.task.LoginPresenter;
import app.convert.task.MainEventPresenter;
import app.convert.task.UserStatusSubscriber;
import app.convert.task.WechatLoginPresenter;
import app.dialogs.ActionSheetDialog;
import app.dialogs.MoveToFolderDialog;
import app.dialogs.SelectionDialog;
import app.folder.HomeFragment;
import io.reactivex.functions.Consumer;
import app.file.FileInfoFactory;
import app.ui.binding.CompressActivityBinding;
import app.ui.contract.FileManagerView;
import app.ui.contract.FolderBrowseView;
import app.ui.contract.FolderPickerView;
import app.ui.contract.LoginView;
import app.ui.contract.PayResultView;
import app.ui.contract.VipPaymentView;

public final class MultiListener implements
        Consumer, ActionSheetDialog.NameListener,
        OnItemClickListener {

    /**
     * Selects the branch in accept and onItemClick. It is never checked against the owner's type.
     */
    public final int kind;
    /**
     * Cast to a different concrete type in each branch, such as a fragment, a presenter, an
     * activity or a dialog.
     */
    public final Object owner;

    public MultiListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onName(String nickName) {

        // Unlike the other callbacks, this ignores kind, so it works only when owner is a
        // UserInfoActivity.
        UserInfoActivity activity = (UserInfoActivity) owner;

        Objects.requireNonNull(activity);

        // An empty nickname shows a prompt and sends no request.
        if (StringUtils.isEmpty(nickName)) {
            activity.showToastResId(R.string.input_username);
        } else {
            WechatLoginPresenter presenter = (WechatLoginPresenter) activity.presenter;
            // Registering the subscription with addDisposable lets the presenter dispose it.
            // UserStatusSubscriber receives the nickname update response after the response and
            // scheduler transformers run.
            presenter.addDisposable(
                    presenter.repository.httpHelper.apiService
                            .updateNickName(nickName)
                            .compose(RxTransformers.response())
                            .compose(RxTransformers.schedulers())
                            .subscribeWith(new UserStatusSubscriber(presenter, presenter.view))
            );
        }
    }

    /** @noinspection unchecked*/
    @Override
    public void accept(Object object) {
        switch (kind) {
            // default is listed first but still matches only when no case 5 to 11 matches. It
            // covers every other kind, including those meant for onItemClick.
            default:
                HomeFragment presenter1 = (HomeFragment) owner;

                CharSequence query = (CharSequence) object;
                FolderInfoAndFileInfoAdapter adapter = presenter1.folderAdapter;
                // The keyword is stored before refreshList runs, so the refresh filters the full
                // source list against the new text.
                adapter.searchKeyword = query;
                adapter.refreshList(adapter.sourceList);
                break;
            // The event's contents are not read here. Its arrival only tells the view to show
            // progress.
            case 5:
                BasePresenter presenter = (AddConvertedFilePresenter) owner;

                NewFileAddEvent newFileAddEvent = (NewFileAddEvent) object;

                ((FolderBrowseView) presenter.view).onShowProgress();
                break;
            case 6:
                BasePresenter presenter3 = (ConvertPresenter2) owner;

                List list = (List) object;
                ((FileManagerView) presenter3.view).showFolderContents(list);
                break;
            case 7:
                BasePresenter presenter4 = (ConvertPresenter) owner;

                Result result = (Result) object;
                ((FolderPickerView) presenter4.view).showFolder((FolderInfo) result.getObject(),
                        (List) result.getObject2());
                break;
            case 8:
                BasePresenter presenter5 = (LoginPresenter) owner;

                // Kind 8 forwards the auth response to a LoginView, while kind 10 forwards the
                // same event type to a VipPaymentView.
                WechatAuthRespEvent event = (WechatAuthRespEvent) object;
                ((LoginView) presenter5.view).onAuthResponse(event.getBaseResp());
                break;
            case 9:
                BasePresenter presenter6 = (MainEventPresenter) owner;

                ToLoginEvent event1 = (ToLoginEvent) object;
                ((PayResultView) presenter6.view).onToLogin();
                break;
            case 10:
                BasePresenter p8 = (WechatLoginPresenter) owner;

                WechatAuthRespEvent respEvent = (WechatAuthRespEvent) object;
                ((VipPaymentView) p8.view).onVipResponse(respEvent.getBaseResp());
                break;
            case 11:
                FolderActivity activity = (FolderActivity) owner;

                // The Long value itself is ignored. Each emission only triggers the keyboard check
                // below.
                Long time = (Long) object;

                // toggleSoftInput flips the keyboard's state, so the visibility check stops it
                // from hiding a keyboard that is already shown.
                if (!KeyboardUtils.isSoftInputVisible((Activity) activity.context)) {
                    KeyboardUtils.toggleSoftInput();
                }
                break;
        }
    }

    /** @noinspection unchecked*/
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (kind) {
            // Every kind except 14 handles a resolution choice. The dialog's listener must be a
            // VideoCompressListener, and the item must be a String label.
            default:
                SelectionDialog dialog = (SelectionDialog) owner;

                // The dialog closes before the choice is applied, so a failing cast below still
                // leaves it closed.
                dialog.dismiss();
                SelectionDialog.SelectionListener selectionListener = dialog.listener;
                String item = (String) adapter.getItem(position);
                VideoCompressListener compressListener = (VideoCompressListener) selectionListener;
                // The same label sets the activity's resolution value and the visible text. For a
                // label like "720p", both show that one selection.
                compressListener.activity.resolution = VideoResolutionSize.getVideoResolutionSize(item);
                ((CompressActivityBinding) compressListener.activity.binding).resolutionText.setText(item);
                break;
            case 14:
                MoveToFolderDialog dialog2 = (MoveToFolderDialog) owner;

                // View types 1 to 3 map to choosing a folder, creating a folder and moving to
                // home. Any other type does nothing.
                int itemViewType = adapter.getItemViewType(position);
                if (itemViewType == 1) {
                    dialog2.listener.onFolderSelected((FolderInfo) adapter
                            .getItem(position));
                    dialog2.dismiss();
                } else if (itemViewType == 2) {
                    // The dialog stays open after a create-folder request, while types 1 and 3
                    // dismiss it after notifying the listener.
                    dialog2.listener.onCreateFolder();
                } else if (itemViewType == 3) {
                    dialog2.listener.onMoveToHome();
                    dialog2.dismiss();
                }
                break;
        }
    }
}
