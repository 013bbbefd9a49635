package com.zalviren.carbon.dagger.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * One instance per MeSubComponent, the Me tab and its account and settings children.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface MeScope {
}
