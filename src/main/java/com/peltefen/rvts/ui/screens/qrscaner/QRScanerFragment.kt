/*
 * Runs the QR scanning screen, which reads codes two ways: live, through a Play Services vision
 * BarcodeDetector fed by a CameraSource drawing into the SurfaceView, and from a gallery image
 * decoded with ZXing. Both paths hand the decoded text to viewModel.processScannedValue. initView
 * hides the host's toolbar items, wires the back and gallery buttons, then calls setupControls.
 * initFlows collects the view model's flows and turns them into snackbars, toasts and InfoDialogs,
 * and then either returns to the scan fragment or restarts the activity. Every activity access
 * casts to MainActivity, so the fragment assumes that host.
 */
package com.peltefen.rvts.ui.screens.qrscaner

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.MediaStore
import android.view.SurfaceHolder
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.example.rvts.R
import com.example.rvts.databinding.FragmentQrScanerBinding
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.peltefen.rvts.data.FunctionWrapper
import com.peltefen.rvts.ui.CustomSnackbar
import com.peltefen.rvts.ui.dialogs.InfoDialog
import com.peltefen.rvts.ui.main_activity.MainActivity
import com.peltefen.rvts.utils.LoggingUtil
import dagger.hilt.android.AndroidEntryPoint
import java.io.FileNotFoundException
import java.io.IOException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class QRScanerFragment :
    Hilt_QRScanerFragment<FragmentQrScanerBinding>(FragmentQrScanerBinding::inflate) {

    /**
     * Logging tag built from javaClass.toString(), which is "class " followed by the fully
     * qualified class name.
     */
    private val tag = this.javaClass.toString()

    /**
     * Assigned in setupControls before the surface callbacks that use it are registered, so those
     * callbacks never see it uninitialised.
     */
    private lateinit var cameraSource: CameraSource
    private lateinit var barcodeDetector: BarcodeDetector
    /**
     * Set after the first live detection is forwarded and never reset in this instance, so later
     * camera frames are ignored; the gallery path does not check it.
     */
    private var valueWasScanned = false

    private val viewModel: QRScanerViewModel by viewModels()

    /**
     * Written on the detector's worker thread and read inside the runOnUiThread block below.
     */
    private var scannedValue = ""

    override fun initView() = with(binding) {
        (activity as MainActivity).hideToolbar()
        (activity as MainActivity).hideAccountThreeDots()
        (activity as MainActivity).hideAccountDeleteIcon()
        (activity as MainActivity).hideScanThreeDots()

        qrArrowBackIv.setOnClickListener {
            (activity as MainActivity).openDrawerMenu()
        }

        qrFromGalleryIv.setOnClickListener {
            // ACTION_PICK on INTERNAL_CONTENT_URI lists images on the internal media volume, not
            // on external storage.
            val pickImg = Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.INTERNAL_CONTENT_URI
            )
            // The launcher is created in a property initializer, so it is registered when the
            // fragment is constructed, before it starts, as the Activity Result API requires.
            decodePickedQRImage.launch(pickImg)
        }

        setupControls()
    }

    // Setup scanning tools
    private fun setupControls() {

        val aniSlide = AnimationUtils.loadAnimation(
            requireContext(),
            R.anim.scanner_animation
        )
        binding.barcodeLine.startAnimation(aniSlide)

        barcodeDetector =
            BarcodeDetector.Builder(requireContext())
                .setBarcodeFormats(Barcode.QR_CODE).build()

        // 1920x1080 is only requested; the camera picks the nearest preview size it supports.
        cameraSource = CameraSource.Builder(requireContext(), barcodeDetector)
            .setRequestedPreviewSize(1920, 1080)
            .setAutoFocusEnabled(true).build()

        binding.surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
                try {
                    // If start throws IOException, only the stack trace is printed and the preview
                    // stays blank.
                    cameraSource.start(surfaceHolder)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            override fun surfaceChanged(
                surfaceHolder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int
            ) {
                try {
                    cameraSource.start(surfaceHolder)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
                // Stopping when the surface goes away frees the camera; when the surface is
                // recreated, surfaceCreated starts it again.
                cameraSource.stop()
            }
        })
        barcodeDetector.setProcessor(object : Detector.Processor<Barcode> {
            override fun release() {
                Toast.makeText(
                    requireContext(), "Scanner has been closed",
                    Toast.LENGTH_SHORT
                ).show()
            }

            // Detections arrive on the detector's worker thread, not the main thread.
            override fun receiveDetections(detections: Detector.Detections<Barcode>) {
                val barcodes = detections.detectedItems
                // Only frames with exactly one QR code count; for example, a frame holding two
                // codes side by side is skipped entirely.
                if (barcodes.size() == 1) {
                    scannedValue = barcodes.valueAt(0).rawValue
                    // Posting to the UI thread serialises the check and set of valueWasScanned, so
                    // of several queued detections only the first reaches the view model.
                    requireActivity().runOnUiThread {
                        if (!valueWasScanned) {
                            LoggingUtil.i(tag, scannedValue)
                            viewModel.processScannedValue(scannedValue)
                            valueWasScanned = true
                        }
                    }
                }
            }
        })
    }

    // I use a typical ActivityResultCallback, so I can decode qr codes from gallery
    private val decodePickedQRImage =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                val imageUri = activityResult.data?.data
                try {
                    val iStream =
                        requireActivity().contentResolver.openInputStream(imageUri!!)

                    // use closes the stream after decoding; decodeStream returns null when the
                    // data is not a decodable image.
                    val bitmap = iStream.use { BitmapFactory.decodeStream(it) }
                    if (bitmap == null) {
                        LoggingUtil.e(
                            tag,
                            "uri is not a bitmap," + imageUri
                        )
                        return@registerForActivityResult
                    }
                    val width = bitmap.width
                    val height = bitmap.height
                    // One ARGB int per pixel; a 1080x1920 photo needs 2,073,600 ints, about 8.3
                    // MB.
                    val pixels = IntArray(width * height)
                    // The stride equals the width, so the rows are packed back to back, as
                    // RGBLuminanceSource expects.
                    bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
                    // After the copy, only the pixel array is needed, so the bitmap's memory is
                    // released early.
                    bitmap.recycle()
                    val source = RGBLuminanceSource(width, height, pixels)
                    // HybridBinarizer thresholds luminance locally into black and white, which
                    // copes with uneven lighting in photos.
                    val bBitmap = BinaryBitmap(HybridBinarizer(source))
                    // With no hints, MultiFormatReader tries every supported format, so a non-QR
                    // barcode is also decoded and passed on.
                    val reader = MultiFormatReader()
                    try {
                        // decode throws when no code is found; the generic catch logs the message
                        // and nothing reaches the view model.
                        val result = reader.decode(bBitmap)
                        viewModel.processScannedValue(result.text)
                    } catch (e: Exception) {
                        LoggingUtil.e(
                            tag,
                            e.message.toString()
                        )
                    }
                } catch (e: FileNotFoundException) {
                    LoggingUtil.e(tag, e.message.toString())
                }
            }
        }

    /**
     * Each collector runs in the view lifecycle scope and is cancelled when the view is destroyed.
     */
    override fun initFlows() {
        // I display snackbar messages
        viewLifecycleOwner.lifecycleScope.launch {
            // The colour is chosen by comparing the text to string resources: the two failure
            // strings show red, the success string green, and anything else the default. Every
            // message then navigates back.
            viewModel.liveSnackbar.collectLatest { message ->
                if (message == resources.getString(R.string.link_web_to_mob_unsuccessful)
                    || message == resources.getString(R.string.qr_scanned_value_unsuccessful)
                ) {
                    CustomSnackbar(resources).showSnackbar(
                        binding.root,
                        message,
                        resources.getColor(R.color.red_700, null)
                    )
                } else if (message == resources.getString(R.string.link_web_to_mob_successful)) {
                    CustomSnackbar(resources).showSnackbar(
                        binding.root,
                        message,
                        resources.getColor(R.color.green_700, null)
                    )
                } else {
                    CustomSnackbar(resources).showSnackbar(binding.root, message)
                }
                goToScanFragment()
            }
        }

        // I display information logging out messages
        viewLifecycleOwner.lifecycleScope.launch {
            // The emitted value is ignored; the dialog goes to the activity's fragment manager, so
            // it is not tied to this fragment, which is replaced right after.
            viewModel.showInfoLoggingOutDialog.collectLatest {
                finishCurrentSession()
                goToScanFragment()
            }
        }

        // Error during log in to another account
        viewLifecycleOwner.lifecycleScope.launch {
            // Only false is handled here; true emissions do nothing in this fragment.
            viewModel.accessAnotherAccViaToken.collectLatest { ifCanRestart ->
                if (!ifCanRestart) {
                    Toast.makeText(
                        requireContext(),
                        resources.getString(R.string.error_has_occured),
                        Toast.LENGTH_SHORT
                    ).show()

                    goToScanFragment()
                }
            }
        }

        // I display message with information about logging in to web service account
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.canLogInToWebServiceAcc.collectLatest {
                // The emitted string becomes the openKey captured by the dialog's confirm action.
                logInToWebServiceAccWithInfoMessage(it)
            }
        }

        // I restart the activity
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.restartApp.collectLatest {
                if (it) {
                    // The intent is read before finish so the same activity can be relaunched with
                    // it.
                    val intent = (activity as MainActivity).intent
                    (activity as MainActivity).finish()
                    startActivity(intent)
                }
            }
        }
    }

    fun goToScanFragment() {
        (activity as MainActivity).openScanFragmentFromQRScannerFragment()
    }

    // Dialog info about finishing current session
    private fun finishCurrentSession() {
        try {
            val dialog = InfoDialog()
            dialog.arguments = Bundle().apply {
                // The lambda travels to InfoDialog inside a parcelable FunctionWrapper under
                // "function_wrapper"; when run, it switches accounts through the view model and
                // relaunches the activity.
                putParcelable("function_wrapper", FunctionWrapper {
                    viewModel.logInToAnotherAccount()
                    val intent = (activity as MainActivity).intent
                    (activity as MainActivity).finish()
                    startActivity(intent)
                })
            }
            // Any exception here, including a null activity hitting !!, is caught and dropped, so
            // no dialog appears and nothing is logged.
            dialog.show(
                activity?.supportFragmentManager!!,
                "Dialog info from main activity"
            )
        } catch (e: Exception) {
        }
    }

    // Dialog info about logging to web service acc
    private fun logInToWebServiceAccWithInfoMessage(openKey: String) {
        try {
            val dialog = InfoDialog()
            dialog.arguments = Bundle().apply {
                putParcelable("function_wrapper", FunctionWrapper {
                    // Launched in the fragment's own lifecycleScope, so the linking call is
                    // cancelled if the fragment is destroyed first.
                    lifecycleScope.launch {
                        viewModel.linkWebServiceToPhone(openKey)
                    }
                })
            }
            dialog.show(
                activity?.supportFragmentManager!!,
                "Dialog info from main activity"
            )
        } catch (e: Exception) {
        }
    }
}
