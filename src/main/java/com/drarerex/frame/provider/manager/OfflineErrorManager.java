package com.drarerex.frame.provider.manager;

import com.drarerex.frame.provider.network.error.exception.NoConnectionException;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Tells whether an error comes from the device being offline or the server being unreachable.
 */
public class OfflineErrorManager {

    private OfflineErrorManager() {
    }

    /**
     * Looks at the throwable and its causes.
     */
    public static boolean checkIfOfflineError(Throwable throwable) {
        Throwable current = throwable;
        while (current != null) {
            if (current instanceof NoConnectionException
                    || current instanceof UnknownHostException
                    || current instanceof ConnectException
                    || current instanceof NoRouteToHostException
                    || current instanceof SocketTimeoutException) {
                return true;
            }
            if (current.getCause() == current) {
                break;
            }
            current = current.getCause();
        }
        return false;
    }
}
