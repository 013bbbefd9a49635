/*
 * Adds a value to a list of VariableHolder entries, paired with a callback that passes later
 * results to a typed setter. The callback forwards input only when its runtime class matches the
 * current value's class. Any exception is logged rather than thrown.
 */
package com.drarerex.frame.extension

import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.widget.OnAsyncSetter

private const val TAG = "FragmentExt.kt"

fun <T> MutableList<VariableHolder>.addVariable(variable: T, setter: (T) -> Unit) {
    add(
        VariableHolder(
            variable,
            object : OnAsyncSetter<Any>() {
                override fun onObjectResult(input: Any) {
                    try {
                        // A null variable skips the block, so the setter is never called.
                        variable?.let {
                            // The classes must match exactly, so a subclass is ignored; for
                            // example, a variable holding an Int drops a Long input.
                            if (it::class.java == input.javaClass) {
                                (it::class.java.cast(input))?.apply {
                                    setter(this)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // This also catches exceptions thrown by the setter itself.
                        Logger.e(
                            TAG,
                            "addVariable couldn't call setter with given input."
                        )
                    }
                }
            }
        )
    )
}
