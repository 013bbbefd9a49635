/*
 * Streams a URL's body into a local file through the Firebase Performance connection wrapper; the
 * path overload builds a File and hands off to the File overload.
 */
package com.drarerex.frame.provider.utils

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.File
import java.io.FileOutputStream
import java.net.URL

object FileDownloader {

    private const val TAG = "FileDownloader"

    @Throws(Exception::class)
    fun downloadFile(url: String?, path: String?): File? {
        if (url == null || path == null) return null
        return downloadFile(url, File(path))
    }

    @Throws(Exception::class)
    fun downloadFile(url: String?, outputFile: File?): File? {
        // A null URL or target returns null without opening a connection, while network and write
        // errors propagate to the caller.
        if (url == null || outputFile == null) return null
        val stream = FirebasePerfUrlConnection.openStream(URL(url))
        stream.use { input ->
            FileOutputStream(outputFile).use { output ->
                input.copyTo(output)
            }
        }
        return outputFile
    }
}
