/*
 * Shows a dialog that tracks how many messages have been read against an expected total passed in
 * the "filled_memory" argument. The read count comes from a view model shared with the activity.
 * Each new count updates a progress bar and an "n/total" label. When the count equals the total,
 * the dialog signals completion, beeps and dismisses itself.
 */
package com.peltefen.rvts.ui.screens.upload_data_ble

import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.example.rvts.databinding.DialogProgressBleBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProgressBleDialog :
    Hilt_ProgressBleDialog<DialogProgressBleBinding>(DialogProgressBleBinding::inflate) {
    private val viewModel by activityViewModels<UploadDataBleViewModel>()
    var filledMemory: Int = 0

    override fun initView() = with(binding) {
        arguments?.let {
            // If the key is absent, getInt returns 0, and the collector then ignores every count.
            filledMemory = it.getInt("filled_memory")
        }
    }

    private val readingMessagesSize = 30
    override fun initFlows() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.readNumberMessages.collectLatest {
                // A total of zero means nothing is expected, and returning here also avoids
                // dividing by zero below.
                if(filledMemory==0) return@collectLatest
                if (it == filledMemory) {
                    viewModel.ifDataUploadingFinished.emit(true)
                    val tg = ToneGenerator(AudioManager.STREAM_MUSIC, 100)
                    tg.startTone(ToneGenerator.TONE_PROP_BEEP, 200)
                    // Frees the tone generator once the 200 ms beep has had time to play.
                    Handler(Looper.getMainLooper()).postDelayed({ tg.release() }, 200)
                    dismiss()
                }

                binding.progressBar.visibility = View.VISIBLE
                binding.progressText.text = "$it/$filledMemory"
                // Multiplying before dividing keeps integer precision: 15 of 60 gives 1500 / 60 =
                // 25 percent.
                binding.progressBar.progress = it * 100 / filledMemory
            }
        }
    }
}
