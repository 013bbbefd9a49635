/*
 * Empty abstract base class with no members; only subclasses can be instantiated.
 */
package com.zalviren.carbon.provider.helper;

public abstract class HelperBase {
}
