/*
 * Shows the account's notification history as a vertical list, with a back arrow that leads to the
 * account screen. initView wires the list to its adapter and asks the activity-scoped
 * AccountViewModel to load notifications. initFlows collects submittedNotificationsList and
 * chooses between two views: the list with its title, or the empty-state text alone. Because the
 * view model belongs to the activity, the fragment shares its state with other fragments in that
 * activity. The progress indicator is hidden after every emission, whichever branch runs.
 */
package com.peltefen.rvts.ui.screens.acc

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.rvts.R
import com.example.rvts.databinding.FragmentAccountNotificationsBinding
import com.peltefen.rvts.data.api.models.GetNotificationHistoryResultList
import com.peltefen.rvts.ui.main_activity.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AccountNotificationsFragment :
    Hilt_AccountNotificationsFragment<FragmentAccountNotificationsBinding>(
        FragmentAccountNotificationsBinding::inflate
    ) {
    /**
     * Holds a copy of the last real list shown. It is lateinit, so reading it before the first
     * non-placeholder emission throws.
     */
    lateinit var notificationsList: ArrayList<GetNotificationHistoryResultList>
    private val viewModel: AccountViewModel by activityViewModels()
    /**
     * initView replaces this instance with one built from a context, which the adapter needs to
     * tint rows.
     */
    var adapterNotifications = AccountNotificationsFragmentAdapter()

    override fun initView() {
        (activity as MainActivity).hideToolbar()
        binding.apply {
            backArrowAccountNotifications.setOnClickListener {
                findNavController().navigate(R.id.action_accountNotificationsModule_to_accountFragment)
            }
            adapterNotifications = AccountNotificationsFragmentAdapter(requireContext())
            // Loading is only requested here. The results arrive through the flow that initFlows
            // collects.
            viewModel.getNotificationsList()
            notificationsRv.layoutManager = LinearLayoutManager(requireContext()).apply{
                orientation = LinearLayoutManager.VERTICAL
            }
            // With no item animator, rows change in place without change animations.
            notificationsRv.itemAnimator = null
            notificationsRv.adapter = adapterNotifications
        }
    }

    override fun initFlows() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels any handling of an older list that has not finished when a
            // newer list arrives.
            viewModel.submittedNotificationsList.collectLatest { handleList ->
                if (handleList.isNotEmpty()){
                    // A single placeholder entry means there are no notifications
                    if (handleList.size == 1 && handleList[0].alertText == "Оповещения отсутствуют"){
                        binding.titleAccountNotifications.visibility = View.GONE
                        binding.notificationsRv.visibility = View.GONE
                        binding.emptyNotificationsTv.visibility = View.VISIBLE
                    } else{
                        // The list is copied into a new instance because ListAdapter ignores a
                        // submitList call that passes the same list instance again.
                        notificationsList = ArrayList(handleList)
                        adapterNotifications.submitList(notificationsList)
                        // This forces every visible row to rebind, so the adapter works out the
                        // last-row separator again for the new item count.
                        adapterNotifications.notifyDataSetChanged()
                        binding.emptyNotificationsTv.visibility = View.GONE
                        binding.titleAccountNotifications.visibility = View.VISIBLE
                        binding.notificationsRv.visibility = View.VISIBLE
                    }
                }else{
                    // An empty list gets the same empty-state view as the single placeholder
                    // entry.
                    binding.emptyNotificationsTv.visibility = View.VISIBLE
                    binding.titleAccountNotifications.visibility = View.GONE
                    binding.notificationsRv.visibility = View.GONE
                }
                binding.notificationsCpi.visibility = View.GONE
            }
        }
    }
}
