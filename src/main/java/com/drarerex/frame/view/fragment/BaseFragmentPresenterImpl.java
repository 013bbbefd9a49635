/*
 * Adds a delayed back press: 500 ms later, on the main thread, it calls activityBackPress on the
 * attached view and logs any exception, such as when the view is null by then.
 */
package com.drarerex.frame.view.fragment;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.drarerex.frame.view.base.BasePresenterImpl;

public abstract class BaseFragmentPresenterImpl<BaseViewType extends BaseFragmentView> extends BasePresenterImpl<BaseViewType> implements BaseFragmentPresenter<BaseViewType>{

    @Override
    public void activityBackPressDelayed() {
        new Handler(Looper.getMainLooper()).postDelayed( ()->{
            try {
            ((BaseFragmentView)view).activityBackPress();
            }catch (Exception e){
                Log.e(TAG, "removeSelfDelayed: ", e);
            }
        },500);
    }


}
