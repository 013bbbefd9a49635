/*
 * Hosts a screen where the user writes alt text for one photo, which is shown above the input. The
 * Builder copies the photo URL and any existing text into the fragment, and onViewCreated then
 * loads the image, opens the keyboard, attaches the watcher and fills in the input. On every edit
 * the watcher checks the text again. It enables and recolors the Done item, and it swaps the info
 * line for an error once the text is too long. Pressing Done passes the typed text to the
 * presenter and then takes the same path as the close icon.
 */
package com.zalviren.carbon.view.base.alttext

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.alttext.ImageAltTextModule
import com.zalviren.carbon.dagger.controller.home.alttext.ImageAltTextSubComponent
import com.zalviren.carbon.databinding.FragmentImageAltTextBinding
import com.zalviren.carbon.view.home.HomeActivity
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.extension.addVariable
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout

import javax.inject.Inject

class ImageAltTextToolbarFragment :
    BaseToolbarFragment<FragmentImageAltTextBinding, ImageAltTextToolbarView, ImageAltTextToolbarPresenter>(),
    ImageAltTextToolbarView {
    @Inject
    internal lateinit var presenterImageAltText: ImageAltTextToolbarPresenter

    /**
     * Created on first use by getImageAltTextSubComponent and cached, so later calls reuse the
     * same subcomponent.
     */
    private var imageAltTextSubComponent: ImageAltTextSubComponent? = null
    
    /**
     * Used both by isAltTextValid and as the number formatted into the over-limit error.
     */
    private val maxAltTextLimit =  ResourceHelper.getIntegerById(R.integer.alt_text_input_max_length)
    
    private val altTextError = ResourceHelper.getStringById(R.string.alt_text_error)

    private var photoUrl = ""

    /**
     * Set only by the Builder. willSaveVariables registers photoUrl alone, so this value is not
     * among the saved variables.
     */
    private var altText = ""

    /**
     * Stays null until onCreateOptionsFragmentMenu runs, and setDoneEnabled does nothing while it
     * is null.
     */
    private var menuItemDone: MenuItem? = null

    override fun initBaseView(): ImageAltTextToolbarView? = this

    override fun inflateBindingView(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): FragmentImageAltTextBinding = FragmentImageAltTextBinding.inflate(inflater, container, attachToParent)

    override fun initPresenter(): ImageAltTextToolbarPresenter? = presenterImageAltText

    private fun getImageAltTextSubComponent() =
        imageAltTextSubComponent ?: HomeActivity.getHomeControllerComponent().createImageAltTextSubComponent(
            ImageAltTextModule()
        ).also<ImageAltTextSubComponent> {
            imageAltTextSubComponent = it
        }

    override fun initDagger() {
        super.initDagger()
        // Injection fills presenterImageAltText, which initPresenter returns. Reading that
        // lateinit field before this runs throws.
        getImageAltTextSubComponent().inject(this)
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout = viewBinding.multiStateFrameLayoutImageAltText

    /**
     * Besides returning the icon, this sets the accessibility description of the navigation
     * button.
     */
    override fun initNavigationIconRes(): Int  {
        toolbar.setNavigationContentDescription(R.string.accessibility_close)
        return R.drawable.ic_close
    }

    override fun initToolbarMenuResId(): Int = R.menu.menu_alt_text

    override fun initToolbarTitle(): String = ResourceHelper.getStringById(R.string.write_alt_text)

    override fun onCreateOptionsFragmentMenu(menu: Menu) {
        super.onCreateOptionsFragmentMenu(menu)
        Logger.d(TAG, "onCreateOptionsFragmentMenu() called with: menu = $menu")
        // Kept so setDoneEnabled can toggle and recolor the item later.
        menuItemDone = menu.findItem(R.id.action_done)
    }

    override fun onDestroyView() {
        // The keyboard is hidden before the base class tears down the view.
        KeyboardUtils.hideSoftKeyboard(baseActivity)
        super.onDestroyView()
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_done -> {
                Logger.d(TAG, "onMenuItemClick: action_done has been clicked")
                // Returns true so the click counts as handled and the base class does not process
                // it.
                saveAltText()
                return true
            }

            else -> return super.onMenuItemClick(item)
        }
    }

    // An empty input is accepted; otherwise it needs non-blank content within the length limit.
    private fun isAltTextValid(inputText: CharSequence?): Boolean =
        inputText.isNullOrEmpty() || (inputText.trim().isNotEmpty() && inputText.length <= this.maxAltTextLimit)

    override fun onNavigationClick() {
        super.onNavigationClick()
        // Base handling runs first, then a back press closes the screen.
        activityBackPress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The camera drawable is shown as a placeholder until the image loads.
        GlideProvider.loadUrl(
            baseActivity,
            photoUrl,
            viewBinding.imageTarget,
            RequestOptions.placeholderOf(R.drawable.ic_camera_add)
        )

        val textInputAltText: TextView = viewBinding.textInputAltText
        KeyboardUtils.showSoftKeyboard(baseActivity, textInputAltText)
        textInputAltText.addTextChangedListener(altTextTextWatcher)
        // Sets the Done state from the builder text before the input is filled. Whitespace-only
        // text such as "   " counts as invalid, while empty text counts as valid.
        setDoneEnabled(isAltTextValid(altText))

        // The watcher is already attached, so filling the input here goes through onTextChanged
        // and checks the seeded text again.
        if (TextUtilsFrame.isNotEmpty(altText)) {
            textInputAltText.text = altText
        }
        // The scroll is posted 500 ms later on the main looper. Any exception it throws is logged
        // rather than propagated.
        scrollToBottomForAltTextInfo()
    }

    private fun saveAltText() {
        KeyboardUtils.hideSoftKeyboard(baseActivity)
        // Saves what is currently in the input, not the altText field.
        presenter.saveAltText(viewBinding.textInputAltText.getText().toString())
        onNavigationClick()
    }

    override fun willSaveVariables(): MutableList<VariableHolder> {
        // Assumes the base class returns a non-null list. The lambda restores photoUrl when the
        // saved variables are applied.
        val variables = super.willSaveVariables()!!
        variables.addVariable(photoUrl) { photoUrl = it }
        return variables
    }

    private fun scrollToBottomForAltTextInfo() {
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                viewBinding.nestedScrollAltTextCreate.fullScroll(View.FOCUS_DOWN)
            } catch (e: Exception) {
                Logger.e(TAG, "scrollToBottomForAltTextInfo: ", e)
            }
        }, 500)
    }

    /**
     * Locks on the fragment instance, so calls cannot overlap.
     */
    @Synchronized
    private fun setDoneEnabled(enabled: Boolean) {
        Logger.d(TAG, "setDoneEnabled() called with: enabled = $enabled")
        this.menuItemDone?.let {
            it.isEnabled = enabled
            val colorId = if (enabled) R.color.color_accent else R.color.disabled_button_text
            val colorInt: Int = ResourceHelper.getColorIntById(colorId)
            // The color span covers the whole title, from 0 to its length, so the item text shows
            // enabled or disabled coloring.
            val spannableString = SpannableString(it.title)
            spannableString.setSpan(
                ForegroundColorSpan(colorInt),
                0,
                spannableString.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            it.setTitle(spannableString)
        }
    }

    private val altTextTextWatcher: TextWatcher = object : TextWatcher {
        // Formatted once, when the watcher is created, with the length limit filled in.
        val altTextErrorWithCount = String.format(altTextError, maxAltTextLimit)

        override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {
            Logger.d(
                TAG,
                "beforeTextChanged() called with: text = [" + text + "], start = [" + start + "], count = [" + count + "], after = [" + after + "]"
            )
        }

        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            Logger.d(
                TAG,
                "onTextChanged() called with: text = [" + text + "], start = [" + start + "], before = [" + before + "], count = [" + count + "]"
            )
            setDoneEnabled(isAltTextValid(text))
            // For example, with a limit of 10, an 11-character text disables Done and shows the
            // error. INVISIBLE hides the info line but keeps its space, so the layout does not
            // jump.
            if (text.length > maxAltTextLimit) {
                viewBinding.textEditAltTextInfo.visibility = View.INVISIBLE
                viewBinding.textInputLayoutAltText.error =
                    altTextErrorWithCount
            } else {
                viewBinding.textInputLayoutAltText.error = null
                viewBinding.textEditAltTextInfo.visibility = View.VISIBLE
            }
        }

        override fun afterTextChanged(text: Editable) {
            Logger.d(TAG, "afterTextChanged() called with: text = [$text]")
        }
    }

    /**
     * Keeps the values as fields and copies them into the fragment in build. They are not put into
     * fragment arguments.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, ImageAltTextToolbarFragment>() {
        private var photoUrl = ""
        private var altText = ""

        override fun initClass(): Class<ImageAltTextToolbarFragment> = ImageAltTextToolbarFragment::class.java

        fun photoUrl(photoUrl: String): Builder {
            this.photoUrl = photoUrl
            return this
        }

        fun altText(altText: String): Builder {
            this.altText = altText
            return this
        }

        override fun build(): ImageAltTextToolbarFragment {
            // Assumes the base build returns a fragment, then fills in the photo URL and the
            // starting text.
            val fragment = super.build()!!
            fragment.photoUrl = this.photoUrl
            fragment.altText = this.altText
            return fragment
        }
    }
}
