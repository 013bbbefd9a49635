package com.drarerex.frame.provider.widget;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Callback for results that arrive later. Every method defaults to doing nothing, so implementers
 * override only the form they use.
 */
public interface OnAsyncSetter<T> {

    default void onObjectResult(T object) {
    }

    /**
     * Like onObjectResult, for checks that fail by throwing.
     */
    default void onObjectResultWithException(T object) throws IOException {
    }

    default void onListResult(ArrayList<T> list) {
    }

    default void onStringResult(String input) {
    }

    default void onIntegerResult(int input) {
    }

    default void onBooleanResult(boolean input) {
    }

    default void onVoid() {
    }
}
