/*
 * Adds backend error handling on top of the frame network manager for Carbon requests. A failed
 * HTTP response goes through handleResponse, which turns 5xx and 401 into exceptions and passes
 * 403 to a hook. For a handled content type it then reads the body, parses it into a
 * BaseResponseModel and runs checkError. A successful Retrofit result reaches checkError through
 * the call adapter instead. checkError reports backend errors to the telemetry listener and throws
 * OnPurposeException for error type 1. Otherwise it passes the model to handleBaseResponseModel,
 * which subclasses override along with the handled types and the parser.
 */
package com.zalviren.carbon.provider.network;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.model.response.BaseResponse;
import com.zalviren.carbon.model.response.BaseResponseModel;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.google.gson.Gson;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.network.FrameNetworkManager;
import com.drarerex.frame.provider.network.retrofitadapter.RxOnSchedulerCallAdapterFactory;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.utils.exception.AuthException;
import com.drarerex.frame.provider.utils.exception.OnPurposeException;
import com.drarerex.frame.provider.utils.exception.ServerException;
import com.drarerex.frame.provider.widget.OnAsyncSetter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseCarbonNetworkManager extends FrameNetworkManager {

    /**
     * Receives backend error reports. It comes from the builder and is used in logErrorEvent
     * without a null check, so a listener has to be supplied for any manager that can log errors.
     */
    private final CarbonTelemetryListener telemetry;

    /**
     * Substrings searched for in a response's Content-Type to decide whether its body is parsed
     * for errors. It is filled once in the constructor from initHandledResponseTypes.
     */
    protected final Set<String> handledResponseTypes;

    /**
     * Generic builder, so that chained setters return Builder<MANAGER_TYPE> and each subclass
     * builder builds its own manager type.
     */
    @SuppressWarnings({"unchecked"})
    public abstract static class Builder<MANAGER_TYPE extends BaseCarbonNetworkManager> extends FrameNetworkManager.Builder<MANAGER_TYPE, Builder<MANAGER_TYPE>> {

        protected CarbonTelemetryListener telemetry;

        public Builder(Context context) {
            super(context);
        }

        // The builder does not require this setter, but the manager reports errors through the
        // listener it stores.
        public Builder<MANAGER_TYPE> telemetryListener(CarbonTelemetryListener telemetryListener) {
            this.telemetry = telemetryListener;
            return this;
        }
    }

    /**
     * Reports a non-successful HTTP response; a null response is skipped.
     */
    protected void logErrorEvent(Response baseResponse) {
        if (baseResponse != null) {
            telemetry.logBackendError(baseResponse);
        }
    }

    /**
     * Only models that carry an Error are reported. baseResponse must be non-null, because
     * getError() is called on it directly; checkError calls this only after its own null check.
     */
    protected void logErrorEvent(BaseResponseModel baseResponse) {
        BreadcrumbHelper.d(TAG, "logErrorEvent() called with: baseResponse = [" + baseResponse + "]");
        com.zalviren.carbon.model.entity.Error error = baseResponse.getError();
        if (error != null) {
            telemetry.logBackendError(error, baseResponse);
        }
    }

    protected BaseCarbonNetworkManager(Builder<?> builder) {
        super(builder);

        telemetry = builder.telemetry;

        // initHandledResponseTypes is overridable and runs here, before any subclass constructor
        // body, so an override must not read subclass fields.
        handledResponseTypes = initHandledResponseTypes();
    }

    /**
     * Matches by substring, so media type parameters don't matter: "application/json;
     * charset=utf-8" contains "application/json" and gives true. A null or empty content type
     * gives false.
     */
    protected boolean checkContentTypeContainsHandledTypes(String responseContentType) {
        if (TextUtilsFrame.isNotEmpty(responseContentType)) {
            for (String type : handledResponseTypes) {
                if (responseContentType.contains(type)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A null model does nothing. An Error of type 1 throws OnPurposeException, and then
     * handleBaseResponseModel is skipped. Any other type, or no Error at all, is logged where
     * needed and then passed to handleBaseResponseModel.
     */
    protected void checkError(@Nullable BaseResponseModel baseResponse, String requestUrl) throws IOException {
        if (baseResponse != null) {
            com.zalviren.carbon.model.entity.Error error = baseResponse.getError();
            if (error != null) {
                int type = error.getType();
                String title = baseResponse.getRetTitle();
                String message = baseResponse.getRetMessage();
                // The detailed text holds only while logErrorEvent reports it. It is then reset to
                // the plain server message, which is what later readers of the Error see.
                String errorMessage = "requestUrl: " + requestUrl + " checkBaseResponse: type: " + type + " code: " + baseResponse.getRetCode() + " title: " + title + " message: " + message;
                error.setErrorMessage(errorMessage);
                baseResponse.setError(error);
                logErrorEvent(baseResponse);
                error.setErrorMessage(message);
                // Only type 1 has a case. Other error types are logged, but they are not thrown
                // here.
                switch (type) {
                    case 1: {
                        OnPurposeException e = new OnPurposeException(baseResponse.getRetCode(), title, message);
                        Logger.e(TAG, errorMessage);
                        throw e;
                    }
                }
            }
            handleBaseResponseModel(baseResponse);
        }
    }

    /**
     * Returns the response unchanged when there is no body, no content type or an unhandled type.
     * Otherwise it returns the rebuilt response from parseResponse.
     */
    protected Response checkOkHttpResponse(@NonNull Response response, Gson gson) throws IOException {
        ResponseBody body = response.body();
        if (body != null) {
            String requestUrl = response.request().url().toString();
            MediaType contentType = body.contentType();
            if (contentType != null) {
                String responseContentType = contentType.toString();
                Logger.d(TAG, "handleResponse: contentType: " + responseContentType);
                if (checkContentTypeContainsHandledTypes(responseContentType)) {
                    response = parseResponse(requestUrl, responseContentType, body, response, gson, contentType);
                }
            }
        }
        return response;
    }

    /**
     * Hook for every non-null model that got through checkError without throwing; the base version
     * only logs it.
     */
    protected void handleBaseResponseModel(BaseResponseModel baseResponse) {
        Logger.d(TAG, "handleBaseResponseModel: " + baseResponse);
    }

    /**
     * Hook for HTTP 403. Processing continues after it returns.
     */
    protected void handleHttpForbiddenResponse(Response response) {
        Logger.d(TAG, "handleHttpForbiddenResponse: " + response);
    }

    /**
     * Only non-successful responses are checked here. 5xx and 401 throw before the body is read.
     * 403 and the other 4xx codes go on to body parsing, where a type 1 Error can still throw.
     * Successful responses are returned as the superclass handed them back.
     */
    @Override
    protected okhttp3.Response handleResponse(okhttp3.Response response, Gson gson) throws IOException {
        Response handledResponse = super.handleResponse(response, gson);
        if (handledResponse != null && !handledResponse.isSuccessful()) {
            logErrorEvent(handledResponse);
            int code = handledResponse.code();

            if (code >= 500) {
                throw new ServerException(handledResponse);
            }

            if (code == 401) {
                throw new AuthException(handledResponse);
            }

            if (code == 403) {
                handleHttpForbiddenResponse(handledResponse);
            }

            handledResponse = checkOkHttpResponse(handledResponse, gson);
        }
        return handledResponse;
    }

    @Override
    @NonNull
    protected CallAdapter.Factory initCallAdapterFactory() {
        // Checks results that Retrofit has already converted. Any body that is a BaseResponseModel
        // goes through checkError with the raw request URL, so an Error embedded in a successful
        // body still surfaces as an exception or a log entry.
        return new RxOnSchedulerCallAdapterFactory(new OnAsyncSetter<retrofit2.Response<?>>() {
            @Override
            public void onObjectResultWithException(retrofit2.Response<?> retrofitResponse) throws IOException {
                Object body = retrofitResponse.body();
                if (body instanceof BaseResponseModel) {
                    BaseResponseModel baseResponse = (BaseResponseModel) body;
                    okhttp3.Response response = retrofitResponse.raw();
                    String requestUrl = response.request().url().toString();
                    checkError(baseResponse, requestUrl);
                }
            }
        });
    }

    @Override
    @Nullable
    protected Converter.Factory[] initConverterFactoryArray() {
        // Gson goes ahead of the superclass factories. Retrofit uses the first factory that can
        // convert a type, so Gson takes precedence over them.
        List<Converter.Factory> factories = new ArrayList<>();
        factories.add(GsonConverterFactory.create());

        Converter.Factory[] converterFactoryArray = super.initConverterFactoryArray();
        if (ListUtils.isListNotEmpty(converterFactoryArray)) {
            factories.addAll(Arrays.asList(converterFactoryArray));
        }
        return factories.toArray(new Converter.Factory[0]);
    }

    /**
     * By default only JSON bodies are parsed for errors.
     */
    protected Set<String> initHandledResponseTypes() {
        return new HashSet<>(Collections.singletonList("application/json"));
    }

    /**
     * The base parser ignores the content type and reads the whole body as a BaseResponse with
     * Gson.
     */
    protected com.zalviren.carbon.model.response.BaseResponseModel parseInternalResponse(String responseBody, String responseContentType, Gson gson) throws IOException {
        return gson.fromJson(responseBody, BaseResponse.class);
    }

    protected okhttp3.Response parseResponse(String requestUrl, String responseContentType, @NonNull ResponseBody responseBody, okhttp3.Response response, Gson gson, MediaType contentType) throws IOException {
        // string() reads the whole body, and the body can't be read again afterwards.
        String responseBodyString = responseBody.string();
        if (TextUtilsFrame.isNotEmpty(responseBodyString)) {
            BaseResponseModel baseResponse = null;
            // A parse failure is only logged. baseResponse then stays null, and checkError does
            // nothing with it.
            try {
                baseResponse = parseInternalResponse(responseBodyString, responseContentType, gson);
            } catch (Exception e) {
                Logger.e(TAG, "prepareBaseResponseModel: ", e);
            }
            checkError(baseResponse, requestUrl);
        }
        // The body was consumed above, so it is rebuilt from the read string, even an empty one
        response = response.newBuilder().body(ResponseBody.create(responseBodyString, contentType)).build();
        return response;
    }
}
