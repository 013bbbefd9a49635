/*
 * Chat media upload contract: the same upload from a path, a File or a Uri, each with attachment
 * type, conversation id and uid list, giving a String.
 */
package com.zalviren.carbon.provider.manager.firebase.storage;

import android.net.Uri;
import io.reactivex.rxjava3.core.Single;
import java.io.File;
import java.util.List;

/**
 * Uploads to Firebase Storage.
 */
public interface FirebaseStorageInteractor {

    Single<String> uploadToChat(String localPath, int mediaAttachmentType, String conversationId, List<String> uidList);

    Single<String> uploadToChat(File uploadFile, int mediaAttachmentType, String conversationId, List<String> uidList);

    Single<String> uploadToChat(Uri localUri, int mediaAttachmentType, String conversationId, List<String> uidList);
}
