/*
 * Provider that supplies the module's context to the graph. get() throws a NullPointerException
 * when the module holds null, and DaggerAppComponent wraps this provider in DoubleCheck so the
 * value is read only once.
 */
package ir.lorrilix.driver.application;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextProvider implements Provider<Context> {
    private final ContextModule module;

    public ContextProvider(ContextModule module) {
        this.module = module;
    }

    public static Context provideContext(ContextModule instance) {
        Context context = instance.getAppContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }

    public static ContextProvider create(ContextModule module) {
        return new ContextProvider(module);
    }

    @Override
    public Context get() {
        return provideContext(module);
    }
}
