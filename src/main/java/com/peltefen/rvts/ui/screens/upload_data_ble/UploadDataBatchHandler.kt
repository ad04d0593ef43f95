/*
 * Handles each batch of decoded messages read over BLE. It hides the device-selection UI, prepends
 * the messages to the upload list, and advances the read address. It then launches
 * ArchiveRequester, so each batch triggers the request for the next one.
 */
package com.peltefen.rvts.ui.screens.upload_data_ble

import android.view.View
import com.peltefen.rvts.data.DecodedMessages
import com.peltefen.rvts.utils.Constants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class UploadDataBatchHandler(
    private val fragment: UploadDataBleFragment,
) {

    suspend fun handle(messages: ArrayList<DecodedMessages>) {
        val binding = fragment.binding
        // Checking visibility means the hiding and the rescan-flag change happen only on the first
        // batch.
        if (binding.uploadDataBleDevicesRv.visibility == View.VISIBLE) {
            binding.uploadDataBleDevicesRv.visibility = View.GONE
            binding.startUploadBleData.visibility = View.GONE
            binding.configureBleCv.visibility = View.GONE
            fragment.ifShouldRescanWhenDeviceDisconnected = false
        }

        for (item in messages) {
            // Inserting at index 0 puts the newest message on top, so a batch [a, b] appears as b,
            // a above the older items.
            fragment.uploadDataList.add(0, item)
            fragment.uploadDataAdapter.submitList(fragment.uploadDataList)
            fragment.uploadDataAdapter.notifyDataSetChanged()
        }

        // Advance to the next archive block and request it
        fragment.currentAddressToRequestArchive += Constants.maxMessagesAmountToReadBle
        fragment.viewModel.readNumberMessages.emit(fragment.currentAddressToRequestArchive)
        CoroutineScope(Dispatchers.Main).launch {
            ArchiveRequester(fragment).request()
        }
    }
}
