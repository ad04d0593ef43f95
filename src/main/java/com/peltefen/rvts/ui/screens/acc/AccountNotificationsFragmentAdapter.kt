/*
 * Binds notification history entries to list rows. Each row shows the alert text, a creation date
 * converted from an RFC 1123-style timestamp to day-month-year form, and a circle tinted by the
 * alert's colour name. ListAdapter diffs submitted lists with ItemComparator and passes each item
 * and its position to DataHolder.bind. The separator under a row is hidden only at the last
 * position, so the result depends on itemCount at bind time. Tinting reads the constructor
 * context, so rows with a recognised colour need an adapter built with a non-null context.
 */
package com.peltefen.rvts.ui.screens.acc

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.example.rvts.R
import com.example.rvts.databinding.ItemNotificationBinding
import com.peltefen.rvts.data.api.models.GetNotificationHistoryResultList
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The context is used only to resolve tint colours in bind.
 */
class AccountNotificationsFragmentAdapter(val context: Context? = null) :
    ListAdapter<GetNotificationHistoryResultList, AccountNotificationsFragmentAdapter.DataHolder>(
       ItemComparator()
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataHolder {
        val binding = ItemNotificationBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DataHolder(binding)
    }

    override fun onBindViewHolder(holder: DataHolder, position: Int) {
        val currentItem = getItem(position)
        holder.bind(currentItem, position)
    }

    /**
     * Returns an empty string for null, empty or unparseable input, which leaves the date view
     * blank instead of throwing. Parsing honours the input's zone, and output uses the device's
     * default zone, so 14:07:09 GMT prints as 17:07:09 on a device at UTC+3.
     */
    private fun formatDateShort(date: String?): String {
        var formattedDate: String = ""
        if (date != null && date != "") {
            val inputDate = date
            // Locale.US keeps English day and month names parseable whatever the device language
            // is.
            val inputFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
            try {
                val date: Date = inputFormat.parse(inputDate)
                val outputFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US)
                formattedDate = outputFormat.format(date)
            }catch (_: Exception){
            }

        }
        return formattedDate
    }

    /**
     * The class is inner so that bind can call formatDateShort and read the adapter's context and
     * itemCount.
     */
    inner class DataHolder(private val binding: ItemNotificationBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GetNotificationHistoryResultList, position: Int) {
            binding.apply {
                dateNotiTv.text = formatDateShort(item.alertCreated)
                itemNotiTv.text = item.alertText
                // Any other value, including null, leaves the tint as it was, so a recycled row
                // keeps the tint of the item it showed before.
                when(item.alertColor){
                    "yellow" -> {
                        ImageViewCompat.setImageTintList(
                            binding.circleNotiIv,
                            ColorStateList.valueOf(ContextCompat.getColor(context!!, R.color.yellow_notification))
                        )
                    }
                    "red" -> {
                        ImageViewCompat.setImageTintList(
                            binding.circleNotiIv,
                            ColorStateList.valueOf(ContextCompat.getColor(context!!, R.color.red_notification))
                        )
                    }
                    "green"->{
                        ImageViewCompat.setImageTintList(
                            binding.circleNotiIv,
                            ColorStateList.valueOf(ContextCompat.getColor(context!!, R.color.green_notification))
                        )
                    }
                }
                // A row bound as last keeps its separator hidden until it is rebound, even if more
                // items are added after it.
                if (position == itemCount-1){
                    separatorNoti.visibility = View.GONE
                } else {
                    separatorNoti.visibility = View.VISIBLE
                }
            }
        }
    }
    /**
     * areItemsTheSame relies on the model's equals, while areContentsTheSame compares only
     * alertId.
     */
    class ItemComparator : DiffUtil.ItemCallback<GetNotificationHistoryResultList>() {
        override fun areItemsTheSame(
            oldItem: GetNotificationHistoryResultList,
            newItem: GetNotificationHistoryResultList
        ) = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: GetNotificationHistoryResultList,
            newItem: GetNotificationHistoryResultList
        ) = oldItem.alertId == newItem.alertId
    }

}
