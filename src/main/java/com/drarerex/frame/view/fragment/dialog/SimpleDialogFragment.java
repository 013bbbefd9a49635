/*
 * Dialog fragment base whose view and presenter factories return null, so a subclass only fixes
 * the generic types.
 */
package com.drarerex.frame.view.fragment.dialog;

import androidx.viewbinding.ViewBinding;

public abstract class SimpleDialogFragment<ViewBindingType extends ViewBinding,
        V extends BaseDialogFragmentView,
        P extends BaseDialogFragmentPresenter<V>
        > extends
        BaseDialogFragment<ViewBindingType,V,P> {


    @Override
    protected V initBaseView() {
        return null;
    }

    @Override
    protected P initPresenter() {
        return null;
    }


}
