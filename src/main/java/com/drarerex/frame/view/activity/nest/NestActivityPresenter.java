/*
 * Toolbar activity presenter bound to NestActivityView, adding no methods.
 */
package com.drarerex.frame.view.activity.nest;

import com.drarerex.frame.view.activity.toolbar.BaseToolbarActivityPresenter;

public interface NestActivityPresenter extends BaseToolbarActivityPresenter<NestActivityView> {
}
