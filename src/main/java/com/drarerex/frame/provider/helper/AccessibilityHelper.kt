package com.drarerex.frame.provider.helper

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.autofill.AutofillManager
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment

import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.core.FrameApp
import com.drarerex.frame.model.AccessibilityImageUrlHolder
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.FrameCompletableObserver
import com.drarerex.frame.view.fragment.BaseFragment

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import java.util.HashMap
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 0)
object AccessibilityHelper {

    /**
     * Keyed by the sender's full class name. Each CompositeDisposable holds that sender's pending
     * delayed announcement. Entries are created on first use and never removed, only cleared, so
     * they stay reusable.
     */
    private val announcementDisposableMap = HashMap<String, CompositeDisposable>()
    /**
     * Same scheme for delayed accessibility events. The maps are separate, so an announcement
     * never cancels an event and an event never cancels an announcement.
     */
    private val sendAccessibilityEventDisposableMap = HashMap<String, CompositeDisposable>()

    /**
     * asynchronously calls [View.announceForAccessibility] with a specified delay
     *
     * @param view  the view to perform the announcement
     * @param text  the text to announce
     * @param inputClass the class of the sender
     * @param delay The delayed time in milliseconds
     */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun announceForAccessibilityAsync(
        view: View?,
        text: CharSequence?,
        inputClass: Class<*>? = null,
        delay: Long = DELAY_DEFAULT
    ) {
        if (view == null || text == null) return
        val className = inputClass ?: view.javaClass //it is required for check out the same classes
        // Cancels any still-pending announcement from the same class before scheduling, so only
        // the latest request per class is spoken. This runs even when accessibility is off.
        clearAnnouncementDisposable(className)
        if (isAccessibilityServiceEnabled()) {
            // The timer fires on the main thread, so the view call runs on the UI thread. The view
            // stays referenced until the timer fires or is cleared.
            val disposable =
                Completable.timer(delay, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribeWith(object : FrameCompletableObserver() {

                        override fun onComplete() {
                            super.onComplete()
                            announceForAccessibility(view, text)
                        }
                    })
            addAnnouncementDisposable(className, disposable)
        }
    }

    /**
     * asynchronously calls [View.sendAccessibilityEvent] with a specified delay
     *
     * @param view      the view to perform the event
     * @param eventType the type of the event
     * @param inputClass the class of the sender
     * @param delay     the delayed time in milliseconds
     */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun sendAccessibilityEventAsync(
        view: View?,
        eventType: Int,
        inputClass: Class<*>? = null,
        delay: Long = DELAY_SEND_EVENT
    ) {
        if (view == null) return
        val className = inputClass ?: view.javaClass //it is required for check out the same classes
        // A newer event from the same class replaces a pending one. For example, two calls 200 ms
        // apart with the 500 ms default leave only the second, which fires at 700 ms.
        clearSendEventDisposable(className)
        if (isAccessibilityServiceEnabled()) {
            val disposable =
                Completable.timer(delay, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribeWith(object : FrameCompletableObserver() {

                        override fun onComplete() {
                            super.onComplete()
                            sendAccessibilityEvent(view, eventType)
                        }
                    })
            addSendEventDisposable(className, disposable)
        }
    }

    /**
     * sets content description & asynchronously calls [View.sendAccessibilityEvent] with a specified delay
     *
     * @param toolbar the toolbar to provide content description
     * @param description the content description text
     * @param rootView the view whose class identifies the sender of the event
     */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun setToolbarContentDescription(
        toolbar: Toolbar?,
        description: String? = null,
        rootView: View? = null
    ) {
        // The description is set only while a service is on. With accessibility off, the toolbar
        // keeps its previous description.
        if (isAccessibilityServiceEnabled() && toolbar != null && description != null) {
            toolbar.contentDescription = description
            // No event is sent without rootView. Its class keys the pending event, so it shares
            // the cancel slot with other events sent under that class.
            rootView?.run { sendAccessibilityEventAsync(toolbar, AccessibilityEvent.TYPE_VIEW_FOCUSED, rootView::class.java) }
        }
    }

    /**
     * @param inputClass the class of the sender
     * @param disposable the disposable used to provide accessibility
     */
    @JvmStatic
    @Synchronized
    private fun addAnnouncementDisposable(inputClass: Class<*>, disposable: Disposable) {
        val className = getClassName(inputClass)
        val compositeDisposable = getAnnouncementCompositeDisposable(className)
        addRelatedCompositeDisposable(compositeDisposable, disposable)
    }

    /**
     * @param relatedCompositeDisposable the disposable to use at add process
     * @param disposable the disposable used to provide accessibility
     */
    @JvmStatic
    @Synchronized
    private fun addRelatedCompositeDisposable(
        relatedCompositeDisposable: CompositeDisposable,
        disposable: Disposable
    ) {
        // Failures are logged, not thrown, so a bookkeeping error never reaches the caller.
        try {
            relatedCompositeDisposable.add(disposable)
        } catch (t: Throwable) {
            Logger.e(TAG, "addRelatedCompositeDisposable: ", t)
        }
    }

    /**
     * @param inputClass the class of the sender
     * @param disposable the disposable used to provide accessibility
     */
    @JvmStatic
    @Synchronized
    private fun addSendEventDisposable(inputClass: Class<*>, disposable: Disposable) {
        val className = getClassName(inputClass)
        val compositeDisposable = getSendEventCompositeDisposable(className)
        addRelatedCompositeDisposable(compositeDisposable, disposable)
    }

    /**
     * Sends an accessibility announcement from the specified view.
     * <p>
     * Note: AccessibilityService will announce the speech associated with the one View
     *
     * @param view the [View] from which the accessibility announcement should
     * originate
     * @param text the text to announce
     */
    @JvmStatic
    @Synchronized
    fun announceForAccessibility(view: View?, text: CharSequence?) {
        if (view == null || text == null) return
        try {
            view.announceForAccessibility(text)
        } catch (e: Exception) {
            Logger.e(TAG, "announceForAccessibility: ", e)
        }
    }

    /**
     * @param inputClass the class of the sender
     */
    @JvmStatic
    @Synchronized
    fun clearAnnouncementDisposable(inputClass: Class<*>) {
        val className = getClassName(inputClass)
        val compositeDisposable = getAnnouncementCompositeDisposable(className)
        clearRelatedCompositeDisposable(compositeDisposable)
    }

    /**
     * @param relatedCompositeDisposable the disposable to use at clear process
     */
    @JvmStatic
    @Synchronized
    private fun clearRelatedCompositeDisposable(relatedCompositeDisposable: CompositeDisposable) {
        try {
            relatedCompositeDisposable.clear()
        } catch (e: Exception) {
            Logger.e(TAG, "clearRelatedCompositeDisposable: ", e)
        }
    }

    /**
     * @param inputClass the class of the sender
     */
    @JvmStatic
    @Synchronized
    fun clearSendEventDisposable(inputClass: Class<*>) {
        val className = getClassName(inputClass)
        val compositeDisposable = getSendEventCompositeDisposable(className)
        clearRelatedCompositeDisposable(compositeDisposable)
    }

    /**
     * @param className the full class name
     * @return the disposable storage
     */
    @JvmStatic
    @Synchronized
    private fun getAnnouncementCompositeDisposable(className: String): CompositeDisposable {
        return getRelatedCompositeDisposable(className, announcementDisposableMap)
    }

    /**
     * @param inputClass of the sender
     * @return the full class name of the sender
     */
    @JvmStatic
    private fun getClassName(inputClass: Class<*>): String {
        // Class.name is the binary name, so nested and anonymous classes get their own keys.
        return inputClass.name
    }

    /**
     * @param className            the full class name
     * @param relatedDisposableMap the storage for the disposables
     * @return the disposable storage
     */
    @JvmStatic
    @Synchronized
    private fun getRelatedCompositeDisposable(
        className: String,
        relatedDisposableMap: HashMap<String, CompositeDisposable>
    ): CompositeDisposable {
        // Creates and stores an empty composite on first lookup, so callers never get null.
        return relatedDisposableMap[className] ?: CompositeDisposable().apply {
            relatedDisposableMap[className] = this
        }
    }

    /**
     * @param className the full class name
     * @return the disposable storage
     */
    @JvmStatic
    @Synchronized
    private fun getSendEventCompositeDisposable(className: String): CompositeDisposable {
        return getRelatedCompositeDisposable(className, sendAccessibilityEventDisposableMap)
    }

    /**
     * @return whether Accessibility Services are currently enabled
     */
    @JvmStatic
    fun isAccessibilityServiceEnabled(): Boolean = synchronized(AccessibilityHelper::class.java) {
        (FrameApp.getInstance().getSystemService(Context.ACCESSIBILITY_SERVICE)
                as? AccessibilityManager)?.isEnabled ?: false
    }

    /**
     * Loads the image into the [ImageView] via Glide and
     * sets the content description [View.setContentDescription] to the [View]
     *
     * @param context                     the Calling context
     * @param view                        the target view to load the image into
     * @param accessibilityImageUrlHolder the image model holding url and alt text
     * @param requestOptions              the Glide request options
     */
    @JvmStatic
    fun loadImageWithAltText(
        context: Context,
        view: ImageView,
        accessibilityImageUrlHolder: AccessibilityImageUrlHolder,
        vararg requestOptions: RequestOptions
    ) {
        Logger.d(TAG, "loadImageWithAltText() called with: view = [$view], accessibilityImageUrlHolder = [$accessibilityImageUrlHolder]")
        GlideProvider.loadUrl(
            context,
            accessibilityImageUrlHolder.imageUrl,
            view,
            *requestOptions
        )
        // Set right after starting the load, without waiting for Glide, so the description is
        // applied whether or not the image loads.
        setImageAltTextDescription(view, accessibilityImageUrlHolder)
    }

    /**
     * @param inputView the view to change the important for accessibility
     * @param isImportant whether the view is important for accessibility
     */
    private fun prepareAccessibilityImportance(inputView: View, isImportant: Boolean) {
        // Restore path that reapplies values saved by an earlier hide. Tags are left in place, so
        // later hides keep the first saved state.
        if (isImportant) {
            //Important for accessibility
            inputView.getTag(TYPE_IMPORTANT_FOR_ACCESSIBILITY)?.let {
                Logger.d(TAG, "prepareAccessibilityImportance() called with: safeImportantForAccessibility = $it")
                if (it is Int) {
                    inputView.importantForAccessibility = it
                }
            }
            //Focusable in touch mode
            inputView.getTag(TYPE_FOCUSABLE_IN_TOUCH_MODE)?.let {
                // The hide branch never stores this key, so a value here must come from other
                // code.
                Logger.d(TAG, "prepareAccessibilityImportance() called with: safeFocusableInTouchMode = $it")
                if (it is Boolean) {
                    inputView.isFocusableInTouchMode = it
                }
            }
            //Is screen reader focusable
            inputView.getTag(TYPE_IS_SCREEN_READER_FOCUSABLE)?.let {
                Logger.d(TAG, "prepareAccessibilityImportance() called with: safeIsScreenReaderFocusable = $it")
                if (it is Boolean) {
                    inputView.isScreenReaderFocusable = it
                }
            }
            //Focusable Modes
            inputView.getTag(TYPE_FOCUSABLE)?.let {
                Logger.d(TAG, "prepareAccessibilityImportance() called with: safeFocusable = $it")
                if (it is Int) {
                    inputView.setFocusable(it)
                }
            }
        } else {
            //Important for accessibility
            if (inputView.getTag(TYPE_IMPORTANT_FOR_ACCESSIBILITY) == null) {
                // Saved only when no tag exists yet, so hiding twice does not overwrite the
                // original value with NO.
                val currentImportantForAccessibility = inputView.importantForAccessibility
                inputView.setTag(
                    TYPE_IMPORTANT_FOR_ACCESSIBILITY,
                    currentImportantForAccessibility
                )
            }
            //Is screen reader focusable
            if (inputView.getTag(TYPE_IS_SCREEN_READER_FOCUSABLE) == null) {
                val currentIsScreenReaderFocusable = inputView.isScreenReaderFocusable
                inputView.setTag(TYPE_IS_SCREEN_READER_FOCUSABLE, currentIsScreenReaderFocusable)
            }
            //Focusable Modes
            if (inputView.getTag(TYPE_FOCUSABLE) == null) {
                // An Int mode (FOCUSABLE, NOT_FOCUSABLE or FOCUSABLE_AUTO), restored through
                // setFocusable(Int).
                val currentFocusable = inputView.focusable
                inputView.setTag(TYPE_FOCUSABLE, currentFocusable)
            }
            // Set last, after the current values have been saved.
            inputView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }

    /**
     * requests autofill for sync processes as like username-password save
     *
     * @param editText the edittext to request autofill on it
     */
    @JvmStatic
    @Synchronized
    fun requestAutoFill(editText: EditText?) {
        if (editText == null) return
        val frameApp = FrameApp.getInstance()
        val autofillManager = frameApp.getSystemService(AutofillManager::class.java)
        // getSystemService can return null. Autofill is requested only when the manager exists and
        // is enabled.
        if (autofillManager != null && autofillManager.isEnabled) {
            autofillManager.requestAutofill(editText)
        }
    }

    /**
     * Send an [AccessibilityEvent] with the specific event type, which
     * will be dispatched to [AccessibilityService].
     * <strong>Note:</strong> The event will be sent only if accessibility
     * is enabled.
     *
     * @param view      The view to send the event from.
     * @param eventType The event type.
     */
    @JvmStatic
    @Synchronized
    fun sendAccessibilityEvent(view: View?, eventType: Int) {
        if (view == null) return
        try {
            view.sendAccessibilityEvent(eventType)
        } catch (e: Exception) {
            Logger.e(TAG, "sendAccessibilityEvent: ", e)
        }
    }

    /***
     *
     * Changes the accessibility visibility of the children of selected root [ViewGroup]
     *
     * @param rootView the root view to reach children
     * @param isImportant the accessibility important status
     * @param requestFocus the focus request status for accessibility
     * @param skipViewId the id of view which needs to be skipped
     * @return whether a child or a descendant sent the focus event
     */
    private fun setChildrenImportantForAccessibilityWithDescendants(
        rootView: ViewGroup,
        isImportant: Boolean,
        skipViewId: Int,
        requestFocus: Boolean,
        nextRequestFocus: Boolean
    ): Boolean {
        var focusSent = false
        val childCount = rootView.childCount
        for (i in 0..<childCount) {
            val childAt = rootView.getChildAt(i)
            // Once this view or an earlier child's subtree has sent the focus event, no later
            // descendant requests focus; otherwise the next child may.
            val isFirstView = requestFocus && nextRequestFocus && !focusSent
            if (setImportantForAccessibilityWithDescendants(
                childAt,
                isImportant,
                skipViewId,
                isFirstView
            )) focusSent = true
        }
        return focusSent
    }

    /**
     * Set the alt text as accessible name or hint for a view.
     * Decorative images are made invisible to the accessibility services.
     * Otherwise the alt text is set, or the content description is unset if the image has no url.
     *
     * @param view                      the view to apply alt text
     * @param accessibilityImageUrlHolder the holder
     */
    private fun setImageAltTextDescription(view: View, accessibilityImageUrlHolder: AccessibilityImageUrlHolder) {
        Logger.d(TAG, "setImageAltTextDescription() called with: view = [$view], accessibilityImageUrlHolder = [$accessibilityImageUrlHolder]")
        // Decorative images are only hidden, and their existing content description is left
        // untouched.
        if (accessibilityImageUrlHolder.imageIsDecorative == true) {
            view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        } else {
            val imageUrl = accessibilityImageUrlHolder.imageUrl
            val imageAltText = accessibilityImageUrlHolder.imageAltText
            // Alt text is used only when a url is present. A null or empty url clears the
            // description.
            view.contentDescription = if (TextUtilsFrame.isNotEmpty(imageUrl)) imageAltText else null
            // Example: url set, alt text empty and no override gives AUTO. Any non-empty
            // description or the override flag gives YES.
            view.importantForAccessibility =
                if (TextUtilsFrame.isNotEmpty(view.contentDescription) || accessibilityImageUrlHolder.willOverrideDefaultImportance) {
                    // Has content description
                    View.IMPORTANT_FOR_ACCESSIBILITY_YES
                } else {
                    View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
                }
        }
    }

    /**
     * Changes the accessibility importance of the views.
     * The [isImportant] value must be equal for exiting and entering [Fragment]s
     * in order to prevent iteration overflows!
     *
     * @param rootView the root view to reach children and descendants
     * @param isImportant the accessibility important status
     * @param requestFocus the focus request status for accessibility
     * @param skipViewId the id of view which needs to be skipped
     * @return whether this view or a descendant sent the focus event
     */
    @Synchronized
    private fun setImportantForAccessibilityWithDescendants(
        rootView: View?,
        isImportant: Boolean,
        skipViewId: Int = -1,
        requestFocus: Boolean = false
    ): Boolean {
        if (rootView == null) return false
        // Ids of 0 or below, including View.NO_ID, disable skipping. A matched view keeps its
        // whole subtree unchanged.
        if (skipViewId > 0 && rootView.id == skipViewId) return false
        var nextRequestFocus = true
        prepareAccessibilityImportance(rootView, isImportant)
        // Sampled after the restore above, so it reflects the view's restored state.
        val hasFocus = rootView.isImportantForAccessibility || rootView.isScreenReaderFocusable
        if (requestFocus && isImportant && hasFocus) {
            // Keyed by the view's own class, so a later focus request on another view of the same
            // class within the delay cancels this one.
            sendAccessibilityEventAsync(rootView, AccessibilityEvent.TYPE_VIEW_FOCUSED)
            nextRequestFocus = false
        }
        // Leaves stop here, and recursion depth follows the view hierarchy depth.
        if (rootView !is ViewGroup) return !nextRequestFocus
        return setChildrenImportantForAccessibilityWithDescendants(
            rootView,
            isImportant,
            skipViewId,
            requestFocus,
            nextRequestFocus
        ) || !nextRequestFocus
    }

    /***
     * Updates the view focus for screen reader based on the fragment.
     * Don't remove the held isInsider! It is very important
     *
     * @param inputFragment the replacer or replaced
     * @param removeFocusFromParent the focus of accessibility needs to be removed from parent or not
     */
    @JvmStatic
    @Synchronized
    fun updateFocusForAccessibility(inputFragment: Fragment, removeFocusFromParent: Boolean) {
        // Fragments marked isInsider are skipped, and so are parents marked isInsider.
        if (inputFragment is BaseFragment<*, *, *> &&
            !inputFragment.isInsider &&
            isAccessibilityServiceEnabled()
        ) {
            val fragmentRootView = inputFragment.view
            // With no view created yet, there is nothing to update.
            if (fragmentRootView != null) {
                val fragmentRootViewId = fragmentRootView.id
                if (removeFocusFromParent) {
                    val parentFragment = inputFragment.parentFragment
                    if (parentFragment != null && parentFragment is BaseFragment<*, *, *>
                        && !parentFragment.isInsider
                    ) {
                        // Hides the parent's views but skips the subtree whose id matches this
                        // fragment's root, so the new fragment is not hidden.
                        setImportantForAccessibilityWithDescendants(
                            parentFragment.view,
                            false,
                            fragmentRootViewId
                        )
                    }
                }
                // Runs after the parent hide, so where both touch the same view the restore wins.
                // It also requests screen reader focus.
                setImportantForAccessibilityWithDescendants(fragmentRootView, true, requestFocus = true)
            }
        }
    }

}
