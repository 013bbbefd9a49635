/*
 * Adapts Retrofit calls to RxJava 3 return types. get inspects the declared return type, picks the
 * body type and whether the whole Response is wanted, and builds an RxCallAdapter. adapt wraps a
 * blocking execute in an Observable, runs the optional response checker and applies the subclass
 * hook. It then sets the io and main-thread schedulers and converts to the declared type.
 * Completable needs no type argument, while every other supported type must be parameterized.
 */
package com.drarerex.frame.provider.network.retrofitadapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.OnAsyncSetter;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Retrofit call adapter for RxJava 3 return types (Observable, Single, Maybe, Completable,
 * Flowable) of a body or of a {@link Response}. The call runs on the io scheduler and the result
 * arrives on the main thread. Each response first goes to the optional checker, which may throw to
 * turn it into an error; a response that is not successful becomes an {@link HttpException} unless
 * the method returns the Response itself. Subclasses can extend the observable through
 * getCustomizedObservable, e.g. to retry.
 */
public class RxOnSchedulerCallAdapterFactory extends CallAdapter.Factory {

    /**
     * Uses the runtime class's simple name, so subclasses log under their own name.
     */
    protected final String TAG = getClass().getSimpleName();

    @Nullable
    private final OnAsyncSetter<Response<?>> onAsyncSetter;

    public RxOnSchedulerCallAdapterFactory() {
        this(null);
    }

    /**
     * @param onAsyncSetter checks each response in onObjectResultWithException
     */
    public RxOnSchedulerCallAdapterFactory(@Nullable OnAsyncSetter<Response<?>> onAsyncSetter) {
        this.onAsyncSetter = onAsyncSetter;
    }

    @Nullable
    @Override
    public CallAdapter<?, ?> get(@NonNull Type returnType, @NonNull Annotation[] annotations, @NonNull Retrofit retrofit) {
        final Class<?> rawType = getRawType(returnType);
        // Returning null lets Retrofit ask the next registered factory to handle other return
        // types.
        if (rawType != Observable.class && rawType != Single.class && rawType != Maybe.class
                && rawType != Completable.class && rawType != Flowable.class) {
            return null;
        }
        if (rawType == Completable.class) {
            // Completable carries no body, so Void is the response type, and adapt drops any item
            // through ignoreElements.
            return new RxCallAdapter<>(Void.class, rawType, false, annotations);
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException(rawType.getSimpleName() + " return type must be parameterized");
        }
        // The type argument, e.g. User for Single<User>, or Response<User> for
        // Single<Response<User>>.
        final Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(observableType) == Response.class) {
            if (!(observableType instanceof ParameterizedType)) {
                throw new IllegalStateException("Response must be parameterized");
            }
            // For Single<Response<User>>, User goes to Retrofit's converter, while isResponse
            // makes adapt emit the Response itself.
            return new RxCallAdapter<>(getParameterUpperBound(0, (ParameterizedType) observableType), rawType, true, annotations);
        }
        return new RxCallAdapter<>(observableType, rawType, false, annotations);
    }

    /**
     * Hook for subclasses; the default returns the observable unchanged.
     */
    protected Observable<?> getCustomizedObservable(Call<?> call, Observable<?> observable, Annotation[] methodAnnotations) {
        return observable;
    }

    private final class RxCallAdapter<R> implements CallAdapter<R, Object> {

        private final Type responseType;
        private final Class<?> rawType;
        private final boolean isResponse;
        private final Annotation[] methodAnnotations;

        private RxCallAdapter(Type responseType, Class<?> rawType, boolean isResponse, Annotation[] methodAnnotations) {
            this.responseType = responseType;
            this.rawType = rawType;
            this.isResponse = isResponse;
            this.methodAnnotations = methodAnnotations;
        }

        @NonNull
        @Override
        public Type responseType() {
            return responseType;
        }

        @NonNull
        @Override
        public Object adapt(@NonNull Call<R> call) {
            final Observable<Object> callObservable = Observable.create(emitter -> {
                // Each subscription clones the call because a Retrofit Call executes only once.
                // This lets the returned observable be subscribed again, or retried by the hook.
                final Call<R> executingCall = call.clone();
                // Disposing the subscription cancels the request that is running.
                emitter.setCancellable(executingCall::cancel);
                try {
                    final Response<R> response = executingCall.execute();
                    if (onAsyncSetter != null) {
                        // The checker sees every response, successful or not, before anything is
                        // emitted; if it throws, the catch turns that into onError.
                        onAsyncSetter.onObjectResultWithException(response);
                    }
                    if (isResponse) {
                        emitter.onNext(response);
                    } else if (!response.isSuccessful()) {
                        // e.g. a 404 with isResponse false; the thrown HttpException is caught
                        // below and delivered as onError.
                        throw new HttpException(response);
                    } else if (response.body() != null) {
                        emitter.onNext(response.body());
                    }
                    emitter.onComplete();
                } catch (Throwable throwable) {
                    Logger.e(TAG, "adapt: " + call.request().url(), throwable);
                    // tryOnError does not throw once the subscriber has disposed, so the error of
                    // a cancelled request is dropped.
                    emitter.tryOnError(throwable);
                }
            });

            // Anything the hook adds, such as a retry, sits inside subscribeOn and observeOn.
            // Resubscribed calls therefore also run on io and deliver on the main thread.
            final Observable<?> observable = getCustomizedObservable(call, callObservable, methodAnnotations)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

            if (rawType == Single.class) {
                // singleOrError fails when no item arrives, e.g. a null body.
                return observable.singleOrError();
            } else if (rawType == Maybe.class) {
                // singleElement completes empty when no item arrives.
                return observable.singleElement();
            } else if (rawType == Completable.class) {
                return observable.ignoreElements();
            } else if (rawType == Flowable.class) {
                // LATEST keeps only the newest item when the consumer lags; a call emits at most
                // one item here.
                return observable.toFlowable(BackpressureStrategy.LATEST);
            }
            // Only the Observable raw type reaches this return.
            return observable;
        }
    }
}
