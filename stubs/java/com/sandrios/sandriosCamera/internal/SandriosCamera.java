// Stand-in for Sandrios camera com.sandrios.sandriosCamera.internal.SandriosCamera (its constants).
package com.sandrios.sandriosCamera.internal;

/**
 * The keys of the camera screens' result.
 */
public final class SandriosCamera {

    /**
     * The request code the camera screens are started for.
     */
    public static final int REQUEST_CODE = 3000;

    /**
     * The result extra holding the captured Media.
     */
    public static final String MEDIA = "media";

    private SandriosCamera() {
    }
}
