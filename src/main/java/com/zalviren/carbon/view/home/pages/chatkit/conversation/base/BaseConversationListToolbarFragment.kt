/*
 * Gives conversation-list screens with a toolbar their shared fragment behaviour, typed to a view
 * contract and a presenter bound to that contract. In onCreate it builds the ChatKit image loader
 * that the list adapter and row holders use for pictures. Long-pressing a conversation shows its
 * dialog name as a toast.
 */
package com.zalviren.carbon.view.home.pages.chatkit.conversation.base

import android.os.Bundle
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBinding
import com.zalviren.carbon.R
import com.zalviren.carbon.model.chatkit.Conversation
import com.zalviren.carbon.view.home.pages.chatkit.conversation.base.adapter.ConversationListAdapter
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.stfalcon.chatkit.commons.ImageLoader

@StabilityInferred(parameters = 0)
abstract class BaseConversationListToolbarFragment<
        ViewBindingType : ViewBinding,
        BaseToolbarFragmentViewT : BaseConversationListToolbarView,
        BaseToolbarFragmentPresenterT : BaseConversationListToolbarPresenter<BaseToolbarFragmentViewT>> :
    BaseToolbarFragment<ViewBindingType, BaseToolbarFragmentViewT, BaseToolbarFragmentPresenterT>(),
    BaseConversationListToolbarView {

    /**
     * Stays null here; a subclass has to create and assign the adapter.
     */
    protected var dialogsAdapter: ConversationListAdapter? = null
    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var imageLoader: ImageLoader

    override fun onDialogLongClick(conversation: Conversation) {
        showToast(conversation.dialogName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Picks Glide options by the target view's id, so one loader serves every image in a row.
        imageLoader = ImageLoader { imageView: ImageView, url: String?, payload: Any? ->
            when (imageView.id) {
                // Both avatar views get a circular crop and the avatar placeholder; any other
                // image loads without options.
                R.id.dialogAvatar,
                R.id.dialogLastMessageUserAvatar,
                -> GlideProvider.loadUrl(baseActivity, url, imageView, RequestOptions.circleCropTransform(), RequestOptions().placeholder(R.drawable.ic_placeholder_avatar))

                else -> GlideProvider.loadUrl(baseActivity, url, imageView)
            }
        }
    }
}
