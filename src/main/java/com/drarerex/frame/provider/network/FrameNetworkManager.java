package com.drarerex.frame.provider.network;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.apollographql.apollo.ApolloClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarerex.frame.R;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.network.converter.FrameConverterFactory;
import com.drarerex.frame.provider.network.converter.holder.RequestHolder;
import com.drarerex.frame.provider.network.converter.holder.ResponseHolder;
import com.drarerex.frame.provider.network.error.exception.NoConnectionException;
import com.drarerex.frame.provider.network.error.exception.NoContentException;
import com.drarerex.frame.provider.network.retrofitadapter.RxOnSchedulerCallAdapterFactory;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.NetworkUtil;
import com.drarerex.frame.provider.utils.Preconditions;
import com.drarerex.frame.provider.utils.PropertyUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncGetter;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The base class for Network Manager.
 *
 <p>
 <strong>Warning!</strong> <u>ANY CHANGE</u> in this file <u>CAN AFFECT ALL</u> inherited classes. <br>
 So do not edit it without an extreme need.
 <p>
 If you have specific code than DO IT INSIDE inherited class.
 */
public class FrameNetworkManager {

    /**
     * Timeouts.
     */
    protected static final int READ_TIMEOUT_SEC = 600;
    protected static final int CONNECT_TIMEOUT_SEC = 4;

    /**
     * Cache size.
     */
    protected static final int CACHE_SIZE_BYTES = 20 * 1024 * 1024;
    protected final String TAG = getClass().getSimpleName();

    /** For Builder --> not protected, but public.
     * Be advised to make USAGES --> protected
     *
     * Network Manager. Override it in your inherited classes
     *
     * @param <NETWORK_MANAGER_TYPE> We need this generic to provide type of NetworkManager
     * @param <BUILDER_TYPE> We need this generic so our subclasses don't have to overwrite builder methods
     */
    public static abstract class Builder<NETWORK_MANAGER_TYPE extends FrameNetworkManager, BUILDER_TYPE extends Builder<NETWORK_MANAGER_TYPE, BUILDER_TYPE>> {

        private final static String DEFAULT_PROPERTIES_FILE_NAME = "url.properties";
        private final static String DEFAULT_PROPERTIES_KEY = "base_url";
        private final static String DEFAULT_PROPERTIES_KEY_GRAPH_QL = "base_url_graph_ql";

        private final Context context;
        private String fileName = DEFAULT_PROPERTIES_FILE_NAME;
        private String key = DEFAULT_PROPERTIES_KEY;
        private String baseUrl = "";
        private String keyGraphQl = DEFAULT_PROPERTIES_KEY_GRAPH_QL;
        private String baseUrlGraphQl = "";

        private Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        public Builder(Context context) {
            Preconditions.checkNotNull(context);
            this.context = context;
        }

        public abstract NETWORK_MANAGER_TYPE build();

        @SuppressWarnings("unchecked")
        public BUILDER_TYPE from(String fileName) {
            this.fileName = fileName;
            Preconditions.checkNotNull(fileName);
            return (BUILDER_TYPE) this;
        }

        @SuppressWarnings("unchecked")
        public BUILDER_TYPE key(String key) {
            this.key = key;
            Preconditions.checkNotNull(key);
            return (BUILDER_TYPE) this;
        }

        @SuppressWarnings("unchecked")
        public BUILDER_TYPE keyGraphQl(String keyGraphQl) {
            this.keyGraphQl = keyGraphQl;
            Preconditions.checkNotNull(keyGraphQl);
            return (BUILDER_TYPE) this;
        }

        @SuppressWarnings("unchecked")
        public BUILDER_TYPE gson(Gson gson) {
            this.gson = Preconditions.checkNotNull(gson);
            return (BUILDER_TYPE) this;
        }

        @SuppressWarnings("unchecked")
        public BUILDER_TYPE baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            Preconditions.checkNotNull(baseUrl);
            return (BUILDER_TYPE) this;
        }

        @SuppressWarnings("unchecked")
        public BUILDER_TYPE baseUrlGraphQl(String baseUrlGraphQl) {
            this.baseUrlGraphQl = baseUrlGraphQl;
            Preconditions.checkNotNull(baseUrlGraphQl);
            return (BUILDER_TYPE) this;
        }
    }

    /**
     * Base width Retrofit & gson settings.
     */
    protected FrameNetworkManager(Builder<? extends FrameNetworkManager, ?> builder) {

        String baseUrl = TextUtilsFrame.isNotEmpty(builder.baseUrl) ?
                builder.baseUrl : PropertyUtils.getValueForKey(builder.context, builder.fileName, builder.key);

        final Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(Preconditions.checkNotNull(baseUrl, "No value found for key %s in file %s", builder.key, builder.fileName))
                .addCallAdapterFactory(initCallAdapterFactory());

        Converter.Factory[] converterFactories = initConverterFactoryArray();
        if (ListUtils.isListNotEmpty(converterFactories)) {
            for (Converter.Factory factory : converterFactories) {
                retrofitBuilder.addConverterFactory(factory);
            }
        }

        retrofitBuilder.addConverterFactory(
                FrameConverterFactory.create(
                        GsonConverterFactory.create(builder.gson),
                        initAsyncResponseConverter(),
                        initAsyncRequestConverter()));

        OkHttpClient client = initOkHttpClient(builder.context, builder.gson);
        initServices(retrofitBuilder
                .client(client)
                .build()
        );

        String baseUrlGraphQl = TextUtilsFrame.isNotEmpty(builder.baseUrlGraphQl) ?
                builder.baseUrlGraphQl : PropertyUtils.getValueForKey(builder.context, builder.fileName, builder.keyGraphQl);

        if (baseUrlGraphQl != null && TextUtilsFrame.isNotEmpty(baseUrlGraphQl)) {
            initServices(ApolloClient.builder()
                    .serverUrl(baseUrlGraphQl)
                    .okHttpClient(client)
                    .build());
        }
    }


    /**
     * Init retrofit services.
     * Just handle ANY service here.
     *
     * @param retrofit
     */
    protected void initServices(Retrofit retrofit) {
    }

    /**
     * Init GraphQl services.
     * Just handle ANY service here.
     *
     * @param apolloClient
     */
    protected void initServices(ApolloClient apolloClient) {
    }


    /**
     * It will work only with convertor lambda like:
     * <pre>
     * <code>
     *
     * &#064;Nullable
     * &#064;Override
     * protected OnAsyncGetter<RequestBody, RequestHolder<?>> initAsyncRequestConverter() {
     * return sourceObject -> null;
     * }
     *
     * &#064;Nullable
     * &#064;Override
     * protected OnAsyncGetter<?, ResponseHolder> initAsyncResponseConverter() {
     * return sourceObject -> null;
     * }
     *
     * </code>
     * </pre>
     * <p>
     * <strong>You have to</strong> handle only <strong>needed converter rest return null</strong>.
     */
    @Nullable
    protected OnAsyncGetter<RequestBody, RequestHolder<?>> initAsyncRequestConverter() {
        return null;
    }

    @Nullable
    protected OnAsyncGetter<?, ResponseHolder> initAsyncResponseConverter() {
        return null;
    }

    /**
     * Standard call adapter.
     * DON't change it !!!
     *
     * @return {@link RxOnSchedulerCallAdapterFactory}
     */
    @NonNull
    protected CallAdapter.Factory initCallAdapterFactory() {
        return new RxOnSchedulerCallAdapterFactory();
    }

    /**
     * Provide any converters you need.
     *
     * @return array of {@link retrofit2.Converter.Factory}
     */
    @Nullable
    protected Converter.Factory[] initConverterFactoryArray() {
        return null;
    }

    protected OkHttpClient initOkHttpClient(final Context context, final Gson gson) {
        OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder();
        httpClient
                .readTimeout(READ_TIMEOUT_SEC, TimeUnit.SECONDS)
                .connectTimeout(CONNECT_TIMEOUT_SEC, TimeUnit.SECONDS);

        httpClient.cache(new Cache(context.getCacheDir(), CACHE_SIZE_BYTES));

        // Add our own interceptors
        httpClient.addInterceptor(chain -> {
            Request request = initRequest(chain.request());

            request.url().toString();

            System.nanoTime();
            Response response = chain.proceed(request);
            System.nanoTime();

            response = handleResponse(response, gson);

            return response;
        });

        return httpClient.build();
    }

    protected Response handleResponse(Response response, Gson gson) throws IOException {

        Logger.d(TAG, "handleResponse() called with: response = [" + response + "], gson = [" + gson + "]");

        // TODO handle error model.
        if (response.code() == HttpURLConnection.HTTP_NO_CONTENT) {
            throw new NoContentException(response);
        }

        return response;
    }

    /**
     * You may add additional handling: auth header, token etc.
     *
     * @return {@link Request}
     */
    protected Request initRequest(Request request) throws NoConnectionException {

        if (!NetworkUtil.isOnline()) {
            throw new NoConnectionException(ResourceHelper.getStringById(R.string.error_no_connection));
        }

        return request;
    }
}
