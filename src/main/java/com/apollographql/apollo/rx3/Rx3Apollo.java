package com.apollographql.apollo.rx3;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.ApolloPrefetch;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.internal.util.Cancelable;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;

/**
 * Rx3Apollo wraps an {@link ApolloCall} as an Observable or an {@link ApolloPrefetch} as a Completable.
 */
public class Rx3Apollo {
    /**
     * Throwing here also blocks instantiation by reflection.
     */
    private Rx3Apollo() {
        throw new AssertionError("This class cannot be instantiated");
    }

    /**
     * Disposing the subscriber cancels the cloned prefetch, and isDisposed reports that
     * cancellation.
     */
    private static void attachDisposable(final CompletableEmitter emitter, final Cancelable cancelable) {
        emitter.setDisposable(toDisposable(cancelable));
    }

    /**
     * Disposing the subscriber cancels the cloned call.
     */
    private static void attachDisposable(final ObservableEmitter emitter, final Cancelable cancelable) {
        emitter.setDisposable(toDisposable(cancelable));
    }

    /**
     * Converts an {@link ApolloPrefetch} to a RX3
     * {@link io.reactivex.rxjava3.core.Completable}.
     *
     * @param prefetch The {@link ApolloPrefetch} to convert.
     * @return A {@link Completable} that will emit {@code onComplete()} when successful and {@code onError()} otherwise
     */
    public static Completable from(final ApolloPrefetch prefetch) {
        Utils.checkNotNull(prefetch, "prefetch == null");
        return Completable.create(emitter -> Rx3Apollo.subscribePrefetch(prefetch, emitter));
    }

    /**
     * Converts an {@link ApolloCall} to a RX3 Observable. The resulting Observable will not perform any work until
     * subscribed to. Disposing the subscription cancels the underlying call.
     *
     * @param call The {@link ApolloCall} to convert.
     * @return A {@link Observable} that will emit a {@link Response} to onNext when successful and {@code onError()} otherwise
     */
    public static Observable from(final ApolloCall call) {
        Utils.checkNotNull(call, "call == null");
        return Observable.create(emitter -> subscribeCall(call, emitter));
    }

    /**
     * Adapts a Cancelable to Disposable: dispose cancels it, and isDisposed mirrors isCanceled.
     */
    private static Disposable toDisposable(final Cancelable cancelable) {
        return new Disposable() {
            @Override
            public void dispose() {
                cancelable.cancel();
            }

            @Override
            public boolean isDisposed() {
                return cancelable.isCanceled();
            }
        };
    }

    private static void subscribeCall(final ApolloCall call, final ObservableEmitter emitter) {
        ApolloCall clone = call.toBuilder().build();
        // The disposable is attached before the call starts, so disposing during execution cancels
        // the running call.
        attachDisposable(emitter, clone);
        clone.enqueue(new ApolloCall.Callback() {
            @Override
            public void onResponse(Response response) {
                // Results can still arrive after cancellation; the disposed check keeps them from
                // reaching the subscriber.
                if (!emitter.isDisposed()) {
                    emitter.onNext(response);
                }
            }

            @Override
            public void onFailure(ApolloException e) {
                // Fatal JVM errors are rethrown here rather than delivered through onError.
                Exceptions.throwIfFatal(e);
                if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            }

            @Override
            public void onStatusEvent(ApolloCall.StatusEvent event) {
                // Only the COMPLETED status ends the stream; other status events are ignored, so
                // several responses may be emitted first.
                if (event == ApolloCall.StatusEvent.COMPLETED) {
                    if (!emitter.isDisposed()) emitter.onComplete();
                }
            }
        });
    }

    private static void subscribePrefetch(final ApolloPrefetch prefetch, final CompletableEmitter emitter) {
        ApolloPrefetch clone = prefetch.clone();
        // The disposable is set before starting, so disposing cancels the running prefetch.
        attachDisposable(emitter, clone);
        clone.enqueue(new ApolloPrefetch.Callback() {
            @Override
            public void onSuccess() {
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }

            @Override
            public void onFailure(ApolloException e) {
                Exceptions.throwIfFatal(e);
                if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            }
        });
    }
}
