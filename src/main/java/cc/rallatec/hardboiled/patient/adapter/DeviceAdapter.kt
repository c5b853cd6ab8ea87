/*
 * Lists Bluetooth LE devices and marks each row by comparing its mac with connectedDevice and
 * activeDevice. convert only reads these two fields, so after changing them the caller must
 * refresh the rows for the marks to change.
 */
package cc.rallatec.hardboiled.patient.adapter

import cc.rallatec.hardboiled.patient.ColorRes
import cc.rallatec.hardboiled.patient.LayoutIds
import cc.rallatec.hardboiled.patient.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rallatec.ble.bean.BleDevice

/**
 * 设备列表适配器
 */
class DeviceAdapter : BaseQuickAdapter<BleDevice, BaseViewHolder>(LayoutIds.item_search_device) {
    var activeDevice: BleDevice? = null
    var connectedDevice: BleDevice? = null
    
    override fun convert(holder: BaseViewHolder, item: BleDevice) {
        holder.setText(ViewIds.device_name, item.name)
        // The connected match is checked first, so a device that is both connected and active
        // shows black with device_loading visible. A device that is only active shows blue with
        // device_state visible.
        when (item.mac) {
            connectedDevice?.mac -> holder.setTextColorRes(ViewIds.device_name, ColorRes.font_000000).setGone(ViewIds.device_loading, false).setGone(ViewIds.device_state, true)
            activeDevice?.mac -> holder.setTextColorRes(ViewIds.device_name, ColorRes.rallatec_blue).setGone(ViewIds.device_loading, true).setGone(ViewIds.device_state, false)
            else -> holder.setTextColorRes(ViewIds.device_name, ColorRes.font_000000).setGone(ViewIds.device_loading, true).setGone(ViewIds.device_state, true)
        }
    }
}
