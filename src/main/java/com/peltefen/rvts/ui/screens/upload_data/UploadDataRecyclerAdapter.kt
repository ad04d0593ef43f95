/*
 * Renders decoded sensor messages as list rows. Each row shows the timestamp as a date and time, a
 * text line built from the data type and scaled value, a note for expired data, and a separator on
 * every row but the last. Submitted lists are diffed by object identity for items and by timestamp
 * for contents, so an item whose timestamp stays the same while its other fields change is not
 * redrawn.
 */
package com.peltefen.rvts.ui.screens.upload_data

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.example.rvts.databinding.ItemUploadDataBinding
import com.peltefen.rvts.data.DecodedMessages
import com.peltefen.rvts.data.ZeroByte
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class UploadDataRecyclerAdapter :
    ListAdapter<DecodedMessages, UploadDataRecyclerAdapter.DataHolder>(ItemComparator()) {

    inner class DataHolder(private val binding: ItemUploadDataBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DecodedMessages, position: Int) {
            binding.apply {
                uploadDataDateTv.text = convertUnixTime(item.timestamp)

                uploadDataTextTv.text = prettyMessage(item.zeroByte, item.value)

                if (item.zeroByte.dataRelevance == ZeroByte.DataRelevance.Expired) {
                    uploadDataInfoTv.text = "передано на базовую станцию"
                    uploadDataInfoTv.visibility = View.VISIBLE
                } else
                    uploadDataInfoTv.visibility = View.GONE

                // itemCount is read at bind time, so only the row bound at the final position
                // hides its separator.
                if (position == itemCount - 1)
                    separatorUploadData.visibility = View.GONE
                else
                    separatorUploadData.visibility = View.VISIBLE
            }
        }
    }

    class ItemComparator : DiffUtil.ItemCallback<DecodedMessages>() {
        override fun areItemsTheSame(
            oldItem: DecodedMessages,
            newItem: DecodedMessages
        ) =
            oldItem === newItem

        override fun areContentsTheSame(
            oldItem: DecodedMessages,
            newItem: DecodedMessages
        ) =
            oldItem.timestamp == newItem.timestamp
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataHolder {
        return DataHolder(
            ItemUploadDataBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: DataHolder, position: Int) {
        val currentItem = getItem(position)
        // Error messages produce no text, so their holders are not bound here.
        if (prettyMessage(currentItem.zeroByte, currentItem.value) != null)
            holder.bind(currentItem, position)
    }

    private fun convertUnixTime(unix: Long): String {
        // Timestamps are in seconds, so 1 becomes 1000 ms. SimpleDateFormat formats them in the
        // default time zone.
        val date = Date(unix * 1000L)

        val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.US)
        return dateFormat.format(date)
    }

    private fun prettyMessage(zeroByte: ZeroByte, value: Long): String? {
        return when (zeroByte.dataType) {
            // Values arrive as scaled integers, so 37000 becomes 3.7 V here, and 2150 becomes 21.5
            // for temperature or humidity below.
            ZeroByte.DataType.BatteryVoltage -> "Напряжение батареи: ${value.toDouble() / 10000}В"
            ZeroByte.DataType.Temperature -> "Значение температуры: ${value.toDouble() / 100}°C"
            ZeroByte.DataType.Humidity -> "Значение влажности: ${value.toDouble() / 100}%"
            ZeroByte.DataType.Dismantling -> {
                "Демонтаж датчика"
            }
            ZeroByte.DataType.Error -> null
        }
    }
}
