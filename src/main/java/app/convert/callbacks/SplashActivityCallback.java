package app.convert.callbacks;

import com.ws.convert.mvp.view.activity.SplashActivity;


import app.dialogs.AgreementDialog;

/**
 * Holds the splash activity for the agreement dialog and overrides no callback methods.
 */
public class SplashActivityCallback implements AgreementDialog.AgreementCallback {
    public final SplashActivity activity;

    public SplashActivityCallback(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * The user accepted the privacy agreement: it is recorded and the start goes on.
     */
    @Override
    public void onAgree() {
        activity.presenter.setPolicyAgreed(true);
        activity.startNext();
    }
}
