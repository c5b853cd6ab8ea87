/*
 * Doctor search screen. The trimmed search text and the city go to SearchDoctorViewModel, and its
 * results flow is collected into SearchDoctorAdapter. A search runs when the screen opens, on
 * every text change and after a city is chosen. When a refresh finishes, the adapter's state
 * switches between the list and the empty view, and a tap opens DoctorDetailActivity with the
 * doctor's did.
 */
package cc.rallatec.hardboiled.patient.ui.doctor.search

import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import app.support.UserSession
import cc.rallatec.hardboiled.patient.adapter.SearchDoctorAdapter
import cc.rallatec.hardboiled.patient.base.BaseVBActivity
import cc.rallatec.hardboiled.patient.databinding.ActivitySearchDoctorBinding
import cc.rallatec.hardboiled.patient.http.response.QueryDoctor
import cc.rallatec.hardboiled.patient.ui.doctor.detail.DoctorDetailActivity
import cc.rallatec.hardboiled.patient.ui.doctor.search.address.SelectCityActivity
import kotlinx.coroutines.launch

/**
 * 医生搜索：按输入的文字和所选城市（未选为全国）分页查询，点医生进详情
 */
class SearchDoctorActivity : BaseVBActivity<ActivitySearchDoctorBinding>() {
    private val viewModel by viewModels<SearchDoctorViewModel>()
    private val adapter = SearchDoctorAdapter()

    /** The city screen saves the chosen city in UserSession; a chosen city searches again. */
    private val cityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            binding.tvCity.text = city()
            search()
        }
    }

    /**
     * An unset or empty city name is shown as "全国" and is also sent to the model as the city.
     */
    private fun city(): String = UserSession.helper.cityName.takeUnless { it.isNullOrEmpty() } ?: "全国"

    /**
     * The text is trimmed, so leading or trailing spaces give the same query.
     */
    private fun search() = viewModel.search(binding.searchEdit.text.toString().trim(), city())

    override fun initView() {
        binding.tvBack.setOnClickListener { finish() }
        binding.tvCity.text = city()
        binding.tvCity.setOnClickListener { cityLauncher.launch(Intent(this, SelectCityActivity::class.java)) }
        binding.doctorList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.doctorList.adapter = adapter
        adapter.setOnItemClickListener { _, item ->
            startActivity(Intent(this, DoctorDetailActivity::class.java).putExtra("id", item.did))
        }
        // A finished first page with no doctor shows the empty view instead of the list.
        adapter.addLoadStateListener { state ->
            if (state.refresh is LoadState.NotLoading) {
                // itemCount is read only once the refresh has finished. A failed refresh is
                // LoadState.Error and leaves both views as they were.
                val empty = adapter.itemCount == 0
                binding.noDoctorLayout.visibility = if (empty) View.VISIBLE else View.GONE
                binding.doctorList.visibility = if (empty) View.GONE else View.VISIBLE
            }
        }
        // Every keystroke starts a new search; there is no delay between them.
        binding.searchEdit.doAfterTextChanged { search() }
    }

    override fun onAfterInit() {
        lifecycleScope.launch {
            // Any value that is not PagingData is dropped; the item type cannot be checked at run
            // time, hence the suppression.
            viewModel.results.collect { results ->
                @Suppress("UNCHECKED_CAST")
                (results as? PagingData<QueryDoctor>)?.let { adapter.submitData(lifecycle, it) }
            }
        }
    }

    /**
     * The first search uses the current text and city, so the list fills before any input.
     */
    override fun initData() {
        search()
    }
}
