// Stand-in for Sandrios camera com.sandrios.sandriosCamera.internal.ui.model.Media.
package com.sandrios.sandriosCamera.internal.ui.model;

import java.io.Serializable;

/**
 * A captured or picked file: its path and its type (0 image, 1 video).
 */
public class Media implements Serializable {

    private static final long serialVersionUID = 1L;

    private int type;
    private String path;

    public Media() {
    }

    public Media(int type, String path) {
        this.type = type;
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
