// Stand-in for ChatKit's (fork) com.stfalcon.chatkit.commons.models.IUser.
package com.stfalcon.chatkit.commons.models;

/**
 * A chat member as the lists show it.
 */
public interface IUser {

    String getId();

    String getName();

    /**
     * The avatar's url, or null for none.
     */
    String getAvatar();
}
