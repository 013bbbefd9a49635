package com.zalviren.carbon.model.entity

/**
 * What the server said about an email or provider account before signing in: whether the user
 * signs up (or claims a ghost account), and the provider to sign in with.
 */
class ContinueResultHolder(var isSignup: Boolean, var providerType: String)
