/*
 * Lets a patient write a consultation request to a doctor, attach up to nine images and submit it,
 * then routes them to payment or chat based on what the view model reports. initView reads the
 * doctor, price and consultation type from the launching Intent and builds an image grid whose
 * list ends with an "add" placeholder entry. initData then asks ConsultationViewModel for order
 * usability and inquiry data. onAfterInit observes its LiveData: the user-file result sets
 * hasRecord, which gates both the Next button's look and submission. An unusable order opens
 * PayActivity, an activated one posts EVENT_OPEN_CHAT and opens chat, and that same event finishes
 * this screen when the doctor id matches.
 */
package cc.rallatec.hardboiled.patient.ui.doctor.consultation

import adapter.ImageGridAdapter
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import cc.rallatec.hardboiled.patient.DrawableResIds
import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.ViewIds
import cc.rallatec.hardboiled.patient.base.BaseVBActivity
import cc.rallatec.hardboiled.patient.databinding.ActivityConsultationBinding
import cc.rallatec.hardboiled.patient.http.request.UploadOrderInquiryRequest
import cc.rallatec.hardboiled.patient.http.response.QueryUserFile
import cc.rallatec.hardboiled.patient.room.entity.Doctor
import cc.rallatec.hardboiled.patient.ui.PreviewPictureActivity
import cc.rallatec.hardboiled.patient.ui.chat.ChatMessageActivity
import cc.rallatec.hardboiled.patient.ui.doctor.health.HealthRecordActivity
import cc.rallatec.hardboiled.patient.ui.pay.PayActivity
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.entity.LocalMedia
import app.support.CountdownFormatter
import app.support.DoctorTitles
import app.support.ImageLoader2
import app.support.ImagePicker
import app.support.PermissionRequester
import app.support.UserSession
import java.math.BigDecimal

/**
 * 请求咨询
 */
class ConsultationActivity : BaseVBActivity<ActivityConsultationBinding>(), TextWatcher, ImageGridAdapter.OnImageListener {
    /**
     * Stays 0 if the launching Intent has no INTENT_KEY_DOCTOR_ID extra.
     */
    private var doctorId = 0
    private var doctor: Doctor? = null
    private var price: BigDecimal? = null
    private var consultationType = false
    /**
     * Null until the userFile observer first receives a non-null file; while null, tapping Next
     * does nothing at all.
     */
    private var hasRecord: Boolean? = null
    /**
     * Its list holds the picked images plus a trailing Image("add", 0, 0) placeholder, which is
     * left out only when nine real images are present.
     */
    var imageAdapter: ImageGridAdapter? = null
        private set

    val viewModel: ConsultationViewModel by viewModels()
    override fun initView() {
        // Any post of EVENT_HEALTH_RECORD re-runs the usability check for the current user while
        // this screen is alive.
        LiveEventBus.get<Any>("EVENT_HEALTH_RECORD").observe(this) { o: Any? ->
            viewModel.checkOrderUsable(UserSession.helper.uid)
        }
        val intent = intent
        doctorId = intent.getIntExtra("INTENT_KEY_DOCTOR_ID", 0)
        doctor = intent.getParcelableExtra("INTENT_KEY_DOCTOR_INFO")
        // The cast targets a non-null type, so the launcher must supply a BigDecimal under
        // INTENT_KEY_PRICE or this line throws.
        price = intent.getSerializableExtra("INTENT_KEY_PRICE") as BigDecimal
        consultationType = intent.getBooleanExtra("INTENT_KEY_TYPE", false)
        binding.tvDoctorName.text = doctor?.name
        // A null doctor or avatar becomes an empty URL; the default doctor head drawable is passed
        // for both the placeholder and error slots.
        ImageLoader2.loadUrl(doctor?.avatar?:"", binding.ivDoctorHead, DrawableResIds.head_doctor_default, DrawableResIds.head_doctor_default)
        ImageLoader2.loadUrl(doctor?.avatar?:"", binding.ivDoctorHead, DrawableResIds.head_doctor_default, DrawableResIds.head_doctor_default)
        binding.tvZhiwei.text = DoctorTitles.helper.getDoctorLevelText(doctor?.title)
        binding.tvTips.text = getString(StringResources.consultation_upload_msg) + doctor?.name + getString(StringResources.consultation_upload_msg2)
        // The grid starts with only the placeholder; onImageClick and onImageDeleted recognise it
        // by comparing against a freshly built Image("add", 0, 0), so this exact url and size must
        // stay in sync.
        val list: MutableList<UploadOrderInquiryRequest.Image> = ArrayList()
        val image = UploadOrderInquiryRequest.Image("add", 0, 0)
        list.add(image)
        imageAdapter = ImageGridAdapter(this, list)
        binding.gvAddpic.setAdapter(imageAdapter)
        binding.gvAddpic.setHaveScrollbar(false)
        binding.etConsultion.addTextChangedListener(this)
        imageAdapter?.setOnImageListener(this)
        // All four clickable views share onClick, which dispatches on the view id.
        binding.tvNext.setOnClickListener { v: View -> onClick(v) }
        binding.tvBack.setOnClickListener { v: View -> onClick(v) }
        binding.clAdd.setOnClickListener { v: View -> onClick(v) }
        binding.rlMyFile.setOnClickListener { v: View -> onClick(v) }
    }

    override fun initData() {
        viewModel.checkOrderUsable(UserSession.helper.uid)
        viewModel.loadOrderInquiry(doctorId)
    }

    override fun onAfterInit() {
        // Fires for any EVENT_OPEN_CHAT post, including the one made by the activated observer
        // below, so opening chat for this doctor removes this screen from the back stack.
        LiveEventBus.get<Int>("EVENT_OPEN_CHAT").observe(this) { o: Any? ->
            if (doctorId == o as Int?) {
                finish()
            }
        }
        viewModel.loading.observe(this) { loading: Boolean ->
            if (loading) {
                showLoadingDialog()
            } else {
                dismissLoadingDialog()
            }
        }
        viewModel.error.observe(this) { message: String? ->
            if (!message.isNullOrEmpty()) {
                showMessage(message)
            }
        }
        viewModel.userFile.observe(this) { userFile: QueryUserFile? ->
            if (userFile == null) {
                return@observe
            }
            // A file counts as empty when the name is empty or the birthday is 0; either way
            // submission is refused later.
            if (userFile.name.isEmpty() || userFile.birthday == 0) {
                binding.tvMyfile.setText(StringResources.consultation_record_empty)
                hasRecord = false
            } else {
                // The birthday is treated as seconds and scaled to milliseconds as a Long,
                // avoiding Int overflow; e.g. 1000 becomes 1,000,000 ms before the age is
                // computed.
                val info = userFile.name + " " + CountdownFormatter.helper.getAgeYears(userFile.birthday * 1000.toLong()) + getString(StringResources.age)
                binding.tvMyfile.text = info
                hasRecord = true
            }
        }
        // Forwards the same four extras this screen was launched with, so PayActivity receives an
        // identical doctor and price context.
        viewModel.unusable.observe(this) { unusable: Boolean ->
            if (unusable) {
                val intent = Intent(this, PayActivity::class.java)
                intent.putExtra("INTENT_KEY_DOCTOR_ID", doctorId)
                intent.putExtra("INTENT_KEY_DOCTOR_INFO", doctor)
                intent.putExtra("INTENT_KEY_PRICE", price)
                intent.putExtra("INTENT_KEY_TYPE", consultationType)
                startActivity(intent)
            }
        }
        viewModel.activated.observe(this) { orderStatus: Boolean ->
            if (orderStatus) {
                // Posting before starting the chat triggers the observer registered above, which
                // finishes this activity because the ids match.
                LiveEventBus.get<Int>("EVENT_OPEN_CHAT").post(doctorId)
                val i = Intent(this, ChatMessageActivity::class.java)
                i.putExtra("INTENT_KEY_ID", doctorId)
                startActivity(i)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {
        // The counter only displays the length as "n/500"; this code enforces no limit.
        binding.tvCount.text = s.length.toString() + "/500"
        // Only the background changes here; onClick repeats both checks. Because this runs on text
        // changes alone, a later change of hasRecord is not reflected until the text is edited
        // again.
        if (s.length >= 10 && hasRecord == true) {
            binding.tvNext.setBackgroundResource(DrawableResIds.next_clickable)
        } else {
            binding.tvNext.setBackgroundResource(DrawableResIds.next_unclickable)
        }
    }

    fun showImagePicker() {
        PermissionRequester.requestImages(
            window.decorView, { ImagePicker.openGallery2(this@ConsultationActivity, 9 - (imageAdapter?.imageCount() ?: 0), { pictures: List<LocalMedia>? ->
                binding.gvAddpic.setVisibility(View.VISIBLE)
                binding.clAdd.setVisibility(View.GONE)
                binding.tvTips.setVisibility(View.GONE)
                val images: MutableList<UploadOrderInquiryRequest.Image> = ArrayList()
                val originImages = imageAdapter?.imageList
                // The new list starts from the current adapter list without the "add"
                // placeholder, which is appended again after the newly picked images.
                originImages?.let { images.addAll(it.filter { image -> image.url != "add" }) }
                pictures?.let {
                    for (pictrue in it) {
                        val availablePath = pictrue.availablePath
                        // Picks with an empty path are skipped.
                        if (availablePath!!.isNotEmpty()) {
                            val image = UploadOrderInquiryRequest.Image(availablePath, pictrue.width, pictrue.height)
                            images.add(image)
                        }
                    }
                }
                // With 7 existing images and 2 picked the list reaches 9, so no placeholder is
                // appended and the add cell disappears.
                if (images.size < 9) {
                    images.add(UploadOrderInquiryRequest.Image("add", 0, 0))
                }
                imageAdapter?.imageList = images
                imageAdapter?.notifyDataSetChanged()
            }) }, { ToastUtils.showShort(StringResources.permission_images_error) }
        )
    }

    override fun onImageClick(position: Int) {
        // Tapping the placeholder cell opens the picker instead of the preview.
        if (UploadOrderInquiryRequest.Image("add", 0, 0) == imageAdapter?.getItem(position)) {
            showImagePicker()
            return
        }
        val images = ArrayList<String>()
        val imageList: MutableList<UploadOrderInquiryRequest.Image> = ArrayList()
        imageAdapter?.imageList?.let { imageList.addAll(it) }
        for (image in imageList) {
            images.add(image.url)
        }
        val intent = Intent(this, PreviewPictureActivity::class.java)
        // The preview receives the tapped position as a String and the url of every entry, in grid
        // order.
        intent.putExtra("index", position.toString() + "")
        intent.putStringArrayListExtra("path", images)
        startActivity(intent)
    }

    override fun onImageDeleted(position: Int) {
        // Works on a copy and swaps it into the adapter afterwards.
        val imageList: MutableList<UploadOrderInquiryRequest.Image> = ArrayList()
        imageAdapter?.imageList?.let { imageList.addAll(it) }
        imageList.removeAt(position)
        // A single remaining entry is taken to be the placeholder, e.g. [img, add] after deleting
        // position 0 leaves [add]. The grid is then hidden and the large add area shown again, and
        // the list is rebuilt as [add] below.
        if (imageList.size == 1) {
            imageList.clear()
            binding.gvAddpic.setVisibility(View.GONE)
            binding.clAdd.setVisibility(View.VISIBLE)
            binding.tvTips.setVisibility(View.VISIBLE)
        }
        val image = UploadOrderInquiryRequest.Image("add", 0, 0)
        // The placeholder is removed and re-appended so it always sits last; deleting one image
        // from a full nine leaves 8, so the add cell returns.
        if (imageList.contains(image)) {
            imageList.remove(image)
        }
        if (imageList.size < 9) {
            imageList.add(image)
        }
        imageAdapter?.imageList = imageList
        imageAdapter?.notifyDataSetChanged()
    }

    /**提交咨询  选择档案   返回按钮  添加图片    **/
    fun onClick(view: View) {
        // Next submits, rl_myFile opens the health record screen, tv_back closes, and cl_add opens
        // the picker.
        val id = view.id
        if (id == ViewIds.tv_next) {
            if (hasRecord != null) {
                if (hasRecord == true) {
                    val content = binding.etConsultion.text.toString()
                    // Same ten-character minimum that turns the Next background clickable.
                    if (content.length < 10) {
                        ToastUtils.showShort(getString(StringResources.consultation_describe_error))
                        return
                    }
                    // The placeholder is stripped so only real picked images are submitted.
                    val images: MutableList<UploadOrderInquiryRequest.Image> = ArrayList()
                    val originImages = imageAdapter?.imageList
                    if (originImages != null) {
                        for (image in originImages) {
                            if (image.url != "add") {
                                images.add(image)
                            }
                        }
                    }
                    viewModel.submitInquiry(doctorId, content, images)
                } else {
                    ToastUtils.showShort(getString(StringResources.consultation_record_error))
                }
            }
        } else if (id == ViewIds.rl_myFile) {
            val c = Intent(this, HealthRecordActivity::class.java)
            startActivity(c)
        } else if (id == ViewIds.tv_back) {
            finish()
        } else if (id == ViewIds.cl_add) {
            showImagePicker()
        }
    }

    companion object
}
