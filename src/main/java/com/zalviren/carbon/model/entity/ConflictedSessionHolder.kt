package com.zalviren.carbon.model.entity

/**
 * The sessions that kept the user from joining a session, carried by the join error.
 */
class ConflictedSessionHolder(val conflictedSessionList: ArrayList<ConflictedSession>)
