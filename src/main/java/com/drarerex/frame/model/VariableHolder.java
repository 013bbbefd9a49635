/*
 * Carries a value, an OnAsyncSetter callback and an optional key as one Serializable object. The
 * callback is transient, so after deserialization getOnAsyncSetter returns null while the value
 * and key are restored. Serializing needs the value itself to be serializable.
 */
package com.drarerex.frame.model;

import com.drarerex.frame.provider.widget.OnAsyncSetter;

import java.io.Serializable;

public class VariableHolder implements Serializable {

    private static final long serialVersionUID = 1312919568060587680L;
    private final Object variable;
    private final transient OnAsyncSetter<Object> onAsyncSetter;
    private final String optionalKey;

    public VariableHolder(Object variable, OnAsyncSetter<Object> onAsyncSetter) {
        this(variable, onAsyncSetter, null);
    }

    public VariableHolder(Object variable, OnAsyncSetter<Object> onAsyncSetter, String optionalKey) {
        this.variable = variable;
        this.onAsyncSetter = onAsyncSetter;
        this.optionalKey = optionalKey;
    }

    public OnAsyncSetter<Object> getOnAsyncSetter() {
        return onAsyncSetter;
    }

    public String getOptionalKey() {
        return optionalKey;
    }

    public Object getVariable() {
        return variable;
    }
}
