/*
 * Shows work orders as rows of a RecyclerView list, on top of a base list adapter that is given
 * the action, the click listener, the generic list item layout and a diff callback. Each row is
 * bound by the nested view holder, which fills in the title, the created date and a priority
 * badge. The same holder also clears empty rows and fills footer rows, whose placeholder item
 * carries only its list position as its id.
 */
package com.midanor.building.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import com.midanor.Building.R
import com.midanor.building.model.Action
import com.midanor.building.model.WorkOrderResponseObject
import com.midanor.building.model.binder.DeleteWorkOrderBinder
import com.midanor.building.util.ResidenceUtils
import java.text.DateFormat
import java.util.Locale

class WorkOrderAdapter(
    action: Action?,
    onItemClickListener: OnItemClickListener<WorkOrderResponseObject>,
) : BaseListAdapter<WorkOrderResponseObject>(
    action,
    onItemClickListener,
    R.layout.list_item_generic,
    diffCallback
) {

    class WorkOrderViewHolder(
        private val action: Action,
        view: View,
        viewType: Int,
    ) : BaseViewHolder<WorkOrderResponseObject>(view, viewType) {

        /**
         * The views are looked up once when the holder is built, so every later bind reuses them
         * without searching again.
         */
        private val titleView: TextView = itemView.findViewById(android.R.id.title)
        private val dateTimeView: TextView = itemView.findViewById(R.id.dateTime)
        private val customTextView: TextView = itemView.findViewById(R.id.customText)
        private val logoView: ImageView = itemView.findViewById(R.id.logo)

        /**
         * Every field is cleared and the logo hidden, so a recycled holder shows nothing left over
         * from an earlier item.
         */
        override fun bindEmpty() {
            titleView.text = ""
            dateTimeView.text = ""
            customTextView.text = ""
            logoView.visibility = View.GONE
        }

        override fun bindFooter(item: WorkOrderResponseObject) {
            // The id here is the position string set by getFooterItem, so for a footer at position
            // 5 the id "5" is the format argument.
            getTitleView().text = context.getString(R.string.no_work_orders, item.id)
            iconView.setImageResource(R.drawable.work_order)
            ViewBinders.loadActionIcon(iconView, action)
        }

        override fun bindItem(item: WorkOrderResponseObject) {
            val context = titleView.context
            DeleteWorkOrderBinder(context, item)

            titleView.text = "${item.location} - ${item.description}"

            item.created?.let { createdDate ->
                val localTime = ResidenceUtils.toLocalTime(this.context, createdDate)
                // Uses a medium date style and a short time style in the default locale.
                val formattedDate = DateFormat.getDateTimeInstance(
                    DateFormat.MEDIUM,
                    DateFormat.SHORT
                ).format(localTime)
                dateTimeView.text = formattedDate
            } ?: run { dateTimeView.text = "" }

            if (!item.priority.isNullOrEmpty()) {
                customTextView.text = item.priority
                // The priority is matched ignoring case, so "High" becomes "high" and gets the
                // orange background. "emergency" and "critical" get red, and any other non-empty
                // value gets the default background.
                customTextView.background = ContextCompat.getDrawable(
                    this.context,
                    when (item.priority?.lowercase(Locale.getDefault())) {
                        "emergency", "critical" -> R.drawable.rounded_custom_text_background_red
                        "very high", "high" -> R.drawable.rounded_custom_text_background_orange
                        else -> R.drawable.rounded_custom_text_background
                    }
                )
                customTextView.visibility = View.VISIBLE
            } else {
                customTextView.visibility = View.GONE
            }

            // The logo is hidden for every bound item.
            logoView.visibility = View.GONE
        }
    }

    /**
     * This placeholder carries only its position, stored as id, and bindFooter reads it back.
     */
    override fun getFooterItem(position: Int): WorkOrderResponseObject =
        WorkOrderResponseObject().apply { id = position.toString() }

    override fun createViewHolder(view: View, viewType: Int): BaseViewHolder<WorkOrderResponseObject> =
        WorkOrderViewHolder(action, view, viewType)

    companion object {

        private val diffCallback = object : DiffUtil.ItemCallback<WorkOrderResponseObject>() {
            // Two rows count as the same item when their ids are equal, and their contents are
            // then compared with equals.
            override fun areItemsTheSame(oldItem: WorkOrderResponseObject, newItem: WorkOrderResponseObject) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: WorkOrderResponseObject, newItem: WorkOrderResponseObject) =
                oldItem == newItem
        }
    }
}
