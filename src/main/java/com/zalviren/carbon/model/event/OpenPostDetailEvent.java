package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.Post;

/**
 * Asks the wall to open a post; isFocusCommentInput puts the cursor in the comment field.
 */
public class OpenPostDetailEvent {

    private final Post post;

    private final boolean isFocusCommentInput;

    public OpenPostDetailEvent(Post post, boolean isFocusCommentInput) {
        this.post = post;
        this.isFocusCommentInput = isFocusCommentInput;
    }

    public Post getPost() {
        return post;
    }

    public boolean isFocusCommentInput() {
        return isFocusCommentInput;
    }
}
