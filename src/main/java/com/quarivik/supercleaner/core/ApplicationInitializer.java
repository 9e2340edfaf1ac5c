/*
 * Deferred action that, when invoked, registers the held application under a new ApplicationEntry
 * wrapping that same application, then returns NoResult.INSTANCE in place of a value.
 */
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
        ApplicationRegistry.register(application, new ApplicationEntry(application));
        return NoResult.INSTANCE;
    }
}
