/*
 * Sets up the network manager for the viewer count service. Each request first goes through the
 * base setup, then gets the app's current language as a single Accept-Language header.
 * initServices creates the Retrofit ViewerCountService from the Retrofit it is given. Instances
 * come only from the Builder.
 */
package com.zalviren.carbon.provider.network;

import android.content.Context;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.provider.network.service.ViewerCountService;
import com.drarerex.frame.provider.manager.LocaleManager;
import com.drarerex.frame.provider.network.error.exception.NoConnectionException;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import okhttp3.Request;

import retrofit2.Retrofit;

/**
 * Manager for the viewer count service. Like the upload service, it sends Accept-Language in place
 * of the Locale header and adds no authorization or app headers; the service identifies the topic
 * and the user through its own headers.
 */
public class ViewerCountServiceNetworkManager extends BaseCarbonNetworkManager {

    /**
     * The header is both removed and added in initRequest, so each request carries only one
     * Accept-Language line.
     */
    protected static final String VIEWER_COUNT_SERVICE_LANGUAGE_HEADER = "Accept-Language";

    /**
     * Set in initServices; until that has run, getViewerCountService returns null.
     */
    private ViewerCountService viewerCountService;

    /**
     * Concrete builder that fixes the generic base builder to this manager type, so build() hands
     * back a ViewerCountServiceNetworkManager directly.
     */
    @SuppressWarnings("unchecked")
    public static final class Builder extends BaseCarbonNetworkManager.Builder<ViewerCountServiceNetworkManager> {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public ViewerCountServiceNetworkManager build() {
            return new ViewerCountServiceNetworkManager(this);
        }
    }

    /**
     * Protected, so outside code goes through Builder.build(), which passes the builder here for
     * the base class to read.
     */
    protected ViewerCountServiceNetworkManager(Builder builder) {
        super(builder);
    }

    public ViewerCountService getViewerCountService() {
        return viewerCountService;
    }

    @Override
    protected okhttp3.Request initRequest(okhttp3.Request request) throws NoConnectionException {
        // The base setup runs first, so any Accept-Language it sets is in place before the
        // language header below replaces it.
        request = super.initRequest(request);
        Request.Builder requestBuilder = request.newBuilder();

        // The language is read from the app instance on every request, so a language switch
        // applies to the next call without rebuilding the manager.
        String language = LocaleManager.getLanguage(CarbonApp.getInstance());
        // With an empty language, the request keeps whatever Accept-Language the base setup left,
        // if any.
        if (TextUtilsFrame.isNotEmpty(language)) {
            requestBuilder.removeHeader(VIEWER_COUNT_SERVICE_LANGUAGE_HEADER).addHeader(VIEWER_COUNT_SERVICE_LANGUAGE_HEADER, language);
        }

        return requestBuilder.build();
    }

    @Override
    protected void initServices(Retrofit retrofit) {
        // The base services are created first from the same Retrofit, and then the viewer count
        // proxy is added.
        super.initServices(retrofit);

        viewerCountService = retrofit.create(ViewerCountService.class);
    }
}
