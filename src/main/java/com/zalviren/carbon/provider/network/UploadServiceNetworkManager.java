/*
 * Sets up a separate client for the upload service. It shares the base error handling and JSON
 * parsing, creates only the UploadService proxy and sends the app language in Accept-Language.
 * Unlike the main client, it adds no authorization, version or app ID headers of its own, and its
 * builder needs nothing beyond a context.
 */
package com.zalviren.carbon.provider.network;

import android.content.Context;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.provider.network.service.UploadService;
import com.drarerex.frame.provider.manager.LocaleManager;
import com.drarerex.frame.provider.network.error.exception.NoConnectionException;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import okhttp3.Request;

import retrofit2.Retrofit;

public class UploadServiceNetworkManager extends BaseCarbonNetworkManager {

    /**
     * A standard HTTP header, where the main client uses its custom Locale header instead.
     */
    protected static final String UPLOAD_SERVICE_LANGUAGE_HEADER = "Accept-Language";

    /**
     * Null until initServices has run with a Retrofit instance.
     */
    private UploadService uploadService;

    @SuppressWarnings("unchecked")
    public static final class Builder extends BaseCarbonNetworkManager.Builder<UploadServiceNetworkManager> {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public UploadServiceNetworkManager build() {
            return new UploadServiceNetworkManager(this);
        }
    }

    protected UploadServiceNetworkManager(Builder builder) {
        super(builder);
    }

    public UploadService getUploadService() {
        return uploadService;
    }

    @Override
    protected okhttp3.Request initRequest(okhttp3.Request request) throws NoConnectionException {
        // Replaces any existing Accept-Language value. With an empty language the request keeps
        // whatever the superclass set.
        request = super.initRequest(request);
        Request.Builder requestBuilder = request.newBuilder();

        String language = LocaleManager.getLanguage(CarbonApp.getInstance());
        if (TextUtilsFrame.isNotEmpty(language)) {
            requestBuilder.removeHeader(UPLOAD_SERVICE_LANGUAGE_HEADER).addHeader(UPLOAD_SERVICE_LANGUAGE_HEADER, language);
        }

        return requestBuilder.build();
    }

    @Override
    protected void initServices(Retrofit retrofit) {
        super.initServices(retrofit);

        // The only service this manager exposes.
        uploadService = retrofit.create(UploadService.class);
    }
}
