package app.convert.callbacks;

import com.ws.convert.mvp.view.activity.SplashActivity;

import app.dialogs.AgreementDialog;

/**
 * Holds the splash activity for the agreement dialog and declares no methods.
 */
public class SplashListenerAdapter implements AgreementDialog.AgreementDelegate {
    public final SplashActivity activity;

    public SplashListenerAdapter(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * The user refused the privacy agreement: the app is left.
     */
    @Override
    public void onDisagree() {
        activity.finish();
    }
}
