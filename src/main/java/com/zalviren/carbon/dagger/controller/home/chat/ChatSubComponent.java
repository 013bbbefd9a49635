/*
 * Members-injection entry points for six chat fragments. Each call fills the fragment's @Inject
 * members from ChatModule and the parent graph. Java chooses the inject overload by the argument's
 * static type, so a fragment must be passed as its own class. Passed as a supertype, the call
 * either fails to compile or injects only that supertype's members.
 */
package com.zalviren.carbon.dagger.controller.home.chat;

import com.zalviren.carbon.view.home.pages.chatkit.conversation.ConversationListToolbarFragment;
import com.zalviren.carbon.view.home.pages.chatkit.message.MessageListToolbarFragment;
import com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list.AddMemberListFragment;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.ConversationDetailFragment;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.members.MemberListFragment;
import com.zalviren.carbon.view.home.pages.chatkit.message.meeting.RequestMeetingFragment;

import dagger.Subcomponent;

/**
 * Child of the home controller component that injects the conversation, message and member
 * screens.
 */
@Subcomponent(modules = {ChatModule.class})
public interface ChatSubComponent {
    void inject(RequestMeetingFragment fragment);

    void inject(ConversationDetailFragment fragment);

    void inject(AddMemberListFragment fragment);

    void inject(ConversationListToolbarFragment fragment);

    void inject(MessageListToolbarFragment fragment);

    void inject(MemberListFragment fragment);
}
