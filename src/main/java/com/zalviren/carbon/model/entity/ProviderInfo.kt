/*
 * Holds a sign-in provider type and uid, plus either a Google account or a plain info string,
 * depending on which public constructor is used.
 */
package com.zalviren.carbon.model.entity

import com.google.android.gms.auth.api.signin.GoogleSignInAccount

class ProviderInfo private constructor(val providerType: String, val providerUid: String?) {
    var googleSignInAccount: GoogleSignInAccount? = null

    var commonProviderInfo: String? = null

    /**
     * Sets the provider type to "google.com"; commonProviderInfo stays null.
     */
    constructor(googleSignInAccount: GoogleSignInAccount, providerUid: String?) : this(
        "google.com",
        providerUid
    ) {
        this.googleSignInAccount = googleSignInAccount
    }

    /**
     * Here googleSignInAccount stays null.
     */
    constructor(providerType: String, commonProviderInfo: String, providerUid: String?) : this(
        providerType,
        providerUid
    ) {
        this.commonProviderInfo = commonProviderInfo
    }
}
