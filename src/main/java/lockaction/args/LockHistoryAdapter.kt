/*
 * Lists the history entries of the lock history screen, one lock_history_item row per entry in the
 * given order: the event icon, the date and time, and the user.
 */
package lockaction.args

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvozo.smack.showcase.dev.R
import com.belvozo.smack.showcase.lockaction.history.HistoryListItem

class LockHistoryAdapter(private val items: List<HistoryListItem>) :
    RecyclerView.Adapter<LockHistoryAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.history_item_icon)
        val date: TextView = view.findViewById(R.id.history_item_date)
        val name: TextView = view.findViewById(R.id.history_item_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.lock_history_item, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.icon.setImageResource(item.icon)
        holder.date.text = item.dateTime
        holder.name.text = item.name
    }

    override fun getItemCount() = items.size
}
