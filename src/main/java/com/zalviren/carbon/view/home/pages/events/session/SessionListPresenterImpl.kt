package com.zalviren.carbon.view.home.pages.events.session

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor
import com.zalviren.carbon.view.home.pages.events.session.base.BaseSessionListPresenterImpl

/**
 * The sessions linked to an item come with the fragment; joining and the session updates are the
 * base presenter's.
 */
class SessionListPresenterImpl(
    eventInteractor: EventInteractor,
    sessionInteractor: SessionInteractor
) : BaseSessionListPresenterImpl<SessionListView>(eventInteractor, sessionInteractor), SessionListPresenter
