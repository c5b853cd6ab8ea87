/*
 * Fills one list row per EdBean with an ordinal label, the start and end clock times, the
 * duration, and the average as a whole number followed by g.
 */
package cc.rallatec.hardboiled.patient.adapter;

import cc.rallatec.hardboiled.patient.ViewIds;
import cc.rallatec.hardboiled.patient.StringResources;
import cc.rallatec.hardboiled.patient.bean.EdBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.support.CountdownFormatter;

/**
 * @description: 该类作用：阴茎勃起详情列表适配器
 **/
public class EdDetailsAdapter extends BaseQuickAdapter<EdBean, BaseViewHolder> {
    /**
     * 单条布局Layout文件
     * @param layoutResId
     */
    public EdDetailsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, EdBean item) {
        int pos = getItemPosition(item);// 获取当前项的排列位置，目的是用于获取后面数据的排列次数"第一次"、"第二次"……
        // The ordinal is the item's position plus one, placed between two string resources, so the
        // row at position 2 shows 3.
        helper.setText(ViewIds.tv_ed_time_value, "" + getContext().getString(StringResources.record_detail_sequence) + (pos + 1) + getContext().getString(StringResources.record_detail_sequence2));
        helper.setText(ViewIds.tv_start_end_time_value, CountdownFormatter.formatTimestamp(item.getStartTime(), "HH:mm") + "-" + CountdownFormatter.formatTimestamp(item.getEndTime(), "HH:mm"));
        // Duration text comes from the shared formatter; the empty-string concatenation only turns
        // its result into a String.
        helper.setText(ViewIds.tv_strength_duration_value, CountdownFormatter.formatDurationShort(item.getDurationTime()) + "");
        // intValue truncates toward zero, so an average of 12.9 shows as 12g.
        helper.setText(ViewIds.tv_average_strength_value, (Double.valueOf(item.getAverage()).intValue()) + "g");
    }
}
