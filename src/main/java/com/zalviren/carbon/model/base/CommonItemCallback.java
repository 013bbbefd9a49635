package com.zalviren.carbon.model.base;

/**
 * A row of the common item lists: a picture with its alt text, a name, and a url that makes the
 * row clickable.
 */
public interface CommonItemCallback {

    String getName();

    String getPictureUrl();

    String getPictureAltText();

    boolean getPictureIsDecorative();

    /**
     * @return the url the row opens; an empty url makes the row plain
     */
    String getUrl();

    /**
     * @return where the url opens, e.g. "inApp"
     */
    String getWebPlatform();
}
