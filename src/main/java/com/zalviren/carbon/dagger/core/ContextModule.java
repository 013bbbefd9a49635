package com.zalviren.carbon.dagger.core;

import android.content.Context;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.dagger.scope.ApplicationScope;

import dagger.Provides;

import javax.inject.Inject;

/**
 * Hands the application object to the graph, both as the CarbonApp and as its Context.
 */
@dagger.Module
public class ContextModule {

    private final CarbonApp carbonApp;

    public ContextModule(CarbonApp carbonApp) {
        this.carbonApp = carbonApp;
    }

    @Provides
    @Inject
    @ApplicationScope
    Context provideContext() {
        return carbonApp;
    }

    @Provides
    @Inject
    @ApplicationScope
    CarbonApp provideCarbonApp() {
        return carbonApp;
    }
}
