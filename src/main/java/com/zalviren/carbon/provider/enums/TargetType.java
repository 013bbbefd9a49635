/*
 * Source-retained lowercase string constants naming kinds of target, including an explicit
 * no-target value.
 */
package com.zalviren.carbon.provider.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TargetType {
    String SESSION = "session";
    String COMPONENT = "component";
    String ITEM = "item";
    String EXTERNAL = "external";
    String NO_TARGET = "no_target";
}
