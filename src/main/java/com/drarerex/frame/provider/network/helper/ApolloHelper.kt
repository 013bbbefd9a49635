package com.drarerex.frame.provider.network.helper

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.rx3.Rx3Apollo
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Provides helper functions for [ApolloClient],
 * for further handling of your response.
 */
object ApolloHelper {

    /**
     * By default the query is subscribed on the IO pool and results are delivered on the Android
     * main thread.
     */
    private val defaultSubscribeScheduler: Scheduler = Schedulers.io()

    private val defaultObserveScheduler: Scheduler = AndroidSchedulers.mainThread()

    /**
     * Transform your query response to Reactivex Observable.
     * @see toSingle
     * @throws Exception if response has error
     *
     * @param subscribeScheduler scheduler to subscribe on
     * @param observeScheduler scheduler to observe on
     */
    @JvmStatic
    @JvmOverloads
    fun <T> toObservable(
        apolloClient: ApolloClient,
        query: Query<*, T, *>,
        subscribeScheduler: Scheduler = defaultSubscribeScheduler,
        observeScheduler: Scheduler = defaultObserveScheduler
    ): Observable<Response<T>> {
        return query
            .let {
                // The call loses the data type through the star projections; it is the query's T.
                @Suppress("UNCHECKED_CAST")
                Rx3Apollo.from(
                    apolloClient.query(it)
                ) as Observable<Response<T>>
            }
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .flatMap {
                // This runs after observeOn, so it runs on observeScheduler. An exception thrown
                // here reaches subscribers as onError instead of an emitted response.
                handleResponse(it)
                Observable.just(it)
            }
    }

    /**
     * Transform your query response to Reactivex [Single].
     * @see toObservable
     * @throws Exception if response has error
     *
     * @param subscribeScheduler scheduler to subscribe on
     * @param observeScheduler scheduler to observe on
     */
    @JvmStatic
    @JvmOverloads
    fun <T> toSingle(
        apolloClient: ApolloClient,
        query: Query<*, T, *>,
        subscribeScheduler: Scheduler = defaultSubscribeScheduler,
        observeScheduler: Scheduler = defaultObserveScheduler
    ): Single<Response<T>> {
        // singleOrError fails the Single if the query emits more than one response or completes
        // without any.
        return toObservable(apolloClient, query, subscribeScheduler, observeScheduler)
            .singleOrError()
    }

    /**
     * Prefetch your query as Reactivex [Completable].
     */
    @JvmStatic
    fun toCompletable(
        apolloClient: ApolloClient,
        query: Query<*, *, *>,
        subscribeScheduler: Scheduler = defaultSubscribeScheduler,
        observeScheduler: Scheduler = defaultObserveScheduler
    ): Completable {
        // The prefetch result is not passed through handleResponse. Without @JvmOverloads, Java
        // callers must pass both schedulers.
        return query
            .let {
                Rx3Apollo.from(
                    apolloClient.prefetch(it)
                )
            }
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
    }

    /**
     * Immediately throw a exception if response has error.
     *
     * @throws Exception
     */
    @Throws(Exception::class)
    fun <T> handleResponse(response: Response<T>) {
        // Only the first error is thrown. If hasErrors() is true but the list is null or fails the
        // ListUtils check, nothing is thrown and the response passes on.
        if (response.hasErrors()) {
            response.errors
                ?.takeIf { ListUtils.isListNotEmpty(it) }
                ?.get(0)
                ?.let {
                    throw OnPurposeException(it.message, response)
                }
        }
    }
}
