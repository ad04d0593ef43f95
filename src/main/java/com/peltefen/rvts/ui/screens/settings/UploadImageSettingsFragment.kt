/*
 * Shows a dialog where the user picks a gallery image, previews it, and passes it to
 * SettingsViewModel for upload under the sensor ID from the fragment arguments. A gallery pick
 * goes through an activity-result launcher, whose callback stores one stream for the upload and
 * decodes a second stream for the preview. Apply uploads only after a description has been typed
 * and an image picked, but the description text is not sent.
 */
package com.peltefen.rvts.ui.screens.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.example.rvts.R
import com.example.rvts.databinding.FragmentUploadImageSettingsBinding
import com.peltefen.rvts.utils.LoggingUtil
import java.io.FileNotFoundException
import java.io.InputStream

class UploadImageSettingsFragment: DialogFragment() {
    private var _binding: FragmentUploadImageSettingsBinding? = null
    /**
     * Valid only between onCreateView and onDestroy; any access outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so every fragment in that activity gets this same instance.
     */
    private val viewModel : SettingsViewModel by activityViewModels()

    /**
     * Set from the si_id argument in onCreateView, which throws if the argument is missing.
     */
    lateinit var siID: String
    /**
     * Initialized only after a successful pick, which is why Apply checks isInitialized first.
     */
    lateinit var inputStream: InputStream
    lateinit var bitmap : Bitmap

    // the function to decode the picked image and convert it to use
    private val decodePickedImage = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ){ result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val uri = result.data?.data
            try {
                inputStream = requireActivity().contentResolver.openInputStream(uri!!)!!
                // The preview decodes a stream of its own: decoding reads a stream to its end, and
                // the upload sends inputStream as it is.
                requireActivity().contentResolver.openInputStream(uri)!!.use { bitmap = BitmapFactory.decodeStream(it) }
                binding.uploadImageImage.setImageBitmap(bitmap)

            }
            catch (e: FileNotFoundException){LoggingUtil.e("upload image fragment", e.message.toString())}
        }
    }

    override fun onStart() {
        super.onStart()

        // Done in onStart, after the dialog window exists; for example, a 1080x2340 screen gives a
        // 1016x2212 dialog, with margins in pixels.
        val displayMetrics = requireActivity().resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels

        dialog?.window?.apply {
            setBackgroundDrawableResource(R.drawable.background_dialog)
            setLayout(screenWidth - 64, screenHeight - 128)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentUploadImageSettingsBinding.inflate(inflater, container, false)

        siID = requireArguments().getString("si_id")!!

        // Opens the gallery picker; the chosen image comes back in decodePickedImage.
        binding.uploadImageContainer.setOnClickListener{
            val pickImg = Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            decodePickedImage.launch(pickImg)
        }

        binding.uploadImageMiss.setOnClickListener {
            dialog!!.dismiss()
        }

        binding.uploadImageApply.setOnClickListener{
            // An empty description or an unpicked image makes Apply do nothing, and no message is
            // shown.
            if(binding.uploadImageDescrTiet.editableText!=null
                && binding.uploadImageDescrTiet.editableText.toString()!="")
            {
                if(this::inputStream.isInitialized) {
                    viewModel.uploadSensorImage(siID, inputStream)
                }
            }
        }

        binding.uploadImageDescrTiet.setOnEditorActionListener { _, i, _ ->
            if (i == EditorInfo.IME_ACTION_GO) {
                // The GO action only hides the keyboard and consumes the event; it does not
                // trigger Apply.
                val imm: InputMethodManager = requireActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.uploadImageDescrTiet.windowToken,0)
                return@setOnEditorActionListener true
            }
            false
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the binding so the destroyed view hierarchy is no longer held.
        _binding = null
    }
}
