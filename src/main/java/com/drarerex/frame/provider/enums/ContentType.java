package com.drarerex.frame.provider.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention keeps this annotation out of compiled classes; only the String constants are
 * used at runtime. DOCUMENT, OTHER and VIDEO are bare words, not MIME types.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ContentType {

    /**
     * The constant APPLICATION_JSON.
     */
    String APPLICATION_JSON = "application/json";
    /**
     * The constant APPLICATION_JSON_API.
     */
    String APPLICATION_JSON_API = "application/vnd.api+json";
    /**
     * The constant DOCUMENT.
     */
    String DOCUMENT = "document";
    /**
     * The constant OPEN_XML_FORMATS.
     */
    String OPEN_XML_FORMATS = "application/vnd.openxmlformats";
    /**
     * The constant OTHER.
     */
    String OTHER = "other";
    /**
     * The constant PDF.
     */
    String PDF = "application/pdf";
    /**
     * The constant TXT.
     */
    String TXT = "text/plain";
    /**
     * The constant VIDEO.
     */
    String VIDEO = "video";

}
