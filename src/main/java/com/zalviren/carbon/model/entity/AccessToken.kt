package com.zalviren.carbon.model.entity

/**
 * A Firebase ID token of the signed-in user.
 */
class AccessToken(val uid: String?, val token: String?)
