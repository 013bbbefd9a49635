/*
 * Wraps one Profile, and its data-class equality defers to Profile.equals.
 */
package com.zalviren.carbon.model.entity

data class ProfileHolder(val profile: Profile)
