/*
 * Shows one doctor's profile: the doctor id comes in as an int intent extra, the view model loads
 * that doctor, and an observer on its LiveData fills the name, avatar, workplace, title, specialty
 * and intro views. The loaded avatar URL is kept so a tap on the avatar can open a preview, and a
 * null result closes the page.
 */
package cc.rallatec.hardboiled.patient.ui.doctor.introduce

import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.support.DoctorTitles
import app.support.ImageLoader2
import app.support.SdkLog
import cc.rallatec.hardboiled.patient.R
import cc.rallatec.hardboiled.patient.base.BaseVBActivity
import cc.rallatec.hardboiled.patient.databinding.ActivityDoctorIntroduceBinding
import cc.rallatec.hardboiled.patient.ui.PreviewHeadActivity

/**
 * 医生介绍页面
 */
class DoctorIntroduceActivity : BaseVBActivity<ActivityDoctorIntroduceBinding>() {
    private val viewModel: DoctorIntroduceViewModel by viewModels()

    private var doctorId: Int = 0//医生id
    private var avatarUrl: String? = null

    override fun initView() {
        // A missing extra yields 0, which is still passed to the lookup; if nothing is found the
        // observer closes the page.
        doctorId = intent.getIntExtra(INTENT_KEY_DOCTOR_ID, 0)
        binding.titleHead.tvTitle.setText(R.string.doctor_introduce_title)
        binding.titleHead.tvBack.setOnClickListener { onBackClicked() }
        binding.doctorHeadImage.setOnClickListener { onAvatarClicked() }
    }

    override fun initData() {
        viewModel.fetchDoctor(doctorId)
    }

    override fun onAfterInit() {
        // LiveData delivers its latest value on observe, so a load that finished before this
        // registration is still shown.
        viewModel.doctorLiveData.observe(this, Observer { doctor ->
            if (doctor != null) {
                avatarUrl = doctor.avatar
                binding.doctorName.text = doctor.name
                ImageLoader2.loadUrl(doctor.avatar, binding.doctorHeadImage, R.drawable.head_doctor_default,
                        R.drawable.head_doctor_default)
                binding.doctorWorkplace.text = doctor.workplace
                binding.workplace.text = doctor.workplace
                // The title value is mapped to display text by the helper rather than shown raw.
                binding.doctorPosition.text = DoctorTitles.helper.getDoctorLevelText(doctor.title)
                binding.goodAt.text = doctor.goodAt
                binding.intro.text = doctor.intro
            } else {
                SdkLog.debug("DoctorIntroduceActivity 查不到对应数据库:${doctorId}的数据")
                finish()
            }
        })
    }

    private fun onBackClicked() {
        finish()
    }

    private fun onAvatarClicked() {
        // Does nothing until a doctor with a non-null avatar has loaded, since avatarUrl starts
        // null.
        avatarUrl?.also {
            val intent = Intent(this, PreviewHeadActivity::class.java)
            intent.putExtra("headurl", it)
            startActivity(intent)
        }
    }

    companion object {
        const val INTENT_KEY_DOCTOR_ID = "INTENT_KEY_DOCTOR_ID"
    }
}
