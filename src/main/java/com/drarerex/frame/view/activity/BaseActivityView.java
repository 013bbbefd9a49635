/*
 * Base view that can also hand out its own BaseActivity.
 */
package com.drarerex.frame.view.activity;

import com.drarerex.frame.view.base.BaseView;

public interface BaseActivityView extends BaseView {

    BaseActivity getSelfActivity();
}
