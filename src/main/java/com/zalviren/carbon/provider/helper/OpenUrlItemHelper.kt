/*
 * Opens links attached to items, either as URLs or as internal links to items, sessions or
 * components of the event the user is currently inside. The internal-link path is a lazy RxJava
 * chain that loads the current event from Realm and fetches the linked target through the event
 * interactor. It then hands the result to one of three caller-supplied OnAsyncSetter callbacks.
 * Targets of any other type fall back to openUrlItem, which chooses between the in-app opener, a
 * system view action and an error snackbar.
 */
package com.zalviren.carbon.provider.helper

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import com.zalviren.carbon.R
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.InternalLinkItem
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.OpenUrlItem
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailToolbarFragment
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncSetter

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import io.realm.Realm

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 1)
object OpenUrlItemHelper {
    private const val TAG = "OpenUrlItemHelper"

    @JvmOverloads
    @JvmStatic
    @Synchronized
    fun openUrlItem(context: Context?, openUriProvider: OpenUriProvider, item: OpenUrlItem,
                    url: String? = item.url, webPlatformType: String? = item.webPlatform) {
        if (url != null) {
            // Both conditions are needed, so an "inApp" flag on a non-http scheme still goes
            // through the view-action branch.
            if (url.startsWith("http") && "inApp" == webPlatformType) {
                openUriProvider.openUrl(url)
                return
            } else if (OpenUriProvider.isUriAvailable(url)) {
                OpenUriProvider.openActionView(context, url)
                return
            }
        }
        // Reached when url is null or neither opener accepts it, so the user always gets some
        // feedback.
        CarbonApp.getInstance().dialogManager?.showSnackbar(R.string.please_try_again)
    }

    /**
     * Adapts an Item callback into the detail-fragment callback, carrying the event timezone and
     * id the fragment builder needs.
     */
    private fun createOpenItemAsyncSetter(itemDetailOpener: OnAsyncSetter<CustomDetailToolbarFragment>,
                                          timezone: String?, eventId: Long): OnAsyncSetter<Item> {
        return object : OnAsyncSetter<Item>() {
            override fun onObjectResult(input: Item) {
                itemDetailOpener.onObjectResult(CustomDetailToolbarFragment.Builder()
                        .item(input)
                        .timezone(timezone)
                        .eventId(eventId)
                        .build())
            }
        }
    }

    private fun getEventInteractor(): EventInteractor {
        return HomeActivity.getHomeControllerComponent().eventInteractor()
    }

    /**
     * Only the chain is assembled under the object lock; the lookups and callbacks run when the
     * returned Completable is subscribed, because fromCallable defers its work. The Completable
     * completes when a callback has been invoked and errors when the target or the current event
     * can't be resolved.
     */
    @JvmStatic
    @Synchronized
    fun openInternalLinkItem(context: Context, openUriProvider: OpenUriProvider,
                             inputInternalLinkItem: InternalLinkItem,
                             itemDetailOpener: OnAsyncSetter<CustomDetailToolbarFragment>,
                             agendaDetailOpener: OnAsyncSetter<AgendaDetailToolbarFragment>,
                             componentOpener: OnAsyncSetter<Component>): Completable {
        return Single.fromCallable { inputInternalLinkItem }
                .flatMapCompletable { internalLinkItem: InternalLinkItem ->
                    val target = internalLinkItem.targetType
                    // For these three types the branch always returns, so the URL fallback below
                    // is used only for other target types.
                    if ("component" == target
                            || "session" == target
                            || "item" == target) {
                        return@flatMapCompletable RealmInteractorImpl.getRealmInstanceAsync().flatMapCompletable { realm: Realm ->
                            val insideEvent = EventHelper.getInsideEvent(realm)
                            // Without a current event there is no scope in which to look up the
                            // target id, so the chain fails.
                            if (insideEvent != null) {
                                val targetId = internalLinkItem.targetId
                                if ("item" == target) {
                                    return@flatMapCompletable ListItemHelper.getLinkedItem(getEventInteractor(), insideEvent.id, targetId)
                                            .flatMapCompletable { item: Item ->
                                                val component = item.getComponent(realm)
                                                // The item opens only when its component resolves in
                                                // this Realm and its event has a non-empty timezone.
                                                // A missing component or an empty timezone both fall
                                                // through to the error below.
                                                if (component != null) {
                                                    val eventId = component.eventId
                                                    val eventTimezone = EventHelper.getEventTimezone(eventId)
                                                    if (TextUtilsFrame.isNotEmpty(eventTimezone)) {
                                                        ListItemHelper.openItem(context, openUriProvider, item, createOpenItemAsyncSetter(itemDetailOpener, eventTimezone, eventId))
                                                        return@flatMapCompletable Completable.complete()
                                                    }
                                                }
                                                Completable.error(RuntimeException("Couldn't open internal linked item by id: $targetId"))
                                            }
                                } else if ("session" == target) {
                                    return@flatMapCompletable SessionHelper.getLinkedSession(getEventInteractor(), insideEvent.id, targetId)
                                            .flatMapCompletable {
                                                // The detail fragment is built from targetId, not
                                                // from the value the session lookup emits. The
                                                // lookup only acts as a step that must succeed
                                                // first.
                                                val session = SessionHelper.prepareAgendaDetailFragment(targetId)
                                                if (session != null) {
                                                    agendaDetailOpener.onObjectResult(session)
                                                    return@flatMapCompletable Completable.complete()
                                                }
                                                Completable.error(RuntimeException("Couldn't open internal linked session by id: $targetId"))
                                            }
                                } else {
                                    return@flatMapCompletable ComponentHelper.getLinkedComponent(realm, getEventInteractor(), insideEvent.id, targetId)
                                            .flatMapCompletable { component: Component ->
                                                Completable.fromCallable {
                                                    componentOpener.onObjectResult(component)
                                                }
                                            }
                                }
                            } else {
                                return@flatMapCompletable Completable.error(RuntimeException("Couldn't find inside event"))
                            }
                        }
                    }
                    // For other target types the link is usable only if it carries a URL. In that
                    // case it is treated like an ordinary URL item.
                    if (TextUtilsFrame.isNotEmpty(internalLinkItem.url)) {
                        openUrlItem(context, openUriProvider, internalLinkItem)
                        return@flatMapCompletable Completable.complete()
                    } else {
                        // The error message includes type, id and URL, so a failed link can be
                        // identified from logs.
                        return@flatMapCompletable Completable.error(NullPointerException("Couldn't open internal internalLinkItem with type:${inputInternalLinkItem.targetType}" +
                                " targetId:" + inputInternalLinkItem.targetId +
                                " targetUrl:" + inputInternalLinkItem.url))
                    }
                }
    }
}
