/*
 * Hosts one message-list fragment for a single conversation. It passes the fragment the
 * conversation id, the lower time bound and the open reason, all read from the launching intent.
 * The nested Builder writes those three extras. Before starting a new screen, the Builder finishes
 * any earlier instance that is still alive, tracked through a static reference that onCreate and
 * onResume set and onDestroy clears. The three fields are also registered with setters that write
 * values back into them, and back presses go to the fragment first.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.ActivityMessagesBinding
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.FragmentHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.activity.SimpleActivity
import com.drarerex.frame.view.helper.MultiStateFrameLayout

class MessageListActivity : SimpleActivity<ActivityMessagesBinding>() {

    private var conversationId: String = ""
    private var conversationOpenReason: String? = null
    private var minCreatedAt: Long = 0
    private var messagesFragment: MessageListToolbarFragment? = null

    override fun inflateBindingView(inflater: LayoutInflater): ActivityMessagesBinding {
        return ActivityMessagesBinding.inflate(inflater)
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout {
        return viewBinding.multiStateFrameLayoutMessagesActivity
    }

    override fun initExtras(extras: Bundle) {
        super.initExtras(extras)

        // Bundle.getString with a default returns the default when the key is missing or mapped to
        // null, so a launch without an id yields "-1".
        conversationId = extras.getString("conversationId", "-1")
        // getLong returns 0 when the key is missing, which is also the Builder's default.
        minCreatedAt = extras.getLong("minCreatedAt")
        // The Builder always puts this key, possibly with a null value; getString still returns
        // "SHOW" then, so a plain open triggers neither the PROPOSE_MEETING nor the
        // REQUEST_VIDEO_CHAT action in the fragment.
        conversationOpenReason = extras.getString("openReason", "SHOW")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The fragment is built from the values initExtras stored in the fields.
        addMessagesFragment()

        onContentState()
    }

    override fun willSaveVariables(): MutableList<VariableHolder> {
        val variables = super.willSaveVariables()

        // Each holder pairs a field's current value with a setter that casts a value back into
        // that field; the casts expect a String, a Long and a nullable String respectively.
        variables.add(VariableHolder(conversationId, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(input: Any) {
                conversationId = input as String
            }
        }))

        variables.add(VariableHolder(minCreatedAt, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(input: Any) {
                minCreatedAt = input as Long
            }
        }))

        variables.add(VariableHolder(conversationOpenReason, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(input: Any?) {
                conversationOpenReason = input as String?
            }
        }))

        return variables
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both onCreate and onResume point the static reference at this activity, so it names the
        // most recently created or resumed one for Builder.clearPreviousInstance.
        instance = this
    }

    override fun onDestroy() {
        // The identity check keeps a newer instance, already registered by its own onCreate, from
        // being cleared when an older one is destroyed afterwards.
        if (instance === this) instance = null

        KeyboardUtils.hideSoftKeyboard(this)

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        instance = this
    }

    private fun addMessagesFragment() {
        messagesFragment = MessageListToolbarFragment.Builder()
            .parentBaseContainerId(R.id.frame_messages)
            .conversationId(conversationId)
            .minCreatedAt(minCreatedAt)
            .conversationOpenReason(conversationOpenReason)
            .build()

        replaceFragment(R.id.frame_messages, messagesFragment)
    }

    override fun onBackPress() {
        // If the helper reports that the fragment consumed the back press, the activity stops
        // here; otherwise default back handling runs.
        if (FragmentHelper.checkBackPressed(messagesFragment)) return

        super.onBackPress()
    }

    /**
     * Collects launch arguments and writes them as extras under the keys initExtras reads back.
     */
    class Builder : BaseActivity.CoreBuilder<Builder, MessageListActivity>() {

        private var conversationId: String? = null
        private var minCreatedAt: Long = 0
        private var conversationOpenReason: String? = null

        private val TAG = Builder::class.java.simpleName

        fun conversationId(conversationId: String): Builder {
            this.conversationId = conversationId
            return this
        }


        fun minCreatedAt(minCreatedAt: Long): Builder {
            this.minCreatedAt = minCreatedAt
            return this
        }

        fun conversationOpenReason(conversationOpenReason: String): Builder {
            this.conversationOpenReason = conversationOpenReason
            return this
        }

        override fun initClass(): Class<MessageListActivity> {
            return MessageListActivity::class.java
        }

        override fun addExtras(extras: Intent): Intent {
            val intent = super.addExtras(extras)

            intent.putExtra("conversationId", conversationId)
            intent.putExtra("minCreatedAt", minCreatedAt)
            // Stored under "openReason", the key initExtras reads, not under the Builder's field
            // name.
            intent.putExtra("openReason", conversationOpenReason)

            return intent
        }

        @Synchronized
        override fun start(context: Context) {
            // Closes any live earlier message screen before the new one is launched.
            clearPreviousInstance()
            super.start(context)
        }

        @Synchronized
        private fun clearPreviousInstance() {
            Logger.d(TAG, "clearPreviousInstance() called")
            try {
                // The check is true only for a non-null instance that is not yet destroyed; any
                // exception while finishing is logged and the new launch still proceeds.
                if (instance?.isDestroyed == false) {
                    instance?.finishActivity()
                }
            } catch (ex: Exception) {
                Logger.e(TAG, "clearPreviousInstance: ", ex)
            }
        }
    }

    companion object {
        /**
         * Static, so it outlives individual activities; only the lifecycle methods above set or
         * clear it.
         */
        private var instance: MessageListActivity? = null
    }
}
