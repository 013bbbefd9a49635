package com.zalviren.carbon.provider.network.service

import com.zalviren.carbon.model.entity.jsonapi.StorageTokenJsonApi
import com.zalviren.carbon.model.response.CarbonObjectDocument
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET

interface StorageService {
    /**
     * The short-lived token the file uploader service accepts for this user.
     */
    @GET("v1/users/storage_token")
    fun getStorageToken(): Observable<CarbonObjectDocument<StorageTokenJsonApi>>
}
