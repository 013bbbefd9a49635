/*
 * Builds ChatUser objects for the chat UI from a bare id, a User or the session's current user,
 * stamping each with ChatHelper's server-adjusted time. initCurrentUser reuses fromUser and adds
 * the online state.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.chatkit.ChatUser
import com.zalviren.carbon.model.chatkit.entity.Image
import com.zalviren.carbon.model.entity.User
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.drarerex.frame.provider.utils.NetworkUtil

object ChatUserHelper {

    @JvmStatic
    fun fromId(userId: Long): ChatUser {
        val user = ChatUser()
        user.setId(userId)
        user.updatedAt = ChatHelper.getNowForChat()
        // Only the id is known here, so the avatar gets an empty path.
        user.setAvatar(Image(""))
        return user
    }

    @JvmStatic
    fun fromUser(user: User): ChatUser {
        val profile = user.profile
        val chatUser = ChatUser()
        chatUser.setId(user.id)
        chatUser.uid = user.uid
        chatUser.name = profile?.fullName
        chatUser.setAvatar(Image(profile?.pictureUrl))
        chatUser.updatedAt = ChatHelper.getNowForChat()
        return chatUser
    }

    @JvmStatic
    fun initCurrentUser(): ChatUser {
        // Throws if the session holds no current user.
        val currentUser = SessionManager.getCurrentUser()!!
        return fromUser(currentUser).apply {
            online = NetworkUtil.isOnline()
        }
    }

}
