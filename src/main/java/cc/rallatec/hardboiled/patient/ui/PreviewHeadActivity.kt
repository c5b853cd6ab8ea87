package cc.rallatec.hardboiled.patient.ui

import app.support.ImageLoader2
import cc.rallatec.hardboiled.patient.DrawableResIds
import cc.rallatec.hardboiled.patient.base.BaseVBActivity
import cc.rallatec.hardboiled.patient.databinding.ActivityPreivewHeadBinding

class PreviewHeadActivity : BaseVBActivity<ActivityPreivewHeadBinding>() {

    override fun initView() {
        binding.run {
            container.setOnClickListener {
                finish()
            }
            ivPreviewHead.setOnClickListener {
                finish()
            }
            // A missing headurl still shows the default head image.
            ImageLoader2.loadUrl(intent.getStringExtra("headurl") ?: "", ivPreviewHead, DrawableResIds.head_doctor_default, DrawableResIds.head_doctor_default)
        }
    }
}
