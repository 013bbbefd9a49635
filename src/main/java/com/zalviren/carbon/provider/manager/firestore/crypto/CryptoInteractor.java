/*
 * Declares the encryption contract for chat messages as RxJava streams. initClient takes an
 * Android Context and reports only completion or failure. Each encrypt or decrypt call emits one
 * message of the type it was given, and the group-chat pair also takes an ownerId.
 */
package com.zalviren.carbon.provider.manager.firestore.crypto;

import android.content.Context;
import com.zalviren.carbon.model.chatkit.Message;
import com.zalviren.carbon.model.entity.GroupChatMessage;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * Encryption of group chat messages.
 */
public interface CryptoInteractor {

    Completable initClient(Context context);

    Single<Message> encryptMessage(Message message);

    Single<Message> decryptMessage(Message message);

    Single<GroupChatMessage> encryptGroupChatMessage(GroupChatMessage message, long ownerId);

    Single<GroupChatMessage> decryptGroupChatMessage(GroupChatMessage message, long ownerId);
}
