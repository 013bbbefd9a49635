/*
 * Finishes an upload for a view that shows an uploading dialog: on success and on error it first
 * runs the base observer's handler, then closes that dialog. Errors of the purpose-made exception
 * type become an alert that shows the exception's own title and message. Any other error is logged
 * together with the view and answered with a retry snackbar.
 */
package com.zalviren.carbon.provider.network.interactor.upload

import android.content.DialogInterface
import com.zalviren.carbon.R
import com.zalviren.carbon.view.base.upload.UploadingView
import com.drarerex.frame.core.FrameApp
import com.drarerex.frame.provider.builder.AlertDialogBuilder
import com.drarerex.frame.provider.manager.DialogManager
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver

open class UploadDisposableObserver(private val uploadingView:UploadingView): WorkerDisposableSingleObserver<String>(uploadingView, true, false, true) {

    public override fun onSuccess(photoUrl: String) {
        super.onSuccess(photoUrl)
        uploadingView.dismissUploadingDialog()

    }

    public override fun onError(exception: Throwable) {
        super.onError(exception)
        uploadingView.dismissUploadingDialog()

        if (exception is OnPurposeException) {
            // The alert's single button only dismisses it, so the user sees the message but no
            // retry is offered from here.
            FrameApp.getInstance().dialogManager.showDialog(AlertDialogBuilder()
                    .titleText(exception.title)
                    .messageText(exception.message)
                    .onPositiveText(R.string.ok)
                    .onPositiveClickListener { dialog: DialogInterface, id: Int -> dialog.dismiss() })
        } else {
            // TAG and baseView are not declared in this class; the log line uses them to name the
            // view whose upload failed.
            DialogManager.logUnexpectedError(TAG + "onError: view: " + baseView, exception)
            uploadingView.showSnackbarError(R.string.please_try_again)
        }

    }

}
