// Stand-in for ChatKit's (fork) com.stfalcon.chatkit.commons.models.IDialog.
package com.stfalcon.chatkit.commons.models;

import java.util.List;

/**
 * A conversation as the dialog list shows it.
 */
public interface IDialog<MESSAGE extends IMessage> {

    String getId();

    String getDialogPhoto();

    String getDialogName();

    List<? extends IUser> getUsers();

    MESSAGE getLastMessage();

    void setLastMessage(MESSAGE message);

    int getUnreadCount();
}
