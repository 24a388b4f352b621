package strings

import android.content.Context

/** Reads the strings from the application Context's resources. */
class StringProviderImpl(private val context: Context) : StringProvider {
    override fun getString(resId: Int, vararg formatArgs: Any?): String = context.getString(resId, *formatArgs)
}
