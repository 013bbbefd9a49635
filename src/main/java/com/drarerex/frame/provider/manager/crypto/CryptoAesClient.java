package com.drarerex.frame.provider.manager.crypto;

import android.util.Log;

import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.CryptLib;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

public class CryptoAesClient {
    private static final String TAG = "CryptoAesClient";
    private static final int RETRY_COUNT = 3;
    private CryptLib cryptLib;

    /**
     * Decrypts the given cipher text without associated data.
     *
     * @param inputTextBase64 cipher text
     * @return decrypted text
     */
    public Single<String> decrypt(String inputTextBase64) {
        return decrypt(inputTextBase64, "");
    }

    /**
     * Encrypts the given plain text without associated data.
     *
     * @param plainText plain text
     * @return encrypted cipher text
     */
    public Single<String> encrypt(String plainText) {
        return encrypt(plainText, "");
    }

    /**
     * aad = Additional associated data
     *
     * @param inputTextBase64 cipher text
     * @param aad             additional associated data
     * @return decrypted text, otherwise RAW string returned
     */
    public Single<String> decrypt(String inputTextBase64, String aad) {
        Logger.d(TAG, "decrypt() called with: inputText = [" + inputTextBase64 + "], associatedData = [" + aad + "]");

        if (inputTextBase64 != null && aad != null)
            return Single.fromCallable(() -> initInstance().decryptCipherTextWithRandomIV(inputTextBase64, aad))
                    .retry(RETRY_COUNT)
                    .onErrorResumeNext(throwable -> {
                        Logger.e(TAG, "apply: decrypt() called with: inputText = [" + inputTextBase64 + "], associatedData = [" + aad + "]", throwable);
                        return Single.just(inputTextBase64);
                    });
        else {
            Log.e(TAG, "decrypt: inputText: " + inputTextBase64 + " or associatedData: " + aad + " is NULL");
            return Single.just("");
        }
    }

    /**
     * aad = Additional associated data
     *
     * @param plainText plain text
     * @param aad       additional associated data
     * @return encrypted cipher text, otherwise an error is emitted
     */
    public Single<String> encrypt(String plainText, String aad) {
        Logger.d(TAG, "encrypt() called with: associatedData = [" + aad + "]");

        if (plainText != null && aad != null)
            return Single.fromCallable(() -> initInstance().encryptPlainTextWithRandomIV(plainText, aad))
                    .retry(RETRY_COUNT)
                    .onErrorResumeNext(throwable -> {
                        Logger.e(TAG, "apply: encrypt() called with: associatedData = [" + aad + "]", throwable);
                        return Single.error(throwable);
                    });

        else {
            Log.e(TAG, "encrypt: inputText is NULL: " + (plainText == null) + " or associatedData: " + aad + " is NULL");
            return Single.just("");
        }
    }

    private synchronized CryptLib initInstance() {
        if (cryptLib == null) {
            Logger.d(TAG, "initInstance: initializing instance");
            cryptLib = new CryptLib();
        }
        return cryptLib;
    }

    public Completable initClient() {
        return Completable.create((CompletableOnSubscribe) emitter -> {
            cryptLib = initInstance();
            emitter.onComplete();
        });
    }
}
