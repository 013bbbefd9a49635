package com.zalviren.carbon.dagger.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * One instance per shake (or image alt-text) subcomponent.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ShakeScope {
}
