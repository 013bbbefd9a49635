/*
 * Encrypts and decrypts the payload of chat and group-chat messages through one shared AES client,
 * changing the given message in place and emitting that same instance in a Single. For chat
 * messages the message type picks the payload (video URL, image URL or text), and the key prefix
 * comes from the message id. For group messages the body is used, with a prefix built from the
 * owner id and the creation time. A message with no payload is returned unchanged without calling
 * the client.
 */
package com.zalviren.carbon.provider.manager.firestore.crypto;

import android.content.Context;

import com.zalviren.carbon.model.chatkit.Message;
import com.zalviren.carbon.model.entity.GroupChatMessage;
import com.zalviren.carbon.provider.helper.ChatHelper;
import com.zalviren.carbon.provider.helper.GroupChatHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.crypto.CryptoAesClient;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public class CryptoInteractorImpl implements CryptoInteractor {

    private static final String TAG = "CryptoInteractorImpl";

    /**
     * One client instance serves every encrypt and decrypt call made through this object.
     */
    private final CryptoAesClient cryptoClient;

    public CryptoInteractorImpl() {
        cryptoClient = new CryptoAesClient();
    }

    @Override
    public Completable initClient(Context context) {
        // Setup is handed to the AES client's own initialisation, and the returned Completable
        // reports when it finishes.
        return cryptoClient.initClient();
    }

    @Override
    public Single<Message> encryptMessage(Message message) {
        final int type = message.getType();
        final String stepText = getSpecifiedPart(message, type);
        // When isNotEmpty reports no text, the client is not called. Type 6, for which
        // getSpecifiedPart returns "", always takes this path.
        if (!TextUtilsFrame.isNotEmpty(stepText)) {
            return Single.just(message);
        }
        // The prefix depends only on the message id, so decryptMessage rebuilds the same prefix
        // for the same message.
        final String prefix = ChatHelper.getWithPrefix(message.getId());
        return cryptoClient.encrypt(stepText, prefix)
                           .flatMap(encryptedText -> {
                               Logger.d(TAG, "encryptMessage: encrypted stepText: " + encryptedText);

                               // The encrypted text replaces the field it was read from, so the
                               // emitted message is the caller's own object, now holding
                               // ciphertext.
                               setSpecifiedPart(message, encryptedText, type);
                               return Single.just(message);
                           });
    }

    @Override
    public Single<Message> decryptMessage(Message message) {
        // The decrypted flag stops a second pass from feeding plaintext back into decrypt.
        if (message.isDecrypted()) {
            Logger.d(TAG, "decryptMessage: already decrypted: " + message.getId());
            return Single.just(message);
        }
        final int type = message.getType();
        final String stepText = getSpecifiedPart(message, type);
        if (!TextUtilsFrame.isNotEmpty(stepText)) {
            return Single.just(message);
        }
        final String prefix = ChatHelper.getWithPrefix(message.getId());

        return cryptoClient.decrypt(stepText, prefix)
                           .flatMap(decryptedText -> {
                               Logger.d(TAG, "decryptMessage: decrypted stepText: " + decryptedText);
                               setSpecifiedPart(message, decryptedText, type);
                               // The flag is set only after decryption succeeds. If the client
                               // emits an error, the message stays unmarked and can be tried
                               // again.
                               message.setDecrypted(true);

                               return Single.just(message);
                           });

    }

    @Override
    public Single<GroupChatMessage> encryptGroupChatMessage(GroupChatMessage message, long ownerId) {
        final String body = message.getBody();
        if (!TextUtilsFrame.isNotEmpty(body)) {
            return Single.just(message);
        }
        // Encryption and decryption both build the prefix from ownerId and getCreatedAt, so both
        // sides must pass the same owner id for a message.
        final String prefix = GroupChatHelper.getPrefix(ownerId, message.getCreatedAt());
        return cryptoClient.encrypt(body, prefix)
                           .flatMap(encryptedText -> {
                               Logger.d(TAG, "encryptGroupChatMessage: encrypted stepText: " + encryptedText);
                               message.setBody(encryptedText);

                               return Single.just(message);
                           });
    }

    @Override
    public Single<GroupChatMessage> decryptGroupChatMessage(GroupChatMessage message, long ownerId) {
        final String body = message.getBody();
        if (!TextUtilsFrame.isNotEmpty(body)) {
            return Single.just(message);
        }
        final String prefix = GroupChatHelper.getPrefix(ownerId, message.getCreatedAt());
        return cryptoClient.decrypt(body, prefix)
                           .flatMap(decryptedText -> {
                               Logger.d(TAG, "decryptGroupChatMessage: decrypted stepText: " + decryptedText);
                               message.setBody(decryptedText);

                               return Single.just(message);
                           });
    }

    /**
     * Picks the payload by type: 5 gives the video URL, 2 the image URL and 6 an empty string. Any
     * other type gives the text. For example, type 2 reads getImage().getUrl().
     */
    private String getSpecifiedPart(Message message, int type) {
        if (5 == type) {
            return message.getVideo().getUrl();
        } else if (2 == type) {
            return message.getImage().getUrl();
        } else if (6 == type) {
            return "";
        }
        return message.getText();
    }

    /**
     * There is no branch for type 6, because its empty payload makes both callers return before
     * they get here.
     */
    private void setSpecifiedPart(Message message, String text, int type) {
        if (5 == type) {
            message.getVideo().setUrl(text);
        } else if (2 == type) {
            message.getImage().setUrl(text);
        } else {
            message.setText(text);
        }
    }

}
