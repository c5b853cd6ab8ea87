/*
 * Shows one doctor's profile page: the doctor id comes from the launching intent, and initData
 * asks DoctorDetailViewModel to load the doctor's data through the view model. Each observer set
 * up in onAfterInit fills its own part of the screen and then calls loadContent. loadContent keeps
 * the content hidden behind a loading view until doctor, follow status, open order and product all
 * have values. Clicks go through onClick to the rating list, the introduction, an avatar preview,
 * the follow toggle, or startConsultation, which either opens chat directly or shows a price
 * dialog.
 */
package cc.rallatec.hardboiled.patient.ui.doctor.detail

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import cc.rallatec.hardboiled.patient.R
import cc.rallatec.hardboiled.patient.base.BaseVBActivity
import cc.rallatec.hardboiled.patient.databinding.ActivityDoctorDetailBinding
import cc.rallatec.hardboiled.patient.http.response.GetDoctorRate
import cc.rallatec.hardboiled.patient.ui.PreviewHeadActivity
import cc.rallatec.hardboiled.patient.ui.chat.ChatMessageActivity
import cc.rallatec.hardboiled.patient.ui.doctor.introduce.DoctorIntroduceActivity
import cc.rallatec.hardboiled.patient.ui.doctor.rate.DoctorRateActivity
import com.blankj.utilcode.util.RegexUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import java.math.BigDecimal
import app.support.ConsultationPriceDialog
import app.support.CountdownFormatter
import app.support.DoctorTitles
import app.support.ImageLoader2

class DoctorDetailActivity: BaseVBActivity<ActivityDoctorDetailBinding>(), View.OnClickListener {
    val viewModel: DoctorDetailViewModel by viewModels()
    /**
     * Stays 0 when the intent has no "id" extra. It is the key for every load, for every
     * navigation extra, and for matching the open-chat event.
     */
    private var doctorId = 0

    override fun onAfterInit() {
        // 打开与该医生的聊天时关闭此页面
        LiveEventBus.get<Int>("EVENT_OPEN_CHAT").observe(this){
            // Only an event carrying this page's doctor id closes it; events for other doctors
            // leave the page open.
            if(doctorId==it){
                finish()
            }
        }


        // The loading flag drives the modal dialog: true shows it and false dismisses it.
        viewModel.loading.observe(this){
            if(it){
                showLoadingDialog()
            }else{
                dismissLoadingDialog()
            }
        }
        // A null message shows nothing, so clearing the error does not show an empty message.
        viewModel.errorMessage.observe(this){
            if(it!=null){
                showMessage(it)
            }
        }
        viewModel.doctor.observe(this){
            binding.doctorName.text=it.name
            binding.doctorWorkplace.text=it.workplace
            ImageLoader2.loadUrl(it.avatar,binding.doctorHeadImage,R.drawable.head_doctor_default,R.drawable.head_doctor_default)
            binding.doctorZhiwei.text=DoctorTitles.helper.getDoctorLevelText(it.title)
            binding.pinjiaCount.text=it.count.toString()
            // The average is the total of scores divided by the number of ratings, then rounded by
            // DoctorTitles.helper. A count of 0 is handled separately because float division would
            // give NaN. For example, scores 9 and count 2 give 4.5 before rounding.
            if(it.count==0){
                binding.doctorScore.text="0.0"
            }else{
                binding.doctorScore.text=DoctorTitles.helper.roundToOneDecimal(it.scores.toFloat()/it.count).toString()
            }
            binding.tvConsultation.text=getString(R.string.doctor_detail_consult_1)+it.name+getString(R.string.doctor_detail_consult_2)

            // Every observer ends with loadContent, so the content appears once the last of the
            // four required values arrives, in whatever order they come.
            loadContent()
        }
        viewModel.followStatus.observe(this){
            // A null status leaves the button as it is but still re-checks whether the content can
            // be shown.
            if(it!=null){
                binding.tvFollowed.visibility= View.VISIBLE
                if(it){
                    binding.tvFollowed.setText(R.string.doctor_detail_followed)
                    binding.tvFollowed.setBackgroundResource(R.drawable.next_unclickable)
                }else{
                    binding.tvFollowed.text="+ ${getString(R.string.doctor_detail_follow)}"
                    binding.tvFollowed.setBackgroundResource(R.drawable.next_clickable)
                }
                // Posts a payload-free follow event on every non-null status, including the first
                // load, not only after a toggle.
                LiveEventBus.get<Any>("EVENT_DOCTOR_FOLLOW").post(null)
            }
            loadContent()
        }
        viewModel.productList.observe(this) {
            // An empty list leaves the adapter untouched, so its empty view stays. With 8 ratings,
            // items 0–4 are shown and tvAll appears. With 3 ratings, all three are shown and tvAll
            // is hidden.
            if(it.isNotEmpty()){
                if(it.size>5){
                    binding.tvAll.visibility= View.VISIBLE
                    rateAdapter.setList(it.subList(0,5))
                }else{
                    binding.tvAll.visibility= View.GONE
                    rateAdapter.setList(it)
                }
            }
        }
        // Here the open order only gates loadContent; startConsultation reads its expiry later.
        viewModel.orderOpened.observe(this){
            loadContent()
        }
        viewModel.product.observe(this){
            if(it!=null){
                // The prices are compared with compareTo rather than equals, because BigDecimal
                // equals also compares scale, so 0 and 0.00 would differ.
                val defPrice= BigDecimal(0)
                val onePrice=DoctorTitles.helper.parseAmount(it.one_price)
                val packPrice=DoctorTitles.helper.parseAmount(it.pack_price)
                // Only when both prices are zero is the consult entry hidden. Otherwise both
                // prices are shown with the yuan suffix, even if one of them is zero.
                if(onePrice.compareTo(defPrice)==0 && packPrice.compareTo(defPrice)==0){
                    binding.lyConsolutionType.visibility=View.GONE
                    binding.tvConsultation.visibility=View.GONE
                }else{
                    val oPrice=onePrice.toString()+getString(R.string.yuan)
                    binding.tvOnePackagePrice.text=oPrice
                    val mPrice=packPrice.toString()+getString(R.string.yuan)
                    binding.tvMorePackagePrice.text=mPrice

                    binding.lyConsolutionType.visibility=View.VISIBLE
                    binding.tvConsultation.visibility=View.VISIBLE
                }
            }
            loadContent()
        }
    }

    override fun initView() {
        doctorId = intent.getIntExtra("id", 0)

        binding.titleHead.tvBack.setOnClickListener {
            finish()
        }

        // If the divider resource cannot be loaded, the decoration keeps its default drawable.
        binding.rvDoctor.layoutManager=LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        binding.rvDoctor.adapter=rateAdapter
        val dividerItemDecoration = DividerItemDecoration(this,DividerItemDecoration.VERTICAL)
        val drawable= ContextCompat.getDrawable(this,R.drawable.shape_divider_doctor_detail)
        if(drawable!=null){
            dividerItemDecoration.setDrawable(drawable)
        }
        binding.rvDoctor.addItemDecoration(dividerItemDecoration)
        // The empty view appears whenever the adapter's list is empty, which covers a doctor with
        // no ratings.
        rateAdapter.setEmptyView(R.layout.view_doctor_detail_empty)
        binding.tvAll.setOnClickListener(this)
        binding.tvConsultation.setOnClickListener(this)
        binding.doctorIntroduce.setOnClickListener(this)
        binding.doctorHeadImage.setOnClickListener(this)
        binding.tvFollowed.setOnClickListener(this)
        binding.lyConsolutionType.setOnClickListener(this)

    }

    /**
     * Created as a field initializer, so it already exists when initView attaches it and when the
     * productList observer fills it.
     */
    private var rateAdapter = DoctorRateAdapter()

    /**
     * Binds one rating row: masked phone, rating text, date and five star images.
     */
    class DoctorRateAdapter: BaseQuickAdapter<GetDoctorRate, BaseViewHolder>(R.layout.item_doctor_rate) {

        override fun convert(holder: BaseViewHolder, item: GetDoctorRate) {
            // The lookbehind keeps the first three digits and replaces the next seven with
            // asterisks. For example, 12345678901 becomes 123*******1; the remaining digit has too
            // few digits after it to match again.
            val phone= RegexUtils.getReplaceAll(item.phone,"(?<=\\d{3})\\d{7}","*******")
            // The date is multiplied by 1000, so item.date is treated as seconds and formatted as
            // milliseconds.
            holder.setText(R.id.tv_desc,item.content)
                .setText(R.id.tv_date,CountdownFormatter.helper.formatDate(item.date*1000L))
                .setText(R.id.tv_userphone,phone)

            // Scores on a 100 scale map to stars in steps of 20: 100 gives five, 80–99 four, 60–79
            // three, 40–59 two, 20–39 one, and below 20 none. For example, 85 lights four stars.
            // Every branch sets all five images, so recycled rows never keep stars from an earlier
            // item.
            if(item.score==100){
                holder.setImageResource(R.id.iv_star1,R.drawable.doctor_star_small_sel)
                    .setImageResource(R.id.iv_star2,R.drawable.doctor_star_small_sel)
                    .setImageResource(R.id.iv_star3,R.drawable.doctor_star_small_sel)
                    .setImageResource(R.id.iv_star4,R.drawable.doctor_star_small_sel)
                    .setImageResource(R.id.iv_star5,R.drawable.doctor_star_small_sel)
            }else if(item.score>=80){
                holder.setImageResource(R.id.iv_star1,R.drawable.doctor_star_small_sel)
                    .setImageResource(R.id.iv_star2,R.drawable.doctor_star_small_sel)
                    .setImageResource(R.id.iv_star3,R.drawable.doctor_star_small_sel)
                    .setImageResource(R.id.iv_star4,R.drawable.doctor_star_small_sel)
                    .setImageResource(R.id.iv_star5,R.drawable.doctor_star_small)
            }else if(item.score>=60){
                holder.setImageResource(R.id.iv_star1,R.drawable.doctor_star_small_sel)
                    .setImageResource(R.id.iv_star2,R.drawable.doctor_star_small_sel)
                    .setImageResource(R.id.iv_star3,R.drawable.doctor_star_small_sel)
                    .setImageResource(R.id.iv_star4,R.drawable.doctor_star_small)
                    .setImageResource(R.id.iv_star5,R.drawable.doctor_star_small)
            }else if(item.score>=40){
                holder.setImageResource(R.id.iv_star1,R.drawable.doctor_star_small_sel)
                    .setImageResource(R.id.iv_star2,R.drawable.doctor_star_small_sel)
                    .setImageResource(R.id.iv_star3,R.drawable.doctor_star_small)
                    .setImageResource(R.id.iv_star4,R.drawable.doctor_star_small)
                    .setImageResource(R.id.iv_star5,R.drawable.doctor_star_small)
            }else if(item.score>=20){
                holder.setImageResource(R.id.iv_star1,R.drawable.doctor_star_small_sel)
                    .setImageResource(R.id.iv_star2,R.drawable.doctor_star_small)
                    .setImageResource(R.id.iv_star3,R.drawable.doctor_star_small)
                    .setImageResource(R.id.iv_star4,R.drawable.doctor_star_small)
                    .setImageResource(R.id.iv_star5,R.drawable.doctor_star_small)
            }else{
                holder.setImageResource(R.id.iv_star1,R.drawable.doctor_star_small)
                    .setImageResource(R.id.iv_star2,R.drawable.doctor_star_small)
                    .setImageResource(R.id.iv_star3,R.drawable.doctor_star_small)
                    .setImageResource(R.id.iv_star4,R.drawable.doctor_star_small)
                    .setImageResource(R.id.iv_star5,R.drawable.doctor_star_small)
            }

        }
    }

    // 医生信息、关注状态、订单和价格都加载后才显示内容
    fun loadContent(){
        // productList is not part of this check, so a missing rating list does not keep the
        // content hidden.
        if(viewModel.doctor.value!=null
            && viewModel.followStatus.value !=null
            && viewModel.orderOpened.value!=null
            && viewModel.product.value!=null){
            binding.svContent.visibility = View.VISIBLE
            binding.loadingPointView.visibility=View.GONE
        }else{
            binding.svContent.visibility = View.GONE
            binding.loadingPointView.visibility=View.VISIBLE
        }
    }

    override fun onClick(v: View) {
        // Both the consultation text and the consultation-type layout lead to startConsultation.
        when (v.id) {
            R.id.tvAll -> {
                val intent=Intent(this,DoctorRateActivity::class.java)
                intent.putExtra("id",doctorId)
                startActivity(intent)
            }
            R.id.doctor_introduce -> {
                val intent=Intent(this,DoctorIntroduceActivity::class.java)
                intent.putExtra("INTENT_KEY_DOCTOR_ID",doctorId)
                startActivity(intent)
            }
            R.id.doctor_head_image -> {
                val intent=Intent(this,PreviewHeadActivity::class.java)
                // A doctor who has not loaded yet, or has no avatar, passes an empty string to the
                // preview.
                val headurl=viewModel.doctor.value?.avatar?:""
                intent.putExtra("headurl",headurl)
                startActivity(intent)
            }
            R.id.tv_followed -> {
                // The new state arrives through the followStatus observer, which updates the
                // button and posts the follow event.
                viewModel.toggleFollow(doctorId)
            }
            R.id.tvConsultation -> {
                startConsultation()
            }
            R.id.ly_consolution_type -> {
                startConsultation()
            }
        }
    }

    // 点击咨询
    fun startConsultation() {
        val orderOpen=viewModel.orderOpened.value
        // exp is treated as seconds and compared with the current time in milliseconds. A null
        // order or null exp counts as 0, so it never passes and falls through to the price dialog.
        if((orderOpen?.exp?:0)*1000L > System.currentTimeMillis()){
            val intent = Intent(this, ChatMessageActivity::class.java)
            intent.putExtra("INTENT_KEY_ID", doctorId)
            startActivity(intent)
        }else{
            val doctorInfo=viewModel.doctor.value
            val productInfo=viewModel.product.value
            // Doctor info is checked before product info, so only the first missing value is
            // reported.
            if(doctorInfo==null){
                showMessage(R.string.error_doctor_info_get)
            }else if(productInfo==null){
                showMessage(R.string.error_doctor_product_get)
            }else{
                // The dialog receives both prices parsed the same way as on screen, so the amounts
                // shown match the amounts offered.
                val priceDialog= ConsultationPriceDialog(
                    this,
                    doctorId,
                    doctorInfo,
                    DoctorTitles.helper.parseAmount(productInfo.one_price),
                    DoctorTitles.helper.parseAmount(productInfo.pack_price)
                )
                priceDialog.show()
            }
        }
    }

    override fun initData() {
        // Called before any request returns, so the content starts hidden with the loading view
        // showing.
        loadContent()
        viewModel.loadDoctorInfo(doctorId)
        viewModel.loadFollowStatus(doctorId)
        viewModel.loadRate(doctorId)
        viewModel.loadOrderOpened(doctorId)
    }

}
