package com.zalviren.carbon.dagger.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * One instance per HomeControllerComponent, built for the signed-in home screen.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface HomeControllerScope {
}
