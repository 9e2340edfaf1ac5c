package com.quarivik.supercleaner.core;

import android.app.Application;

public final class ApplicationInitializer extends LambdaBase implements Function0 {

    public final Application application;

    public ApplicationInitializer(Application application) {
        super(0);
        this.application = application;
    }

    @Override
    public Object invoke() {
        Application family = this.application;
        ApplicationRegistry.register(family, new ApplicationEntry(family));
        return NoResult.INSTANCE;
    }
}
