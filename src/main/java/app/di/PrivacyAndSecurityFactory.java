package app.di;

import com.ws.convert.mvp.view.activity.PrivacyAndSecurityActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;
import listener.CompressErrorListener;

/**
 * Factory for PrivacyAndSecurityInjector. The listener argument is not stored, so passing null is
 * fine.
 */
public final class PrivacyAndSecurityFactory implements AndroidInjector.Factory {
    public final AppComponent component;

    public PrivacyAndSecurityFactory(AppComponent component, CompressErrorListener compressErrorListener) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object arg0) {
        // A null activity fails here with NullPointerException, before the cast can run.
        Objects.requireNonNull(arg0);
        return new PrivacyAndSecurityInjector(component, (PrivacyAndSecurityActivity) arg0);
    }

}
