/*
 * Builds a checkable button from an inflated layout holding an icon and a label, set up once from
 * XML attributes during construction. The optional icon attribute decides the look: when it is
 * present the icon is shown and the label uses the small text size, otherwise the label uses the
 * regular size. The background and one shared color state list for icon and label are applied
 * last, so both tints can change with the view's state.
 */
package com.zalviren.carbon.provider.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.LayoutReminderButtonBinding
import com.drarerex.frame.extension.visible
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.widget.CheckedConstraintLayout

class ReminderButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CheckedConstraintLayout(context, attrs, defStyleAttr) {

    private val viewBinding: LayoutReminderButtonBinding =
        LayoutReminderButtonBinding.inflate(LayoutInflater.from(context), this)

    init {
        val icon = viewBinding.icon
        val label = viewBinding.label
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.ReminderButton, 0, 0)
        ta.getDrawable(R.styleable.ReminderButton_icon)?.let {
            icon.setImageDrawable(it)
            icon.visible()
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_small))
        } ?: run {
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_regular))
        }
        label.text = ta.getText(R.styleable.ReminderButton_android_text)
        // Recycle only after both the icon and the text attributes have been read, because the
        // TypedArray must not be used afterwards.
        ta.recycle()

        background = ResourceHelper.getDrawable(R.drawable.bg_reminder_item)
        icon.imageTintList = ResourceHelper.getColorStateList(R.color.reminder_item_color)
        label.setTextColor(ResourceHelper.getColorStateList(R.color.reminder_item_color))
    }
}
