/*
 * Builds a delimited string part by part; toString can be called at any point and returns the
 * parts added so far.
 */
package com.drarerex.frame.provider.utils;

/**
 * Joins the added parts with the delimiter, e.g. "3,7".
 */
public class StringJoinerFrame {

    private final String delimiter;
    private final StringBuilder builder = new StringBuilder();
    /**
     * Tracks whether any part was added, so the delimiter goes only between parts and never before
     * the first one.
     */
    private boolean isEmpty = true;

    public StringJoinerFrame(String delimiter) {
        this.delimiter = delimiter;
    }

    public StringJoinerFrame add(CharSequence part) {
        if (!isEmpty) {
            builder.append(delimiter);
        }
        builder.append(part);
        isEmpty = false;
        return this;
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
