/*
 * View contract for fragments with a toolbar, adding no members to BaseFragmentView.
 */
package com.drarerex.frame.view.fragment.toolbar;

import com.drarerex.frame.view.fragment.BaseFragmentView;

public interface BaseToolbarFragmentView extends BaseFragmentView {
}
