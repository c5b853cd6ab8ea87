/*
 * Previews a list of image paths in a ViewPager paired with a horizontal thumbnail strip. Both are
 * built from the path extra, and each PreviewPicture's isClick flag marks the highlighted
 * thumbnail. Page changes and thumbnail taps keep the highlight and the position counter in step.
 * Exactly one flag is true after either handler runs.
 */
package cc.rallatec.hardboiled.patient.ui

import androidx.viewpager.widget.ViewPager
import cc.rallatec.hardboiled.patient.adapter.PreviewBannerAdapter
import cc.rallatec.hardboiled.patient.adapter.PreviewPictureAdapter
import cc.rallatec.hardboiled.patient.base.BaseVBActivity
import cc.rallatec.hardboiled.patient.bean.PreviewPicture
import cc.rallatec.hardboiled.patient.databinding.ActivityPreviewPictureBinding

class PreviewPictureActivity : BaseVBActivity<ActivityPreviewPictureBinding>(), ViewPager.OnPageChangeListener {

    private val pictureAdapter = PreviewPictureAdapter()
    private var initialIndex = 0

    private var bannerAdapter: PreviewBannerAdapter? = null

    override fun initView() {
        val list = intent.getStringArrayListExtra("path") ?: arrayListOf()
        // remove drops only the first "add" entry.
        if (list.contains("add")) {
            list.remove("add")
        }
        // The index arrives as a string: "2" gives 2, and a missing or non-numeric value gives 0.
        initialIndex = intent.getStringExtra("index")?.toIntOrNull() ?: 0
        val tempList = arrayListOf<PreviewPicture>()
        // Only the first thumbnail starts highlighted, whatever the initial index.
        list.forEachIndexed { index, s ->
            tempList.add(PreviewPicture(s, index == 0))
        }
        bannerAdapter = PreviewBannerAdapter(this, list)
        binding.apply {
            viewPager.adapter = bannerAdapter
            bannerAdapter?.notifyDataSetChanged()
            viewPager.addOnPageChangeListener(this@PreviewPictureActivity)
            recyclerView.layoutManager =
                androidx.recyclerview.widget.LinearLayoutManager(this@PreviewPictureActivity, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = pictureAdapter
            pictureAdapter.setList(tempList)
            // Runs after the listener is attached and the thumbnails are set, so for a non-zero
            // index ViewPager fires onPageSelected, which moves the highlight there.
            viewPager.currentItem = initialIndex
            pictureAdapter.setOnItemClickListener { adapter, _, position ->
                viewPager.currentItem = position
                pictureAdapter.data.forEachIndexed { index, previewPicture ->
                    if (previewPicture.isClick) {
                        previewPicture.isClick = false
                        pictureAdapter.notifyItemChanged(index)
                    }
                }
                (adapter.getItem(position) as PreviewPicture).isClick = true
                pictureAdapter.notifyItemChanged(position)
            }
            // Shows a one-based position: currentItem 2 with five pictures reads "3/5".
            tvTitle.text = "${viewPager.currentItem + 1}/${pictureAdapter.data.size}"
            tvCancel.setOnClickListener {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        bannerAdapter?.deleteFilesOnExit()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        // Keeps the selected thumbnail on screen before it is re-highlighted.
        binding.recyclerView.scrollToPosition(position)
        pictureAdapter.data.forEachIndexed { index, previewPicture ->
            if (previewPicture.isClick) {
                previewPicture.isClick = false
                pictureAdapter.notifyItemChanged(index)
            }
        }
        (pictureAdapter.getItem(position) as PreviewPicture).isClick = true
        pictureAdapter.notifyItemChanged(position)
        binding.tvTitle.text = "${binding.viewPager.currentItem + 1}/${pictureAdapter.data.size}"
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
