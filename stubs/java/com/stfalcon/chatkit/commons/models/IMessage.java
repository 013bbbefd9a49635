// Stand-in for ChatKit's (fork) com.stfalcon.chatkit.commons.models.IMessage.
package com.stfalcon.chatkit.commons.models;

import java.util.Date;

/**
 * A message as the message list shows it.
 */
public interface IMessage {

    String getId();

    String getText();

    /**
     * The sender; may be null while the message is not yet prepared.
     */
    IUser getUser();

    Date getCreatedAt();
}
