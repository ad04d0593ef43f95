/*
 * Shows a QR bitmap, received as a navigation argument, in a dialog sized to nearly fill the
 * screen, and saves it as a JPEG to the shared image store under Pictures/RVTS. The binding exists
 * only between onCreateView and onDestroyView, and all click handlers are wired in onCreateView:
 * close pops the back stack and save writes the bitmap.
 */
package com.peltefen.rvts.ui.screens.acc

import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.example.rvts.R
import com.example.rvts.databinding.FragmentAccountShowQrBinding
import java.io.OutputStream

class AccountShowQRFragment : DialogFragment() {

    private var _binding: FragmentAccountShowQrBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView clears _binding.
     */
    private val binding get() = _binding!!
    private val args: AccountShowQRFragmentArgs by navArgs()

    override fun onStart() {
        super.onStart()

        val metrics = requireActivity().resources.displayMetrics
        val width = metrics.widthPixels
        val height = metrics.heightPixels

        dialog?.window?.setBackgroundDrawableResource(R.drawable.background_dialog)
        // Margins are raw pixels, so a 1080x2400 display gives a 1016x2272 window.
        dialog?.window?.setLayout(
            (width - 64),
            (height - 128)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAccountShowQrBinding.inflate(inflater, container, false)

        binding.closeShowQrIv.setOnClickListener {
            findNavController().popBackStack()
        }

        // The same argument bitmap is both shown and saved.
        binding.showQrIv.setImageBitmap(args.currentBitmap.bitmap)
        binding.saveShowQrCv.setOnClickListener {
            saveImageToGallery(args.currentBitmap.bitmap)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing this lets the view hierarchy be freed; binding then throws until the next
        // onCreateView.
        _binding = null
    }

    // Method to use MediaStore for saving the image
    private fun saveImageToGallery(bitmap: Bitmap) {
        val contentValues = ContentValues().apply {
            // The millisecond timestamp gives each save its own name unless two saves share a
            // millisecond.
            put(MediaStore.MediaColumns.DISPLAY_NAME, "Image_${System.currentTimeMillis()}.jpg")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/RVTS")
        }

        val resolver = requireActivity().contentResolver
        // Creates the image entry first; the returned Uri, possibly null, is where the bytes are
        // written.
        val uri: Uri? = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

        uri?.let {
            val outputStream: OutputStream? = resolver.openOutputStream(it)
            // use closes the stream after compressing at quality 90 on a 0-100 scale.
            outputStream?.use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
                Toast.makeText(requireContext(), resources.getString(R.string.image_saved_to_gallery), Toast.LENGTH_SHORT).show()
            } ?: run {
                Toast.makeText(requireContext(), resources.getString(R.string.error_saving_the_image), Toast.LENGTH_SHORT).show()
            }
        }
    }

}
