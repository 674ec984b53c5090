/*
 * Turns two module methods into providers, selected by kind, casting module to the matching class
 * on each get.
 */
package modules;

import javax.inject.Provider;

/**
 * Two factories in one: kind 0 builds the database from module (the DatabaseModule), kind 1 the
 * plain download client from module (the NetworkModule).
 */
public final class DbAccessModule<T> implements Provider<T> {
    public final Object module;
    public final int kind;

    public DbAccessModule(Object module, int kind) {
        this.module = module;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        // The kind must match the module's class, or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                return (T) ((DatabaseModule) module).provideDatabase();
            case 1:
                return (T) ((NetworkModule) module).provideDownloadClient();
            default:
                // Any other kind fails on the first get.
                throw new AssertionError(kind);
        }
    }
}
