/*
 * Binds preview-picture rows through BaseQuickAdapter. convert loads each item's image path into
 * the row's ImageView and colors the row background white when the item's isClick flag is set, or
 * black otherwise.
 */
package cc.rallatec.hardboiled.patient.adapter

import android.widget.ImageView
import app.support.ImageLoader
import cc.rallatec.hardboiled.patient.ColorRes
import cc.rallatec.hardboiled.patient.LayoutIds
import cc.rallatec.hardboiled.patient.ViewIds
import cc.rallatec.hardboiled.patient.base.MyApplication
import cc.rallatec.hardboiled.patient.bean.PreviewPicture
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PreviewPictureAdapter : BaseQuickAdapter<PreviewPicture, BaseViewHolder>(LayoutIds.item_preview_picture) {

    override fun convert(helper: BaseViewHolder, item: PreviewPicture) {
        val buff: ImageView = helper.getView(ViewIds.iv_preview)
        ImageLoader.displayImageDiskCached(MyApplication.getInstance(), item.imagePath, buff, 0)
        // Both branches set the background, so a reused row never keeps the highlight of an
        // earlier item.
        if (item.isClick)
            helper.setBackgroundResource(ViewIds.rl_preview, ColorRes.white)
        else
            helper.setBackgroundResource(ViewIds.rl_preview, ColorRes.black)
    }

}
