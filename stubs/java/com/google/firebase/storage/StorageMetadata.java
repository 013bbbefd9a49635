// Stand-in for Cloud Storage for Firebase's com.google.firebase.storage.StorageMetadata: content type and custom metadata of an object.
package com.google.firebase.storage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the Firebase class, with getContentType and getCustomMetadata, this stub gives its values
 * out only through toString.
 */
public class StorageMetadata {

    private final String contentType;
    private final Map<String, String> customMetadata;

    private StorageMetadata(String contentType, Map<String, String> customMetadata) {
        this.contentType = contentType;
        this.customMetadata = customMetadata;
    }

    @NonNull
    @Override
    public String toString() {
        return "StorageMetadata{contentType=" + contentType + ", customMetadata=" + customMetadata + "}";
    }

    public static class Builder {
        private String contentType;
        private final Map<String, String> customMetadata = new HashMap<>();

        @NonNull
        public Builder setContentType(@Nullable String contentType) {
            this.contentType = contentType;
            return this;
        }

        @NonNull
        public Builder setCustomMetadata(@NonNull String key, @Nullable String value) {
            customMetadata.put(key, value);
            return this;
        }

        @NonNull
        public StorageMetadata build() {
            return new StorageMetadata(contentType, new HashMap<>(customMetadata));
        }
    }
}
