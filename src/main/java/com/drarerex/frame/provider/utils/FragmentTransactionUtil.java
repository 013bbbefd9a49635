package com.drarerex.frame.provider.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.drarerex.frame.R;
import com.drarerex.frame.view.fragment.BaseFragment;

public class FragmentTransactionUtil {

    private FragmentTransactionUtil() {
    }

    /**
     * Adds slide in and slide out animations to transaction
     *
     * @param fragmentManager Fragment Manager's instance
     * @param fragment        Next Fragment which is going to be opened
     * @return new transaction object
     */
    public static FragmentTransaction animation(FragmentManager fragmentManager, Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragment instanceof BaseFragment && ((BaseFragment) fragment).isAnimationActive()) {
            // Order is enter, exit, pop enter, pop exit, so back-stack pops reuse the same slide
            // pair.
            transaction.setCustomAnimations(
                    R.anim.slide_in_up,
                    R.anim.slide_out_down,
                    R.anim.slide_in_up,
                    R.anim.slide_out_down
            );
        } else {
            // Zero ids mean no animation for any of the four cases.
            transaction.setCustomAnimations(0, 0, 0, 0);
        }
        return transaction;
    }
}
