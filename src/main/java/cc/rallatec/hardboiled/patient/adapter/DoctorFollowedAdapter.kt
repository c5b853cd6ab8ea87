/*
 * Fills each row of the followed-doctors list from a QueryDoctor: the avatar, name, workplace,
 * title text from DoctorTitles and an average score.
 */
package cc.rallatec.hardboiled.patient.adapter

import android.widget.ImageView
import app.support.DoctorTitles
import app.support.ImageLoader2
import cc.rallatec.hardboiled.patient.DrawableResIds
import cc.rallatec.hardboiled.patient.LayoutIds
import cc.rallatec.hardboiled.patient.ViewIds
import cc.rallatec.hardboiled.patient.http.response.QueryDoctor
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 已关注的主页上的关注列表适配器
 */
class DoctorFollowedAdapter : BaseQuickAdapter<QueryDoctor, BaseViewHolder>(LayoutIds.item_search_doctor) {
    override fun convert(holder: BaseViewHolder, item: QueryDoctor) {
        ImageLoader2.loadUrl(
            item.avatar,
            holder.getView<ImageView>(ViewIds.iv_avator),
            DrawableResIds.head_doctor_default,
            DrawableResIds.head_doctor_default
        )
        // The average is scores divided by count, and a count of 0 divides by 1 instead. For
        // example, scores 47 and count 10 give 4.7 before roundToOneDecimal, and count 0 gives the
        // raw scores.
        val score =
            DoctorTitles.helper.roundToOneDecimal(item.scores.toFloat() / if (item.count == 0) 1 else item.count).toString()
        holder.setText(ViewIds.tv_username, item.name)
            .setText(ViewIds.tv_position, item.workplace)
            .setText(ViewIds.tv_zhiwei, DoctorTitles.helper.getDoctorLevelText(item.title))
            .setText(ViewIds.tv_star, score)
    }
}
