/*
 * Wraps another Retrofit Converter.Factory so that request bodies and parsed responses can pass
 * through optional hooks. For each type, the wrapped factory is asked first. If it supplies a
 * converter, that converter is wrapped: it converts as usual, then hands a holder with the type,
 * the raw body and the value to the hook, whose return value becomes the output. String conversion
 * passes through unwrapped. When the wrapped factory returns null, the base Converter.Factory
 * default null is returned, so Retrofit moves on to its next factory.
 */
package com.drarerex.frame.provider.network.converter

import com.drarerex.frame.provider.network.converter.holder.RequestHolder
import com.drarerex.frame.provider.network.converter.holder.ResponseHolder
import com.drarerex.frame.provider.widget.OnAsyncGetter
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Instances come only from create, whose overloads let Java callers leave out either hook.
 */
class FrameConverterFactory private constructor(
        private val converterFactory: Converter.Factory,
        private val asyncResponseHandler: OnAsyncGetter<*, ResponseHolder?>? = null,
        private val asyncRequestHandler: OnAsyncGetter<RequestBody, RequestHolder<*>?>? = null
) : Converter.Factory() {

    override fun requestBodyConverter(
            type: Type,
            parameterAnnotations: Array<Annotation>,
            methodAnnotations: Array<Annotation>,
            retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        // Every request converter from the inner factory is wrapped, even when no hook is set; the
        // wrapper then just returns the inner body.
        return converterFactory.requestBodyConverter(
                type,
                parameterAnnotations,
                methodAnnotations,
                retrofit
        )?.let { converter ->
            FrameRequestBodyConverter(type, converter, asyncRequestHandler)
        } ?: super.requestBodyConverter(
                type,
                parameterAnnotations,
                methodAnnotations,
                retrofit
        )
    }

    override fun responseBodyConverter(
            type: Type,
            annotations: Array<Annotation>,
            retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // Responses follow the same rule: any converter the inner factory supplies is wrapped,
        // whether or not a response hook exists.
        return converterFactory.responseBodyConverter(type, annotations, retrofit)?.let { converter ->
            FrameResponseBodyConverter(type, converter, asyncResponseHandler)
        } ?: super.responseBodyConverter(type, annotations, retrofit)
    }

    override fun stringConverter(
            type: Type,
            annotations: Array<Annotation>,
            retrofit: Retrofit
    ): Converter<*, String>? {
        return converterFactory.stringConverter(type, annotations, retrofit)
                ?: super.stringConverter(type, annotations, retrofit)
    }

    /**
     * The original value is kept in the holder next to its serialized body, so the hook can
     * inspect both before returning the body Retrofit sends.
     */
    private class FrameRequestBodyConverter<R>(
            private val type: Type,
            private val requestBodyConverter: Converter<R, RequestBody>,
            private val asyncRequestHandler: OnAsyncGetter<RequestBody, RequestHolder<*>?>? = null
    ) : Converter<R, RequestBody> {
        override fun convert(value: R): RequestBody? {
            val requestBody = requestBodyConverter.convert(value)

            // If the inner converter yields null, the hook is skipped and null is returned.
            // Otherwise the hook's return value, which may differ from the converted body, is
            // sent.
            return if (asyncRequestHandler != null && requestBody != null)
                asyncRequestHandler.onGet(RequestHolder(type, requestBody, value))
            else
                requestBody
        }
    }

    private class FrameResponseBodyConverter(
            private val type: Type,
            private val responseConverter: Converter<ResponseBody, *>,
            private val asyncResponseHandler: OnAsyncGetter<*, ResponseHolder?>? = null
    ) : Converter<ResponseBody, Any?> {

        override fun convert(responseBody: ResponseBody): Any? {
            val result = responseConverter.convert(responseBody)

            // The hook gets the raw ResponseBody together with the parsed result. A null result is
            // returned as it is, without calling the hook.
            return if (asyncResponseHandler != null && result != null)
                asyncResponseHandler.onGet(ResponseHolder(type, responseBody, result))
            else
                result
        }
    }

    companion object {
        /**
         * With both hooks left null, the factory behaves like the wrapped factory, apart from the
         * pass-through wrappers.
         */
        @JvmStatic
        @JvmOverloads
        fun create(
                converterFactory: Converter.Factory,
                asyncResponseHandler: OnAsyncGetter<*,
                        ResponseHolder?>? = null,
                asyncRequestHandler: OnAsyncGetter<RequestBody, RequestHolder<*>?>? = null
        ): FrameConverterFactory {
            return FrameConverterFactory(converterFactory, asyncResponseHandler, asyncRequestHandler)
        }
    }
}
