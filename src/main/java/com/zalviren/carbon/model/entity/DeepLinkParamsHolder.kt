package com.zalviren.carbon.model.entity

/**
 * The query of an external sign-in deep link: the provider ("sso", "webex") and its Base64 data
 * or error.
 */
class DeepLinkParamsHolder(val intentKey: String?, val data: String?, val error: String?)
