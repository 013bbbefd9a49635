/*
 * Sets the presenterRequestMeeting field of a RequestMeetingFragment from one provider.
 * Construction goes through either create overload, and the javax.inject one adapts its provider
 * with Providers.asDaggerProvider. injectMembers then takes one presenter from the provider per
 * call and stores it via the static setter.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.meeting;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RequestMeetingFragment_MembersInjector implements MembersInjector<RequestMeetingFragment> {
    private final Provider<RequestMeetingPresenter> presenterRequestMeetingProvider;

    public RequestMeetingFragment_MembersInjector(Provider<RequestMeetingPresenter> presenterRequestMeetingProvider) {
        this.presenterRequestMeetingProvider = presenterRequestMeetingProvider;
    }

    public static MembersInjector<RequestMeetingFragment> create(Provider<RequestMeetingPresenter> presenterRequestMeetingProvider) {
        return new RequestMeetingFragment_MembersInjector(presenterRequestMeetingProvider);
    }

    public static MembersInjector<RequestMeetingFragment> create(javax.inject.Provider<RequestMeetingPresenter> presenterRequestMeetingProvider) {
        return new RequestMeetingFragment_MembersInjector(Providers.asDaggerProvider(presenterRequestMeetingProvider));
    }

    @Override
    public void injectMembers(RequestMeetingFragment instance) {
        injectPresenterRequestMeeting(instance, presenterRequestMeetingProvider.get());
    }

    /**
     * Assigns the field directly, so repeated calls simply replace the presenter; the field must
     * be reachable from this package for the assignment to compile.
     */
    public static void injectPresenterRequestMeeting(RequestMeetingFragment instance, RequestMeetingPresenter presenterRequestMeeting) {
        instance.presenterRequestMeeting = presenterRequestMeeting;
    }
}
