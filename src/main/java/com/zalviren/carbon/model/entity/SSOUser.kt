/*
 * Immutable holder of a user's uid, name, email, photo URL and ID token.
 */
package com.zalviren.carbon.model.entity

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class SSOUser(val uid: String, val name: String, val email: String, val photoURL: String, val idToken: String)
