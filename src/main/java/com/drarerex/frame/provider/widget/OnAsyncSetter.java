package com.drarerex.frame.provider.widget;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Callback for results that arrive later. Every method defaults to doing nothing, so subclasses
 * override only the form they use.
 */
public abstract class OnAsyncSetter<T> {

    public void onObjectResult(T object) {
    }

    /**
     * Like onObjectResult, for checks that fail by throwing.
     */
    public void onObjectResultWithException(T object) throws IOException {
    }

    public void onListResult(ArrayList<T> list) {
    }

    public void onStringResult(String input) {
    }

    public void onIntegerResult(int input) {
    }

    public void onBooleanResult(boolean input) {
    }

    public void onVoid() {
    }
}
