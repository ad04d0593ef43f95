/*
 * Shows the account screen: a list of base stations and a list of sensors loaded through an
 * activity-scoped view model, plus toolbar actions for settings, a shareable QR image and
 * notifications. initViewContent builds the two adapters, wires the click listeners and asks the
 * view model for both lists. The collectors in initFlows receive the lists and messages and update
 * the adapters and visibility. Selected positions in the two lists feed the activity's delete
 * icon, and its click removes those rows locally while asking the view model to delete them. Two
 * flag pairs track which lists have arrived so the empty text and progress indicator change only
 * when both answers are in.
 */
package com.peltefen.rvts.ui.screens.acc

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.View.MeasureSpec.makeMeasureSpec
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.rvts.R
import com.example.rvts.databinding.FragmentAccountBinding
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.peltefen.rvts.data.BitmapWrapper
import com.peltefen.rvts.data.api.models.ResultBSLA
import com.peltefen.rvts.data.api.models.ResultSILA
import com.peltefen.rvts.ui.CustomSnackbar
import com.peltefen.rvts.ui.main_activity.MainActivity
import com.peltefen.rvts.ui.main_activity.OnItemClickListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AccountFragment : Hilt_AccountFragment<FragmentAccountBinding>(FragmentAccountBinding::inflate) {
    /**
     * Scoped to the hosting activity, so this fragment shares the instance with other fragments of
     * that activity and it outlives a recreated fragment view.
     */
    private val viewModel: AccountViewModel by activityViewModels()
    /**
     * Adapter positions selected for deletion. They are toggled by addBaseStationItemToDelete and
     * addSensorItemToDelete, and onPause and pull-to-refresh replace them with empty lists.
     */
    private var bsItemsToDelete = ArrayList<Int>()
    private var siItemsToDelete = ArrayList<Int>()
    /**
     * Assigned only when a non-empty list arrives in initFlows, which is why the delete handler
     * checks isInitialized before touching either list.
     */
    lateinit var bsList: ArrayList<ResultBSLA>
    lateinit var siList: ArrayList<ResultSILA>
    lateinit var adapterSI: AccountRecyclerAdapter
    lateinit var adapterBS: AccountRecyclerAdapter
    /**
     * A flag becomes true when that list arrives empty, and false when it arrives with rows. The
     * empty-state text is shown only once both have arrived empty.
     */
    var noElementsPair: Pair<Boolean, Boolean> = Pair(false, false)//first is SI, second is BS
    /**
     * Each flag is set when that list's collector runs, whether the list is empty or not. The
     * progress indicator hides only once both are true, and refresh and onPause reset the pair to
     * false.
     */
    var shouldLoadingGone: Pair<Boolean, Boolean> = Pair(
        false,
        false
    )//first is SI, second is BS

    override fun initView() {
        initViewContent()
    }

    /**
     * Decides whether a long press may start a selection, and is passed to both adapters when they
     * are built.
     */
    private fun isMaster() = viewModel.isMaster()

    private fun initViewContent() {
        (activity as MainActivity).run {
            showToolbar()
            changeToolbarText(resources.getString(R.string.personal_account))
            hideScanThreeDots()
            hideUploadDataImages()
            showAccountThreeDots({
                // onClick for settings icon
                findNavController().navigate(R.id.action_accountFragment_to_accountSettingsModule)
            }, {
                // onClick for QR icon
                val qrView = layoutInflater.inflate(
                    R.layout.item_qr,
                    null
                )
                val tv: TextView = qrView.findViewById(R.id.qr_tv)
                val iv: ImageView = qrView.findViewById(R.id.qr_iv)
                // The view model's share JSON is encoded into the QR image placed above the
                // account name.
                iv.setImageBitmap(generateQRwithText(viewModel.generateShareAccJson()))
                tv.text = viewModel.getAccountName()
                // An empty account name hides the caption, so the captured image holds only the
                // code.
                if (tv.text == "") {
                    tv.visibility = View.GONE
                }
                // The inflated layout is never attached to a window. getBitmapFromView measures
                // and lays it out itself before drawing it, and the bitmap travels to the QR
                // screen wrapped as a navigation argument.
                val qrBitmap = getBitmapFromView(qrView)
                val action =
                    AccountFragmentDirections.actionAccountFragmentToAccountShowQRFragment(
                        BitmapWrapper(qrBitmap)
                    )
                findNavController().navigate(action)
            }, {
                // onClick for notifications icon
                findNavController().navigate(R.id.action_accountFragment_to_accountNotificationsModule)
            })
        }
        // Each list gets its own adapter. Both receive the same master flag.
        adapterBS = AccountRecyclerAdapter(isMaster(), requireContext())
        adapterSI = AccountRecyclerAdapter(isMaster(), requireContext())
        // The lists are not returned here. They arrive later through submittedBsList and
        // submittedSiList, which initFlows collects.
        viewModel.getBSList()
        viewModel.getSIList()
        val llm1 = LinearLayoutManager(requireContext())
        val llm2 = LinearLayoutManager(requireContext())
        llm1.orientation = LinearLayoutManager.VERTICAL
        llm2.orientation = LinearLayoutManager.VERTICAL
        binding.bsRv.layoutManager = llm1
        // With no item animator, the notifyItemRemoved and notifyDataSetChanged calls below take
        // effect without animation.
        binding.bsRv.itemAnimator = null
        binding.bsRv.adapter = adapterBS
        binding.siRv.layoutManager = llm2
        binding.siRv.itemAnimator = null
        binding.siRv.adapter = adapterSI
        adapterSI.setOnItemClickListener(object : OnRecyclerItemClickListener {
            override fun onItemClick(position: Int) {
                // A tap opens the sensor description only while nothing is selected. Once a
                // selection exists, taps toggle rows instead, so a user can add rows with short
                // taps after one long press.
                if (siItemsToDelete.size == 0) {
                    try {
                        // The Navigation component throws IllegalArgumentException when the
                        // current destination has no such action, for example on a second tap
                        // after navigation has already started. That exception is ignored here.
                        findNavController().navigate(
                            AccountFragmentDirections.actionAccountFragmentToAccountSIDescriptionFragment(
                                siList[position]
                            )
                        )
                    } catch (e: IllegalArgumentException) {
                    }
                } else {
                    addSensorItemToDelete(position)
                }
            }

            override fun onLongItemClick(position: Int) {
                // long click works only for master
                if (isMaster()) {
                    addSensorItemToDelete(position)
                }
            }
        })
        adapterBS.setOnItemClickListener(object : OnRecyclerItemClickListener {
            override fun onItemClick(position: Int) {
                // Base stations have no detail screen, so a tap does something only when a
                // selection already exists.
                if (bsItemsToDelete.size != 0) {
                    addBaseStationItemToDelete(position)
                }
            }

            override fun onLongItemClick(position: Int) {
                if (isMaster()) {
                    addBaseStationItemToDelete(position)
                }
            }
        })
        (activity as MainActivity).setOnItemClickListener(object : OnItemClickListener {
            // The delete icon in the activity toolbar acts on both selections in one pass, sensors
            // first and then base stations.
            override fun onDeleteIconClick() {
                (activity as MainActivity).hideAccountDeleteIcon()
                // Sorting lets the reversed loops remove the highest position first. For example,
                // a selection [3, 1] becomes [1, 3], so row 3 goes before row 1 and index 1 still
                // points at the right row.
                bsItemsToDelete.sort()
                siItemsToDelete.sort()

                val siItemsThatShouldBeDeleted = ArrayList<Int>()
                val bsItemsThatShouldBeDeleted = ArrayList<Int>()

                if (this@AccountFragment::siList.isInitialized) {
                    // delete from the highest index so the remaining indices stay valid
                    for (item in siItemsToDelete.reversed()) {
                        // The server delete is requested before the row is removed locally. If the
                        // view model later reports not_delete_successful, initFlows reloads both
                        // lists, which brings back any rows that were not deleted.
                        viewModel.deleteSI(siList[item].sensorId)
                        siList.removeAt(item)
                        // The same mutated list is resubmitted on every pass, then
                        // notifyItemRemoved tells the adapter which single position left.
                        adapterSI.submitList(siList as List<Any>)
                        adapterSI.clearSelectedCardViewsBackground()
                        adapterSI.notifyItemRemoved(item)
                        siItemsThatShouldBeDeleted.add(item)
                    }
                    // Every looped position was recorded, so this empties the sensor selection.
                    siItemsToDelete.removeAll(siItemsThatShouldBeDeleted)
                    if (siList.size == 0) {
                        binding.titleAccountSi.visibility = View.GONE
                    }
                    // The shared empty text appears only when sensors are now empty and base
                    // stations either never loaded or are empty too.
                    if (siList.size == 0 && (!this@AccountFragment::bsList.isInitialized || bsList.size == 0)) {
                        binding.emptyBsOrSiRvTv.visibility = View.VISIBLE
                    }
                }

                if (this@AccountFragment::bsList.isInitialized) {
                    // delete from the highest index so the remaining indices stay valid
                    for (item in bsItemsToDelete.reversed()) {
                        viewModel.deleteBS(bsList[item].bsId)
                        bsList.removeAt(item)
                        adapterBS.submitList(bsList as List<Any>)
                        adapterBS.clearSelectedCardViewsBackground()
                        adapterBS.notifyItemRemoved(item)
                        bsItemsThatShouldBeDeleted.add(item)
                    }
                    // Same as the sensor pass: this leaves the base-station selection empty.
                    bsItemsToDelete.removeAll(bsItemsThatShouldBeDeleted)
                    if (bsList.size == 0) {
                        binding.titleAccountBs.visibility = View.GONE
                    }
                    if (bsList.size == 0 && (!this@AccountFragment::siList.isInitialized || siList.size == 0)) {
                        binding.emptyBsOrSiRvTv.visibility = View.VISIBLE
                    }
                }
            }
        })
        // The pull distance is raised so a refresh needs a long drag.
        binding.accountSwipeRefreshLayout.setDistanceToTriggerSync(500)
        binding.accountSwipeRefreshLayout.setOnRefreshListener {
            binding.titleAccountBs.visibility = View.GONE
            binding.bsRv.visibility = View.GONE
            binding.titleAccountSi.visibility = View.GONE
            binding.siRv.visibility = View.GONE
            // Both flags are reset so the progress indicator stays until both reloaded lists
            // arrive.
            shouldLoadingGone = Pair(false, false)
            viewModel.getBSList()
            viewModel.getSIList()
            // The swipe spinner is dismissed after a fixed 500 ms whether or not loading has
            // finished. accountCpi shows the real loading state instead.
            Handler(Looper.getMainLooper()).postDelayed({
                binding.accountSwipeRefreshLayout.isRefreshing = false
            }, 500)
            binding.accountCpi.visibility = View.VISIBLE
            (activity as MainActivity).hideAccountDeleteIcon()
            // The selections are dropped because their positions may not match the reloaded lists.
            bsItemsToDelete = ArrayList()
            siItemsToDelete = ArrayList()
            adapterBS.clearSelectedCardViewsBackground()
            adapterSI.clearSelectedCardViewsBackground()
        }
        // Refresh may start only when the scroll container is at its top. canScrollVertically(-1)
        // returns true while the content can still scroll upward.
        binding.accountSwipeRefreshLayout.setOnChildScrollUpCallback { _, _ ->
            binding.scrollViewAccountContainer.canScrollVertically(-1)
        }

    }

    override fun initFlows() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The branch is chosen by comparing the message text with localized resource strings.
            // A failed list load hides the progress indicator and shows a red snackbar. A failed
            // delete reloads both lists. Any other message shows a default snackbar.
            viewModel.liveToast.collectLatest {
                when (it) {
                    resources.getString(R.string.response_get_si_list_unsuccessful),
                    resources.getString(R.string.response_get_bs_list_unsuccessful) -> {
                        // Either list failing hides the indicator at once, even if the other list
                        // is still loading.
                        binding.accountCpi.visibility = View.GONE
                        CustomSnackbar(resources).showSnackbar(
                            binding.root,
                            it,
                            ResourcesCompat.getColor(resources, R.color.red_700, null)
                        )
                    }

                    resources.getString(R.string.not_delete_successful) -> {
                        CustomSnackbar(resources).showSnackbar(
                            binding.root,
                            it,
                            ResourcesCompat.getColor(resources, R.color.red_700, null)
                        )
                        // The reload restores the rows that were removed optimistically in
                        // onDeleteIconClick.
                        viewModel.getBSList()
                        viewModel.getSIList()
                        binding.accountCpi.visibility = View.VISIBLE
                    }

                    else -> {
                        CustomSnackbar(resources).showSnackbar(binding.root, it)
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.submittedBsList.collect { list ->
                if (list.isNotEmpty()) {
                    // The list is copied, so local removals during deletion do not change the list
                    // held by the flow.
                    bsList = ArrayList(list)
                    noElementsPair = noElementsPair.copy(second = false)
                    adapterBS.submitList(bsList as List<Any>)
                    adapterBS.notifyDataSetChanged()
                    binding.emptyBsOrSiRvTv.visibility = View.GONE
                    binding.titleAccountBs.visibility = View.VISIBLE
                    binding.bsRv.visibility = View.VISIBLE
                } else {
                    noElementsPair = noElementsPair.copy(second = true)
                    // For example, if sensors arrived empty first the pair is (true, false). When
                    // base stations also arrive empty it becomes (true, true), and the empty text
                    // is shown.
                    if (noElementsPair == Pair(true, true)) {
                        binding.emptyBsOrSiRvTv.visibility = View.VISIBLE
                    }
                    binding.titleAccountBs.visibility = View.GONE
                }
                // For example, after a refresh the pair is (false, false). Base stations arriving
                // gives (false, true), then sensors give (true, true), and only then does the
                // indicator hide.
                shouldLoadingGone = shouldLoadingGone.copy(second = true)
                if (shouldLoadingGone == Pair(true, true)) {
                    binding.accountCpi.visibility = View.GONE
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.submittedSiList.collect { list ->
                if (list.isNotEmpty()) {
                    siList = ArrayList(list)
                    noElementsPair = noElementsPair.copy(first = false)
                    adapterSI.submitList(siList as List<Any>)
                    adapterSI.notifyDataSetChanged()
                    binding.emptyBsOrSiRvTv.visibility = View.GONE
                    binding.titleAccountSi.visibility = View.VISIBLE
                    binding.siRv.visibility = View.VISIBLE
                } else {
                    noElementsPair = noElementsPair.copy(first = true)
                    if (noElementsPair == Pair(true, true)) {
                        binding.emptyBsOrSiRvTv.visibility = View.VISIBLE
                    }
                    binding.titleAccountSi.visibility = View.GONE
                }
                shouldLoadingGone = shouldLoadingGone.copy(first = true)
                if (shouldLoadingGone == Pair(true, true)) {
                    binding.accountCpi.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Leaving the screen clears the selections and hides the activity's delete icon, so a stale
     * selection cannot be deleted later.
     */
    override fun onPause() {
        super.onPause()
        shouldLoadingGone = Pair(false, false)
        (activity as MainActivity).hideAccountDeleteIcon()
        bsItemsToDelete = ArrayList()
        siItemsToDelete = ArrayList()
        adapterBS.clearSelectedCardViewsBackground()
        adapterSI.clearSelectedCardViewsBackground()
    }

    override fun onResume() {
        super.onResume()
        // The indicator is hidden on resume only when both adapters already hold rows. If either
        // list is empty, its visibility is left as the collectors set it.
        if (adapterBS.itemCount != 0 && adapterSI.itemCount != 0) {
            binding.accountCpi.visibility = View.GONE
        }
    }

    /**
     * Toggles a sensor position. remove on an ArrayList<Int> removes by value here, not by index,
     * so tapping position 2 twice adds and then removes 2. The delete icon is shown while either
     * selection holds anything.
     */
    private fun addSensorItemToDelete(position: Int) {
        if (siItemsToDelete.contains(position)) {
            siItemsToDelete.remove(position)
        } else {
            siItemsToDelete.add(position)
        }
        if (siItemsToDelete.size <= 0 && bsItemsToDelete.size <= 0) {
            (activity as MainActivity).hideAccountDeleteIcon()
        } else {
            (activity as MainActivity).showAccountDeleteIcon()
        }
    }

    /**
     * Same toggle as addSensorItemToDelete, applied to the base-station selection. The icon state
     * still depends on both selections.
     */
    private fun addBaseStationItemToDelete(position: Int) {
        if (bsItemsToDelete.contains(position)) {
            bsItemsToDelete.remove(position)
        } else {
            bsItemsToDelete.add(position)
        }
        if (siItemsToDelete.size <= 0 && bsItemsToDelete.size <= 0) {
            (activity as MainActivity).hideAccountDeleteIcon()
        } else {
            (activity as MainActivity).showAccountDeleteIcon()
        }
    }

    /**
     * Encodes the string as a QR code, asking for 512 x 512, and copies each module into an
     * RGB_565 bitmap pixel by pixel: black where the matrix bit is set, white elsewhere.
     */
    fun generateQRwithText(qrData: String): Bitmap {
        val writer = QRCodeWriter()
        val bitMatrix = writer.encode(qrData, BarcodeFormat.QR_CODE, 512, 512)
        val width = bitMatrix.width
        val height = bitMatrix.height
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        for (x in 0 until width) {
            for (y in 0 until height) {
                bmp.setPixel(x, y, if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE)
            }
        }
        return bmp
    }

    fun getBitmapFromView(layout: View): Bitmap {
        // UNSPECIFIED lets the detached view choose its own wrap size, and the layout call at the
        // origin gives it bounds to draw into. If the view measures to zero width or height,
        // Bitmap.createBitmap throws.
        val widthMeasureSpec: Int = makeMeasureSpec(0, UNSPECIFIED)
        val heightMeasureSpec: Int = makeMeasureSpec(0, UNSPECIFIED)
        layout.measure(widthMeasureSpec, heightMeasureSpec)
        layout.layout(0, 0, layout.measuredWidth, layout.measuredHeight)
        val bitmap = Bitmap.createBitmap(
            layout.measuredWidth, layout.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        layout.layout(layout.left, layout.top, layout.right, layout.bottom)
        layout.draw(canvas)
        return bitmap
    }
}
