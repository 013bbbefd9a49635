/*
 * Shows one lobby image block. After the view is created it asks the injected presenter to load
 * the block for blockId. The presenter answers through updateViewState, which draws the image with
 * Compose inside imageContainer and then reports the block as loaded. The blockId is also saved
 * through willSaveVariables and written back by the setter given there.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.FragmentLobbyImageBinding
import com.zalviren.carbon.provider.widget.CarbonNetworkImage
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.BaseLobbyModuleFragment
import com.drarerex.frame.model.AccessibilityImageUrlHolder
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.widget.OnAsyncSetter
import javax.inject.Inject

class LobbyImageFragment : BaseLobbyModuleFragment<FragmentLobbyImageBinding, LobbyImageView>(), LobbyImageView {

    @Inject
    internal lateinit var imagePresenter: LobbyImagePresenter

    /**
     * Width-to-height ratio for cover images, so a cover 360 units wide is drawn 180 units tall.
     */
    private val coverImageAspectRatio = 2f

    class Builder : BaseLobbyModuleFragment.Builder<FragmentLobbyImageBinding, LobbyImageView, LobbyImageFragment>() {
        override fun initClass() = LobbyImageFragment::class.java
    }

    override fun initBaseView(): LobbyImageView {
        return this
    }

    override fun inflateBindingView(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) = FragmentLobbyImageBinding.inflate(inflater, container, attachToParent)

    override fun initPresenter() = imagePresenter

    override fun initContainerView(): ViewGroup = viewBinding.frameLobbyImageOuter

    override fun initDagger() {
        super.initDagger()
        // imagePresenter is lateinit, so this injection has to run before initPresenter or
        // onViewCreated reads it, or reading it throws.
        getLobbySubComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the asynchronous load; the result comes back later through updateViewState.
        imagePresenter.executeBlock(blockId)
    }

    override fun updateViewState(viewState: LobbyImageView.ViewState) {
        // The cast makes the variable's type Modifier rather than Modifier.Companion, so the
        // result of aspectRatio, a Modifier, can be assigned to it below.
        var modifier = Modifier as Modifier
        var contentScale = ContentScale.FillWidth

        // Cover images get a fixed 2:1 box, and FillBounds stretches the image to fill it. Other
        // images keep FillWidth, which fits the width and leaves the height to the image's own
        // proportions.
        if (viewState.isCoverImage) {
            modifier = modifier.aspectRatio(coverImageAspectRatio)
            contentScale = ContentScale.FillBounds
        }

        viewBinding.imageContainer.setContent {
            // The same drawable is passed as placeholder and as error image, so a failed load
            // looks the same as one still loading.
            CarbonNetworkImage(
                modifier = modifier,
                accessibilityImageUrlHolder = AccessibilityImageUrlHolder(
                    imageUrl = viewState.imageUrl,
                    imageAltText = viewState.imageAltText,
                    imageIsDecorative = viewState.imageIsDecorative
                ),
                contentScale = contentScale,
                placeholderDrawableId = R.drawable.ic_placeholder_event,
                errorDrawableId = R.drawable.ic_placeholder_event
            )
        }

        // Called for every state, including NO_IMAGE, so a block that failed to load is still
        // reported as loaded.
        onBlockLoadedCompletely()
    }

    override fun willSaveVariables(): MutableList<VariableHolder> {
        val variableHolders = super.willSaveVariables()

        // The setter casts the restored value back to Long, so the cast throws if the value stored
        // under this holder is not a Long.
        variableHolders.add(VariableHolder(blockId, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(input: Any) {
                blockId = input as Long
            }
        }))

        return variableHolders
    }
}
