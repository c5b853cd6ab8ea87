/*
 * Lets the user pick a city from a two-pane province/city list, saves the choice as a code and
 * name in `UserSession.helper`, and closes with RESULT_OK so the caller re-reads the session.
 * `initView` wires both lists, the header that shows the last saved city and the location
 * listener. `initData` asks the view model for the list. The `cities` observer fills the panes and
 * only then starts location: it requests permission when location services are on, and otherwise
 * opens system settings and checks again in `onLocationPermissionResult`. The address listener
 * calls `viewModel.selectCity` only when no city name is saved yet.
 */
package cc.rallatec.hardboiled.patient.ui.doctor.search.address

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.support.LocationHelper
import app.support.PermissionRequester
import app.support.UserSession
import cc.rallatec.hardboiled.patient.ColorRes
import cc.rallatec.hardboiled.patient.DrawableResIds
import cc.rallatec.hardboiled.patient.LayoutIds
import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.ViewIds
import cc.rallatec.hardboiled.patient.base.BaseVBActivity
import cc.rallatec.hardboiled.patient.databinding.ActivitySelectCityBinding
import cc.rallatec.hardboiled.patient.http.response.GetCity
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 地址选择
 */
class SelectCityActivity : BaseVBActivity<ActivitySelectCityBinding>() {
    val viewModel by viewModels<SelectCityViewModel>()
    private val provinceAdapter = ProvinceAdapter()
    private val cityAdapter = CityAdapter()

    private fun onBackClicked(view: View) {
        finish()
    }

    /**
     * Code "0" with name "全国" is the pair used for "nationwide"; `SearchDoctorViewModel.search`
     * drops the city filter for that same name.
     */
    private fun onNationwideClicked(view: View) { // 全国
        UserSession.helper.setCityCode("0")
        UserSession.helper.cityName = "全国"
        setResult(RESULT_OK)
        finish()
    }

    private fun onLocatedCityClicked(view: View) { // 上次定位
        // With no saved name the header reads "请选择城市", so tapping it does nothing and the screen
        // stays open.
        if (UserSession.helper.cityName.isNullOrEmpty()) return
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Registered as a field so it exists before the activity starts; the result code is ignored
     * and location services are simply checked again.
     */
    private val locationSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        onLocationPermissionResult(result)
    }

    private fun onProvinceSelected( // 选择省份
        adapter: BaseQuickAdapter<*, *>,
        view: View, // 已选中的加个背景
        position: Int
    ) {
        val item = adapter.getItem(position) as GetCity
        // `index` follows the position in `adapter.data`; the province list has no header, so this
        // matches the adapter position. Example: with province 0 selected, tapping position 2
        // clears and redraws row 0, then marks and redraws row 2.
        var index = 0
        for (o in adapter.data) {
            val city = o as GetCity
            if (city.selected) {
                city.selected = false
                adapter.notifyItemChanged(index)
            }
            index++
        }
        item.selected = true
        adapter.notifyItemChanged(position)
        // Only the data is replaced; the "上次定位" header belongs to the adapter and stays on top of
        // the new list.
        cityAdapter.setList(item.children)
    }

    private fun onCitySelected(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val item = adapter.getItem(position) as GetCity.Children
        // 保存城市信息
        UserSession.helper.setCityCode(item.code)
        UserSession.helper.cityName = item.name
        setResult(RESULT_OK)
        finish()
    }

    override fun onAfterInit() {
        viewModel.cities.observe(this) { cities: List<GetCity>? ->
            if (cities.isNullOrEmpty()) { // 获取省市列表失败
                ToastUtils.showShort(StringResources.error_system_city_get)
                finish()
                return@observe
            }
            // The first province is flagged before `setList` so its row is drawn highlighted,
            // matching the cities shown on the right.
            cities[0].selected = true
            provinceAdapter.setList(cities)
            cityAdapter.setList(cities[0].children) // 默认显示首个省份的城市列表
            // The located city is looked up in this list, so location is asked for once it is here.
            if (PermissionRequester.isLocationEnabled(this)) {
                setupImmersiveBar()
            } else {
                val intent = Intent()
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                locationSettingsLauncher.launch(intent)
            }
        }
        viewModel.loading.observe(this) { loading: Boolean ->
            if (loading) {
                showLoadingDialog()
            } else {
                dismissLoadingDialog()
            }
        }
        // An empty message means no error; any other message is shown and ends the screen.
        viewModel.errorMessage.observe(this) { message: String ->
            if (message.isNotEmpty()) {
                showMessage(message)
                finish()
            } // 错误信息
        }
    }

    override fun initView() { // 创建标题
        binding.titleHead.tvBack.setOnClickListener { view: View ->
            onBackClicked(view)
        }
        binding.titleHead.tvTitle.setText(StringResources.select_city_title)
        binding.tvAll.setOnClickListener { view: View ->
            onNationwideClicked(view)
        } // 全国样式
        // One decoration instance serves both lists, so they share the same divider drawable.
        val decoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(this, DrawableResIds.shape_divider_select_city)
        if (drawable != null) { // 自定义分割线
            decoration.setDrawable(drawable)
        }
        binding.provinceList.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        binding.provinceList.addItemDecoration(decoration)
        binding.provinceList.setAdapter(provinceAdapter)
        binding.cityList.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        binding.cityList.addItemDecoration(decoration)
        binding.cityList.setAdapter(cityAdapter) // 创建header
        // The header reuses the row layout, so that layout's root must be a TextView or this cast
        // fails.
        val header = View.inflate(this, LayoutIds.item_select_city, null) as TextView
        header.setOnClickListener { view: View ->
            onLocatedCityClicked(view)
        }
        val cityName = UserSession.helper.cityName
        // Example: a saved name "杭州" shows as "杭州(上次定位)".
        header.setText(if (cityName.isNullOrEmpty()) "请选择城市" else "$cityName(上次定位)")
        cityAdapter.addHeaderView(header)
        cityAdapter.removeEmptyView() // 列表选中事件
        provinceAdapter.setOnItemClickListener { adapter, view, position ->
            onProvinceSelected(adapter, view, position)
        }
        cityAdapter.setOnItemClickListener { adapter, view, position ->
            onCitySelected(adapter, view, position)
        } // 位置信息
        LocationHelper.bindActivity(this)
        // A saved city wins over the located one. Updates stop after the first address whether or
        // not it was used.
        LocationHelper.setAddressListener { province: String, city: String ->
            val name = UserSession.helper.cityName
            if (name.isNullOrEmpty()) { // 本地没有保存过城市信息，则选中定位城市
                viewModel.selectCity(province, city)
            }
            LocationHelper.stopLocationUpdates()
        }
    }

    private fun setupImmersiveBar() {
        // 申请位置权限
        val view = window.decorView
        // The permission request is tied to the decor view. On grant, a location request starts
        // and its result arrives through the address listener set in `initView`; on denial only a
        // toast is shown.
        PermissionRequester.requestLocation(view, {
            LocationHelper.requestLocation() // 获取当前相应地址信息
        }, {
            ToastUtils.showShort(StringResources.permission_location_error)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops location updates so the address listener gets no more results once the activity is
        // destroyed.
        LocationHelper.stopLocationUpdates()
    }

    override fun initData() {
        // Cities load whether or not location is on. If location services are off, system settings
        // open and are checked again on return (once the cities are shown).
        viewModel.loadCities()
    }

    /**
     * 填写位置权限未配置完成时，再次返回后检测是否开启位置服务
     * @param result ActivityResult
     */
    private fun onLocationPermissionResult(result: ActivityResult) {
        // 检测位置权限状态
        if (PermissionRequester.isLocationEnabled(this)) {
            setupImmersiveBar()
        } else {
            ToastUtils.showShort(StringResources.permission_location_error)
        }
    }

    /**
     * 城市
     */
    class CityAdapter : BaseQuickAdapter<GetCity.Children, BaseViewHolder>(LayoutIds.item_select_city) {
        /**
         * The background depends only on `selected`, so a row changes colour only after its item
         * flag changes and the row is rebound.
         */
        override fun convert(holder: BaseViewHolder, item: GetCity.Children) {
            holder.setText(ViewIds.tvContent, item.name)
            if (item.selected) {
                holder.setBackgroundResource(ViewIds.tvContent, ColorRes.gray_DDDDDD)
            } else {
                holder.setBackgroundResource(ViewIds.tvContent, ColorRes.white)
            }
        }
    }

    /**
     * 省份
     */
    class ProvinceAdapter : BaseQuickAdapter<GetCity, BaseViewHolder>(LayoutIds.item_select_city) {
        /**
         * `onProvinceSelected` flips `selected` and notifies the row, and that rebinding drives
         * the gray/white swap here.
         */
        override fun convert(holder: BaseViewHolder, item: GetCity) {
            holder.setText(ViewIds.tvContent, item.name)
            if (item.selected) {
                holder.setBackgroundResource(ViewIds.tvContent, ColorRes.gray_DDDDDD)
            } else {
                holder.setBackgroundResource(ViewIds.tvContent, ColorRes.white)
            }
        }
    }
}
