/*
 * Exposes the dagger.android DispatchingAndroidInjector that activities and fragments receive.
 */
package app.di;

import dagger.android.DispatchingAndroidInjector;

/**
 * The application's object graph, as the Application uses it: the injector of its activities and
 * fragments.
 */
public interface ApplicationComponent {

    DispatchingAndroidInjector<Object> activityInjector();
}
