/*
 * Shows devices as cards in a RecyclerView and passes a tapped device to the listener given at
 * construction. The owning code fills the list with addAll, empties or narrows it with removeAll
 * or removeAllExcept, and attaches settings text with addSettingsToItem. Each of these notifies
 * the adapter so that rows rebind, and each row shows the device's connection state and any
 * settings it has.
 */
package com.peltefen.rvts.ui.screens.upload_data_ble

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.rvts.R
import com.example.rvts.databinding.ItemBluetoothBinding
import com.peltefen.rvts.utils.LoggingUtil

class UploadDataBleRecyclerAdapter(
    private val listener: (ConnectedDeviceModel) -> Unit
) : RecyclerView.Adapter<UploadDataBleRecyclerAdapter.ViewHolder>() {

    private val mList: ArrayList<ConnectedDeviceModel> = arrayListOf()

    inner class ViewHolder(private val binding: ItemBluetoothBinding)
        : RecyclerView.ViewHolder(binding.root) {
        // Every view state is reset on each call because holders are recycled: the MAC is shown
        // and the settings and loader are hidden, then connection and settings override these.
        fun bind(data: ConnectedDeviceModel, position: Int) {
            binding.apply {
                with(itemBluetoothNameTv.context) {
                    itemBluetoothNameTv.text = data.deviceName
                    itemBluetoothMacTv.text = data.deviceMac
                    itemBluetoothMacTv.visibility = View.VISIBLE
                    itemBluetoothSettingsTv.visibility = View.GONE

                    if (data.isConnected) {
                        itemBluetooth.setCardBackgroundColor(
                            ResourcesCompat.getColor(resources, R.color.light_blue_25, null)
                        )
                        itemBluetoothLoading.visibility = View.GONE
                    } else {
                        itemBluetooth.setCardBackgroundColor(
                            ResourcesCompat.getColor(resources, R.color.pretty_white, null)
                        )
                        itemBluetoothLoading.visibility = View.GONE
                    }

                    // A non-null settings string replaces the MAC line in the row.
                    data.settings?.let {
                        itemBluetoothMacTv.visibility = View.GONE
                        itemBluetoothSettingsTv.visibility = View.VISIBLE
                        itemBluetoothSettingsTv.text = it
                    }

                    itemBluetooth.setOnClickListener {
                        listener(data)

                        // The loader appears only after tapping a disconnected device, and the
                        // next bind hides it again.
                        if (!data.isConnected) {
                            itemBluetoothLoading.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        ItemBluetoothBinding.inflate(
            LayoutInflater.from(parent.context), parent,false
        )
    )

    override fun getItemCount() = mList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mList[position]
        holder.bind(data, position)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addAll(list: ArrayList<ConnectedDeviceModel>) {
        mList.clear()
        // distinct() drops entries equal to earlier ones and keeps first-seen order, so [A, B, A]
        // becomes [A, B].
        mList.addAll(list.distinct())
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun removeAll() {
        mList.clear()
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun removeAllExcept(position: Int) {
       try {
           // Keeps only the row at position. An index past the end leaves the list unchanged, and
           // a negative one throws and is logged below.
           if (position < mList.size) {
               val itemToKeep = mList[position]
               mList.clear()
               mList.add(itemToKeep)
               notifyDataSetChanged()
           }
       } catch (e: RuntimeException) {
           LoggingUtil.e("removeAllExcept", e.message.toString())
       }
    }

    fun addSettingsToItem(connectedDevice: ConnectedDeviceModel?, settings: String) {
        // Matches by equality, so a null or unlisted device changes nothing. The settings are
        // stored on the list's own object, and only that row is rebound.
        val device = mList.firstOrNull { it == connectedDevice }
        device?.let {
            it.settings = settings
            notifyItemChanged(mList.indexOf(it))
        }
    }
}
