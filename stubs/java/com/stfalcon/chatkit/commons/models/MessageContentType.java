// Stand-in for ChatKit's (fork) com.stfalcon.chatkit.commons.models.MessageContentType.
package com.stfalcon.chatkit.commons.models;

import androidx.annotation.Nullable;

/**
 * A message with content of its own kind, shown by the holders registered for it.
 */
public interface MessageContentType extends IMessage {

    /**
     * A message that shows an image: the default image holders take it when its url is set.
     */
    interface Image extends IMessage {

        @Nullable
        String getImageUrl();
    }
}
