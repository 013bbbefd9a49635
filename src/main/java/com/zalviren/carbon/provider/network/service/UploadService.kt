package com.zalviren.carbon.provider.network.service

import com.zalviren.carbon.model.request.GetUploadUrlRequest
import com.zalviren.carbon.model.request.SendFailedUploadNotificationRequest
import com.zalviren.carbon.model.response.FileResourceResponse
import com.zalviren.carbon.model.response.UploadFailInfoResponse
import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Url

/**
 * The file uploader service: it hands out a pre-signed storage url for each file, scans the
 * uploaded file and then publishes it. Every call carries the storage token.
 */
interface UploadService {
    @POST("api/v1/files")
    fun getSingleFileUploadUrl(@Body request: GetUploadUrlRequest,
                               @Header("Authorization") token: String): Observable<FileResourceResponse>

    /**
     * Puts the file's bytes to the pre-signed storage url.
     */
    @PUT
    fun uploadSingleFile(@Url preSignedUrl: String, @Body file: RequestBody): Observable<Response<Unit>>

    @POST("api/v1/files/upload_failed")
    fun sendFailedUploadNotification(@Body request: SendFailedUploadNotificationRequest,
                                     @Header("Authorization") token: String): Observable<UploadFailInfoResponse>

    /**
     * The file with its scan status; polled until the status is "safe", "not_safe" or a failure.
     */
    @GET("api/v1/files/{id}")
    fun checkSingleFileScanStatus(@Path("id") fileId: Int,
                                  @Header("Authorization") token: String): Observable<FileResourceResponse>
}
