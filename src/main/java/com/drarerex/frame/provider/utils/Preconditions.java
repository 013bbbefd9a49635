package com.drarerex.frame.provider.utils;

/**
 * Argument checks that throw NullPointerException with a readable message.
 */
public class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * The message is built with String.format from the template and its arguments.
     */
    public static <T> T checkNotNull(T reference, String errorMessageTemplate, Object... errorMessageArgs) {
        if (reference == null) {
            throw new NullPointerException(String.format(String.valueOf(errorMessageTemplate), errorMessageArgs));
        }
        return reference;
    }

    /**
     * Every one of the references must be non-null.
     */
    public static void checkNotNull(String errorMessage, Object[] references) {
        checkNotNull(references, errorMessage);
        for (Object reference : references) {
            checkNotNull(reference, errorMessage);
        }
    }
}
