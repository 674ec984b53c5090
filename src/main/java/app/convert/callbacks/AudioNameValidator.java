package app.convert.callbacks;

import com.blankj.utilcode.util.StringUtils;
import com.ws.convert.R;
import com.ws.convert.mvp.view.activity.AudioDetailActivity;

import app.dialogs.ActionSheetDialog;

public class AudioNameValidator implements ActionSheetDialog.NameValidator {
    public final AudioDetailActivity activity;

    public AudioNameValidator(AudioDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * When StringUtils.isEmpty(input) holds, shows the empty-name toast and rejects the name. Any other
     * input is accepted as typed.
     */
    @Override
    public boolean validate(final String input) {
        if (StringUtils.isEmpty(input)) {
            activity.showToastResId(R.string.msg_name_cannot_be_empty);
            return false;
        }
        return true;
    }
}
