/*
 * Shows two vertical doctor lists, followed and inquired, plus a service entry with a count badge.
 * The view model loads both lists, and its LiveData results fill the adapters and the badge.
 * Event-bus posts trigger reloads. Tapping an item in either list opens the detail screen for that
 * doctor.
 */
package cc.rallatec.hardboiled.patient.ui.doctor.my

import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cc.rallatec.hardboiled.patient.adapter.DoctorFollowedAdapter
import cc.rallatec.hardboiled.patient.base.BaseVBFragment
import cc.rallatec.hardboiled.patient.databinding.FragmentMyDoctorBinding
import cc.rallatec.hardboiled.patient.http.response.QueryDoctor
import cc.rallatec.hardboiled.patient.ui.chat.ChatMessageActivity
import cc.rallatec.hardboiled.patient.ui.doctor.detail.DoctorDetailActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jeremyliao.liveeventbus.LiveEventBus

class MyDoctorFragment : BaseVBFragment<FragmentMyDoctorBinding>() {

    val viewModel by viewModels<MyDoctorViewModel>()

    /**
     * Two separate adapter instances let each list keep its own items and click handler. One
     * shared adapter would show the same data in both RecyclerViews.
     */
    private val followedAdapter = DoctorFollowedAdapter()
    private val inquiredAdapter = DoctorFollowedAdapter()

    /**
     * The event payload is ignored; any post only starts a fresh load, whose result arrives
     * through followedDoctors.
     */
    private fun onDoctorFollowed(@Suppress("UNUSED_PARAMETER") unused: Any?) {
        viewModel.loadFollows()
    }

    private fun onDoctorInquired(@Suppress("UNUSED_PARAMETER") unused: Any?) {
        viewModel.loadInquiredDoctors()
    }

    private fun onServiceClick(v: View) {
        // Opens the chat screen with the boolean extra "INTENT_KEY_SERVICE" set to true.
        startActivity(Intent(activity, ChatMessageActivity::class.java).putExtra("INTENT_KEY_SERVICE", true))
    }

    private fun onFollowedItemClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        // The item is cast to QueryDoctor, and its did is passed to the detail screen under the
        // "id" extra.
        val queryDoctor = adapter.getItem(position) as QueryDoctor
        val intent = Intent(activity, DoctorDetailActivity::class.java)
        intent.putExtra("id", queryDoctor.did)
        startActivity(intent)
    }

    private fun onInquiredItemClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        val queryDoctor = adapter.getItem(position) as QueryDoctor
        val intent = Intent(activity, DoctorDetailActivity::class.java)
        intent.putExtra("id", queryDoctor.did)
        startActivity(intent)
    }

    override fun onAfterInit() {
        viewModel.loadFollows()
        viewModel.loadInquiredDoctors()
    }

    override fun initData() {
        // Reload the lists whenever a doctor is followed or consulted elsewhere
        LiveEventBus.get<Any>("EVENT_DOCTOR_FOLLOW").observe(this, ::onDoctorFollowed)
        LiveEventBus.get<Any>("EVENT_DOCTOR_INQUIRED").observe(this, ::onDoctorInquired)

        viewModel.followedDoctors.observe(this) { list ->
            followedAdapter.setList(list)
        }
        viewModel.inquiredDoctors.observe(this) { list ->
            inquiredAdapter.setList(list)
        }
        viewModel.follows.observe(this) {
            // A count of 3 shows "3" and makes the badge visible. A count of 0 or less sets it to
            // GONE, so it takes no layout space.
            if (it > 0) {
                binding.tvServiceCount.text = it.toString()
                binding.tvServiceCount.visibility = View.VISIBLE
            } else
                binding.tvServiceCount.visibility = View.GONE
        }
    }

    override fun initView() {
        binding.llService.setOnClickListener(::onServiceClick)

        binding.rvFollowed.layoutManager = LinearLayoutManager(activity,
            LinearLayoutManager.VERTICAL,
            false)
        binding.rvFollowed.adapter = followedAdapter
        followedAdapter.setOnItemClickListener(::onFollowedItemClick)

        binding.rvInquired.layoutManager = LinearLayoutManager(activity,
            LinearLayoutManager.VERTICAL,
            false)
        binding.rvInquired.adapter = inquiredAdapter
        inquiredAdapter.setOnItemClickListener(::onInquiredItemClick)
    }
}
