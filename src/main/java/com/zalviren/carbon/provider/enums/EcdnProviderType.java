/*
 * Source-retained string constants naming provider types, one of them empty.
 */
package com.zalviren.carbon.provider.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EcdnProviderType {

    String EMPTY = "";
    String KOLLEKTIVE = "kollective";

}
