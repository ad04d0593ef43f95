/*
 * Shows upload progress in a dialog. The expected message count comes first from the
 * "filled_memory" argument and is then replaced by each value of the activity-scoped view model's
 * memorySizeFilledWithMessages flow, rounded down to a multiple of 50 in both cases. Each count
 * from readNumberMessages updates the bar and the "done/total" text. When the count equals the
 * expected total, the dialog emits true to ifDataUploadingFinished, beeps and dismisses itself.
 */
package com.peltefen.rvts.ui.screens.upload_data

import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.example.rvts.databinding.DialogProgressBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProgressDialog :
    Hilt_ProgressDialog<DialogProgressBinding>(DialogProgressBinding::inflate) {

    private val viewModel: UploadDataViewModel by activityViewModels()

    private var filledMemory: Int = 0
    /**
     * Counts are rounded down to this block size, so 1234 becomes 1234 - 34 = 1200.
     */
    private val readingMessagesSize = 50

    override fun initView() = binding.run {
        arguments?.let {
            filledMemory = it.getInt("filled_memory")
            // Round down to a whole number of reading blocks
            filledMemory -= filledMemory % readingMessagesSize
        }
    }

    override fun initFlows() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.memorySizeFilledWithMessages.collectLatest {
                filledMemory = it
                filledMemory -= filledMemory % readingMessagesSize
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.readNumberMessages.collectLatest { uploadedMessages ->
                if (filledMemory != 0) {
                    binding.apply {
                        if (uploadedMessages == filledMemory) {
                            viewModel.ifDataUploadingFinished.emit(true)

                            val beepGenerator = ToneGenerator(
                                AudioManager.STREAM_MUSIC,
                                ToneGenerator.MAX_VOLUME
                            )

                            beepGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 200)
                            // The generator is released after 300 ms so the 200 ms tone can finish
                            // first.
                            Handler(Looper.getMainLooper()).postDelayed({ beepGenerator.release() }, 300)
                            this@ProgressDialog.dismiss()
                        }
                        progressBar.visibility = View.VISIBLE
                        progressText.text = "$uploadedMessages/$filledMemory"
                        // The percentage uses integer math, so 600 of 1200 gives 60000 / 1200 =
                        // 50.
                        progressBar.progress = (uploadedMessages * 100) / filledMemory
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        isCancelable = true
    }
}
