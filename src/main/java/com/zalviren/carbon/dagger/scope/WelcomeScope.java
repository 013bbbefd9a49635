package com.zalviren.carbon.dagger.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * One instance per WelcomeControllerComponent, the sign-in and sign-up flow.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface WelcomeScope {
}
