/*
 * The lock authentication form's tooltip toggle (end icon and error icon of a field): the same
 * toggle as the lock list's ui.ViewClickListener, under the name this screen uses.
 */
package widget

import android.view.View
import android.widget.TextView
import ui.ViewClickListener

class TooltipClickListener(tooltip: TextView, kind: Int) : View.OnClickListener by ViewClickListener(tooltip, kind)
