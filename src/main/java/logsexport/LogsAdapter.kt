/*
 * Shows the log lines, one text row per LogItem in its colour.
 */
package logsexport

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belvozo.smack.showcase.dev.R
import log.LogItem

/**
 * Nothing here calls notifyDataSetChanged or the other notify methods, so a change to items shows
 * on screen only after the caller notifies the adapter.
 */
class LogsAdapter : RecyclerView.Adapter<LogsAdapter.ViewHolder>() {
    @JvmField
    val items: MutableList<LogItem> = mutableListOf()

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /**
     * The row layout's root must be a TextView, or this cast throws ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.communication_logs_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.textView.text = item.message
        // item.color is a colour resource id, turned into a colour value through the row's own
        // context.
        holder.textView.setTextColor(ContextCompat.getColor(holder.textView.context, item.color))
    }

    override fun getItemCount(): Int = items.size
}
