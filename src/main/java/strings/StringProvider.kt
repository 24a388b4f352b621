package strings

import androidx.annotation.StringRes

/** Resource strings for code that has no Context of its own. */
interface StringProvider {
    fun getString(@StringRes resId: Int, vararg formatArgs: Any?): String

    fun format(@StringRes resId: Int, vararg formatArgs: Any?): String = getString(resId, *formatArgs)
}
