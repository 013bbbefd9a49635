/*
 * Shows a screen for writing a post for an event component, with a caption and an optional photo
 * that can carry alt text. Dagger injection uses a wall-list subcomponent, either handed in by
 * Builder or created lazily from the event landing subcomponent. Photo picking, upload and sending
 * are delegated to the presenter, which reports back through setPhotoUrl, setAltText and the
 * uploading-dialog methods. eventId and componentId must be set through Builder before the
 * fragment runs and are kept across state restore, while the photo and alt text live only in
 * fields.
 */
package com.zalviren.carbon.view.home.pages.events.wall.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.wall.WallListModule
import com.zalviren.carbon.dagger.controller.home.wall.WallListSubComponent
import com.zalviren.carbon.dagger.controller.home.wall.create.PostCreateModule
import com.zalviren.carbon.databinding.FragmentPostCreateBinding
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.view.base.alttext.ImageAltTextToolbarFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.extension.addVariable
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.builder.BottomSheetBuilder
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.dialog.FrameProgressDialog
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

/**
 * Toolbar fragment for creating a post.
 * It extends [BaseToolbarFragment] and implements [PostCreateToolbarView].
 *
 * @see [BaseToolbarFragment]
 */
class PostCreateToolbarFragment :
	BaseToolbarFragment<FragmentPostCreateBinding, PostCreateToolbarView, PostCreateToolbarPresenter>(),
	PostCreateToolbarView {

	@Inject
	internal lateinit var presenterPostCreate: PostCreateToolbarPresenter

	private var uploadingDialog: FrameProgressDialog? = null
	private var wallListSubComponent: WallListSubComponent? = null
	/**
	 * -1 marks an id that was never set, matching Builder's defaults.
	 */
	private var eventId = -1L
	private var componentId = -1L
	/**
	 * An empty photoUrl means no photo is attached. That gates the alt-text editor, the image
	 * buttons and whether a caption-less post may be sent.
	 */
	private var photoUrl = ""
	private var altText = ""

	/**
	 * Reuses the subcomponent assigned by Builder.build and otherwise creates and caches one, so
	 * repeated calls inject from the same graph.
	 */
	private fun getWallListSubComponent() =
		if (wallListSubComponent != null) wallListSubComponent!! else {
			wallListSubComponent =
				EventLandingFragment.getEventLandingSubComponent().createWallListSubComponent(WallListModule())
			wallListSubComponent!!
		}

	override fun initDagger() {
		super.initDagger()
		// presenterPostCreate is lateinit, so initPresenter throws if it is called before this
		// injection has run.
		getWallListSubComponent().createPostCreateSubComponent(PostCreateModule()).inject(this)
	}

	override fun initToolbarMenuResId() = R.menu.menu_post_create

	override fun inflateBindingView(
		inflater: LayoutInflater,
		container: ViewGroup,
		attachToParent: Boolean
	): FragmentPostCreateBinding = FragmentPostCreateBinding.inflate(inflater, container, attachToParent)

	override fun initBaseView() = this
	override fun initPresenter() = presenterPostCreate
	override fun initMultiStateLayout(): MultiStateFrameLayout = viewBinding.multiStateFrameLayoutPostCreate

	override fun initToolbarTitle(): String = ResourceHelper.getStringById(R.string.wall_post_create_title)

	/**
	 * Also sets the back button's accessibility description as a side effect of supplying the
	 * icon.
	 */
	override fun initNavigationIconRes(): Int {
		toolbar.setNavigationContentDescription(R.string.accessibility_back)
		return R.drawable.ic_arrow_back
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Current user avatar
		val currentProfile = SessionManager.getCurrentProfile()
		GlideProvider.loadUrl(
			baseActivity,
			currentProfile.pictureUrl,
			viewBinding.imageAvatar,
			RequestOptions.circleCropTransform(),
			RequestOptions.placeholderOf(R.drawable.ic_placeholder_avatar)
		)

		// Personalises the caption hint with the current user's first name.
		viewBinding.editPostCaption.hint =
			ResourceHelper.getStringById(R.string.what_is_on_your_mind, currentProfile.firstName)

		viewBinding.imagePost.setOnClickListener(imagePostClickListener)
		viewBinding.textviewAltText.setOnClickListener(imageAltTextClickListener)
		viewBinding.imageRemove.setOnClickListener(imageRemoveClickListener)
	}

	private val imagePostClickListener = View.OnClickListener { _ ->
		Logger.d(
			TAG, "onImagePostClick() called"
		)
		// The keyboard is hidden first so the bottom sheet is not covered by it.
		KeyboardUtils.hideSoftKeyboard(baseActivity)

		// Camera and library choices go to the presenter, which later calls setPhotoUrl. The
		// cancel entry only logs.
		dialogManager.showBottomSheetDialog(
			BottomSheetBuilder()
				.setActionItemTextResId(R.string.use_camera)
				.setActionOnClick { presenter.takePhoto() }
				.addActionItem()
				.setActionItemTextResId(R.string.info_choose_from_library)
				.setActionOnClick { presenter.chooseFromLibrary() }
				.addActionItem()
				.setActionItemTextResId(R.string.cancel)
				.setActionItemTextColorResId(android.R.color.holo_red_light)
				.setActionOnClick { view: View ->
					Logger.d(
						TAG,
						"onClick() cancel called with: v = [$view]"
					)
				}
				.addActionItem()
		)
	}

	private val imageAltTextClickListener = View.OnClickListener { _ ->
		Logger.d(
			TAG, "onImageAltTextClick() called"
		)
		openAltTextFragment()
	}

	private val imageRemoveClickListener = View.OnClickListener { _ ->
		Logger.d(
			TAG, "onImageRemoveClick() called"
		)
		removePhoto()
	}

	/**
	 * Only the two ids are registered; each pair holds the current value and a setter used to put
	 * it back on restore. photoUrl and altText are not included.
	 */
	override fun willSaveVariables(): List<VariableHolder> =
		super.willSaveVariables()!!.apply {
			addVariable(eventId) { eventId = it }
			addVariable(componentId) { componentId = it }
		}

	override fun getComponentId() = componentId

	override fun onNavigationClick() {
		super.onNavigationClick()
		activityBackPress()
	}

	override fun onMenuItemClick(item: MenuItem): Boolean {
		return if (item.itemId == R.id.action_send) {
			Logger.d(TAG, "onMenuItemClick: action_send has been clicked")

			val text = viewBinding.editPostCaption.text.toString()
			// A post needs a caption or a photo. For example, an empty caption with a photo is
			// sent with empty text, but an empty caption with no photo shows the error snackbar
			// instead.
			if (TextUtilsFrame.isNotEmpty(text) || TextUtilsFrame.isNotEmpty(photoUrl)) {
				presenter.createPost(eventId, componentId, text, photoUrl, altText)
			} else {
				KeyboardUtils.hideSoftKeyboard(baseActivity)
				showSnackbarError(R.string.wall_post_create_error)
			}
			true
		} else {
			super.onMenuItemClick(item)
		}
	}

	override fun showUploadingDialog(message: String?) {
		onContentState()
		// Any dialog already open is dismissed first, so only one progress dialog is ever
		// referenced. The message is applied only when it is non-empty.
		dismissUploadingDialog()
		val dialog = dialogManager.createProgressDialog(baseActivity)
		if (TextUtilsFrame.isNotEmpty(message)) {
			dialog.setMessage(message)
		}
		dialog.show()
		uploadingDialog = dialog
	}

	override fun dismissUploadingDialog() {
		uploadingDialog?.let {
			it.dismiss()
		}
		// Cleared even when no dialog was showing, so calling this twice is harmless.
		uploadingDialog = null
	}

	override fun setPhotoUrl(photoUrl: String) {
		this.photoUrl = photoUrl
		// A non-empty URL loads into imagePost and reveals the image buttons. An empty one
		// restores the camera-add icon and hides them, which is how removePhoto resets the view.
		if (TextUtilsFrame.isNotEmpty(photoUrl)) {
			GlideProvider.loadUrl(
				baseActivity,
				photoUrl,
				viewBinding.imagePost,
				RequestOptions.placeholderOf(R.drawable.ic_camera_add)
			)
			viewBinding.linearImageButtons.visibility = View.VISIBLE
		} else {
			viewBinding.linearImageButtons.visibility = View.GONE
			viewBinding.imagePost.setImageResource(R.drawable.ic_camera_add)
		}
	}

	override fun setAltText(altText: String) {
		// Only stored here; it is sent with the next createPost and prefilled when the alt-text
		// editor opens.
		this.altText = altText
	}

	fun setComponentId(componentId: Long) {
		this.componentId = componentId
	}

	fun setEventId(eventId: Long) {
		this.eventId = eventId
	}

	private fun openAltTextFragment() {
		// The alt-text editor opens only when a photo is attached; otherwise the click only logs
		// an error.
		if(TextUtilsFrame.isNotEmpty(photoUrl)) {
			addFragment(R.id.frame_post_create_outer, ImageAltTextToolbarFragment.Builder()
				.photoUrl(photoUrl)
				.altText(altText)
				.build())
		} else {
			Logger.e(TAG, "openAltTextFragment: photoUrl is empty")
		}
	}

	private fun removePhoto() {
		// Alt text is cleared along with the photo so it cannot be sent with a later, different
		// photo.
		setPhotoUrl("")
		setAltText("")
	}

	/**
	 * Collects the subcomponent and ids and applies them to the instance created by the base
	 * builder.
	 */
	class Builder : BaseFragment.CoreBuilder<Builder, PostCreateToolbarFragment>() {

		private var wallListSubComponent: WallListSubComponent? = null
		private var eventId = -1L
		private var componentId = -1L

		fun wallListSubComponent(wallListSubComponent: WallListSubComponent?): Builder {
			this.wallListSubComponent = wallListSubComponent
			return this
		}

		fun componentId(componentId: Long): Builder {
			this.componentId = componentId
			return this
		}

		fun eventId(eventId: Long): Builder {
			this.eventId = eventId
			return this
		}

		override fun initClass(): Class<PostCreateToolbarFragment> {
			return PostCreateToolbarFragment::class.java
		}

		override fun build(): PostCreateToolbarFragment {
			// Throws a NullPointerException if the base builder returns null.
			val fragment = super.build()!!
			// A null value here makes getWallListSubComponent fall back to creating one from the
			// event landing subcomponent.
			fragment.wallListSubComponent = wallListSubComponent
			fragment.setEventId(eventId)
			fragment.setComponentId(componentId)
			return fragment
		}
	}
}
