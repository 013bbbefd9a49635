package com.zalviren.carbon.model.entity

/**
 * Something that stands for a person the user can connect with.
 */
interface ConnectionInteractionModel {

    val profile: Profile

    /**
     * True once the connection is accepted.
     */
    val isFriend: Boolean

    /**
     * True while the connection request waits for an answer.
     */
    val isPending: Boolean

    /**
     * True when the user sent the request.
     */
    val isSourceMyself: Boolean
}
