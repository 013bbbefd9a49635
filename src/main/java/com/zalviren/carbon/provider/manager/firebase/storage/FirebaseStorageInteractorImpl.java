/*
 * Uploads a local file to Firebase Storage for a chat conversation and emits its download URL
 * through an RxJava Single. The String and File overloads convert their input to a Uri and pass it
 * to the Uri overload. That overload builds the metadata, picks an image or video folder, uploads
 * the file, then requests the download URL. Nothing runs until subscription, and each subscription
 * starts a new upload.
 */
package com.zalviren.carbon.provider.manager.firebase.storage;

import android.net.Uri;

import com.zalviren.carbon.R;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.FileUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

import java.io.File;
import java.util.List;
import java.util.Objects;

public class FirebaseStorageInteractorImpl implements FirebaseStorageInteractor {
    @Override
    public Single<String> uploadToChat(String localPath, int mediaAttachmentType, String conversationId, List<String> uidList) {
        return uploadToChat(new File(localPath), mediaAttachmentType, conversationId, uidList);
    }

    @Override
    public Single<String> uploadToChat(File uploadFile, int mediaAttachmentType, String conversationId, List<String> uidList) {
        return uploadToChat(Uri.fromFile(uploadFile), mediaAttachmentType, conversationId, uidList);
    }

    @Override
    public Single<String> uploadToChat(Uri localUri, int mediaAttachmentType, String conversationId, List<String> uidList) {
        // Throwables raised inside this lambda, such as one from a null uidList, reach subscribers
        // as onError.
        return Single.create((SingleEmitter<String> emitter) -> {
            String fileName = FileUtils.getFileName(localUri);

            StorageMetadata.Builder metadataBuilder = new StorageMetadata.Builder()
                    .setCustomMetadata("member_uid_list", getMemberUidListText(uidList));

            String mimeType = FileUtils.getMimeType(localUri);

            // When no MIME type is detected, the content type stays unset.
            if (mimeType != null) {
                metadataBuilder = metadataBuilder.setContentType(mimeType);
            }

            StorageMetadata metadata = metadataBuilder.build();

            // Attachment type 5 is uploaded as a video, everything else as an image
            StorageReference fileRef = (mediaAttachmentType == 5 ? getChatVideoFileRef(fileName, conversationId) : getChatImageFileRef(fileName, conversationId));

            fileRef.putFile(localUri, metadata)
                    .continueWithTask(task -> {
                        // Rethrowing the upload failure skips the download URL request and passes
                        // the error on to the failure listener.
                        if (!task.isSuccessful()) throw Objects.requireNonNull(task.getException());

                        return fileRef.getDownloadUrl();
                    })
                    .addOnSuccessListener(downloadUri -> {
                        // The disposal checks only drop results; the upload itself keeps going
                        // after the subscriber leaves.
                        if (!emitter.isDisposed()) emitter.onSuccess(downloadUri.toString());
                    })
                    .addOnFailureListener(e -> {
                        if (!emitter.isDisposed()) emitter.onError(e);
                    })
            ;
        });
    }

    /**
     * Resolves to the root, then chat/images/conversations/<conversationId>/<fileName>; for
     * conversation abc and photo.jpg the key ends in chat/images/conversations/abc/photo.jpg.
     */
    private StorageReference getChatImageFileRef(String fileName, String conversationId) {
        return getChatImagesRef().child(getConversationSpecificPath(conversationId)).child(fileName);
    }

    private StorageReference getChatImagesRef() {
        return getChatRootRef().child("images");
    }

    private StorageReference getChatRootRef() {
        return getRootRef().child("chat");
    }

    /**
     * Uses the same layout as images, but under chat/videos.
     */
    private StorageReference getChatVideoFileRef(String fileName, String conversationId) {
        return getChatVideosRef().child(getConversationSpecificPath(conversationId)).child(fileName);
    }

    private StorageReference getChatVideosRef() {
        return getChatRootRef().child("videos");
    }

    private String getConversationSpecificPath(String conversationId) {
        return TextUtilsFrame.concatFields("/", "conversations", conversationId);
    }

    private String getMemberUidListText(List<String> uidList) {
        String[] uidArray = uidList.toArray(new String[0]);

        return TextUtilsFrame.concatFields("/", uidArray);
    }

    private StorageReference getRootRef() {
        // The root folder name comes from the realtime_database_ref string resource, so every chat
        // path sits beneath it.
        return getStorage().getReference(ResourceHelper.getStringById(R.string.realtime_database_ref));
    }

    private FirebaseStorage getStorage() {
        return FirebaseStorage.getInstance();
    }
}
