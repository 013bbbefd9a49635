package com.zalviren.carbon.provider.manager.error;

import com.drarerex.frame.provider.utils.exception.ServerException;

/**
 * Tells whether a request failed because the backend answered with a 5xx status; the network
 * managers raise those as {@link ServerException}.
 */
public class InternalServerErrorManager {

    private InternalServerErrorManager() {
    }

    /**
     * True when the throwable, or one of its causes, is a {@link ServerException}.
     */
    public static boolean checkIfServerError(Throwable throwable) {
        Throwable cause = throwable;
        while (cause != null) {
            if (cause instanceof ServerException) {
                return true;
            }
            if (cause.getCause() == cause) {
                break;
            }
            cause = cause.getCause();
        }
        return false;
    }
}
