package ir.lorrilix.driver.application;

import android.content.Context;

import f.a.b;

import i.a.a;

public final class ContextProvider implements a<Context> {
    private final ContextModule module;

    public ContextProvider(ContextModule module) {
        this.module = module;
    }

    public static Context provideContext(ContextModule instance) {
        Context context = instance.getAppContext();
        b.d(context);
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
