/*
 * Handles back presses on the record screen in two stages. A press while the adapter is in select
 * mode only leaves select mode with no item position. A press outside select mode finishes
 * ConvertRecordActivity.
 */
package app.convert.callbacks;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.ws.convert.mvp.view.activity.ConvertRecordActivity;

public class ConvertRecordBackPressedCallback extends OnBackPressedCallback {

    public final ConvertRecordActivity activity;

    public ConvertRecordBackPressedCallback(ConvertRecordActivity activity, boolean enabled) {
        super(enabled);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        if (activity.adapter.selectMode) {
            activity.adapter.setSelectMode(false, RecyclerView.NO_POSITION);
        } else {
            ActivityUtils.finishActivity(ConvertRecordActivity.class, true);
        }
    }
}
