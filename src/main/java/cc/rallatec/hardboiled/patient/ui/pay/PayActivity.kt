/*
 * Shows a payment screen for a consultation with a doctor, reading the doctor, price and payment
 * type from the launching intent and letting the user pick WeChat or Alipay. Tapping pay with
 * WeChat selected asks the view model to place an order. When its orderPlace flow emits an order,
 * the activity builds a WeChat PayReq from it and hands it to the WeChat app. Every resume asks
 * the view model to check pending orders. When its dialog flow emits true, the activity broadcasts
 * success events, opens the chat with the doctor and closes.
 */
package cc.rallatec.hardboiled.patient.ui.pay

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cc.rallatec.hardboiled.patient.R
import cc.rallatec.hardboiled.patient.base.BaseVBActivity
import cc.rallatec.hardboiled.patient.databinding.ActivityPayBinding
import cc.rallatec.hardboiled.patient.room.entity.Doctor
import cc.rallatec.hardboiled.patient.ui.chat.ChatMessageActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.math.BigDecimal
import kotlinx.coroutines.flow.collectLatest
import app.support.DoctorTitles
import app.support.ImageLoader2
import app.support.TipsDialog
import support.WechatUtils

class PayActivity : BaseVBActivity<ActivityPayBinding>(), TipsDialog.OnConfirmListener {
    /**
     * Defaults to 0 when the extra is absent; used to filter EVENT_OPEN_CHAT and passed to pay and
     * to the chat screen.
     */
    private var doctorId = 0
    private var doctor: Doctor? = null
    private var isInquiryPayment = false
    private val viewModel: PayViewModel by viewModels()

    private val cancelDialog = TipsDialog(this)

    private var price: BigDecimal = BigDecimal.ZERO
    /**
     * Holds the trade number of the most recent order emitted by orderPlace.
     */
    private var outTradeNo = ""

    override fun initView() {
        doctorId = intent.getIntExtra("INTENT_KEY_DOCTOR_ID", 0)
        doctor = intent.getParcelableExtra("INTENT_KEY_DOCTOR_INFO")
        // The cast requires the price extra to be present; a missing extra makes this cast throw.
        price = intent.getSerializableExtra("INTENT_KEY_PRICE") as BigDecimal
        isInquiryPayment = intent.getBooleanExtra("INTENT_KEY_TYPE", false)

        binding.appBar.tvTitle.setText(R.string.pay_title)
        binding.appBar.tvBack.setOnClickListener { finish() }

        // ROUND_DOWN truncates rather than rounds, so a price of 12.345 shows as 12.34 followed by
        // the currency string.
        val priceName = price.setScale(2, BigDecimal.ROUND_DOWN).toPlainString() + getString(R.string.yuan)
        val priceTitle = getString(R.string.pay_price_title)
        val name = priceTitle + priceName
        val textSpan = SpannableString(name)
        val span = ForegroundColorSpan(ContextCompat.getColor(this, R.color.pay))
        // Both spans cover only the price part, from the end of the title to the end of the text;
        // with a 4-character title and a 6-character price they span 4 to 10.
        textSpan.setSpan(span, priceTitle.length, priceTitle.length + priceName.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        textSpan.setSpan(RelativeSizeSpan(1.75f), priceTitle.length, priceTitle.length + priceName.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvPrice.text = priceName
        binding.tvShiji.text = textSpan

        binding.tvDoctorName.text = doctor?.name
        binding.tvWorkPlace.text = doctor?.workplace

        // 医生头像
        ImageLoader2.loadUrl(doctor?.avatar.orEmpty(), binding.ivDoctorHead,
            R.drawable.head_doctor_default, R.drawable.head_doctor_default)

        // 头衔
        binding.tvZhiwei1.text = DoctorTitles.helper.getDoctorLevelText(doctor?.title)

        binding.cbWechat.isSelected = true

        binding.rlWechat.setOnClickListener {
            binding.cbWechat.isSelected = true
            binding.cbAlipay.isSelected = false
            // In this screen payStatus 0 stands for WeChat and 1 for Alipay.
            viewModel.payStatus.value = 0
        }
        binding.rlAlipay.setOnClickListener {
            binding.cbAlipay.isSelected = true
            binding.cbWechat.isSelected = false
            viewModel.payStatus.value = 1
        }

        // 开启支付
        binding.tvPayNow.setOnClickListener {
            // Only payStatus 0 starts a payment, and only if WeChat is installed.
            if (viewModel.payStatus.value == 0) {
                if (WechatUtils.isInstalled(this)) {
                    viewModel.pay(doctorId, isInquiryPayment)
                } else {
                    showMessage(getString(R.string.pay_not_installed_wechat))
                }
            }
        }

        binding.tvPayCancel.setOnClickListener {
            // 提示是否取消本次付款
            cancelDialog.show(
                getString(R.string.pay_cancel_confirm), getString(R.string.confirm), getString(R.string.cancel)
            )
        }

        cancelDialog.setListener(this)
    }

    override fun initData() {
    }

    /**
     * Closes the screen whatever isConfirm is.
     */
    override fun onConfirm(isConfirm: Boolean) {
        finish()
    }

    override fun onAfterInit() {
        // Closes this screen when a chat with the same doctor is opened, including by this
        // activity's own post further down.
        LiveEventBus.get<Int>("EVENT_OPEN_CHAT").observe(this) {
            if (it == doctorId)
                finish()
        }

        viewModel.loading.observe(this) { if (it) showLoadingDialog() else dismissLoadingDialog() }

        viewModel.message.observe(this) { if (it.isNotEmpty()) showMessage(it) }

        lifecycleScope.launchWhenCreated {
            // collectLatest cancels an unfinished block when a newer order arrives; null emissions
            // are skipped.
            viewModel.orderPlace.collectLatest {
                it?.apply {
                    outTradeNo = this.out_trade_no
                    val msgApi: IWXAPI = WXAPIFactory.createWXAPI(this@PayActivity, "YOUR_WECHAT_APP_ID")
                    msgApi.registerApp("YOUR_WECHAT_APP_ID")
                    val request = PayReq()
                    request.appId = "YOUR_WECHAT_APP_ID"
                    request.partnerId = "YOUR_WECHAT_PARTNER_ID"
                    request.prepayId= this.prepay_id
                    request.nonceStr= this.nonce_str
                    request.timeStamp= this.timestamp
                    // Fixed package value that the WeChat pay request expects alongside the
                    // server-signed fields.
                    request.packageValue = "Sign=WXPay"
                    request.sign= this.sign
                    msgApi.sendReq(request)
                }
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.dialog.collectLatest {
                if (it) {
                    // The events are posted before the chat screen starts and this one finishes,
                    // so other observers hear of the payment first.
                    LiveEventBus.get<Boolean>("EVENT_PAY_SUCCESS").post(true)
                    LiveEventBus.get<Int>("EVENT_OPEN_CHAT").post(doctorId)
                    LiveEventBus.get<Any>("EVENT_DOCTOR_INQUIRED").post(null)
                    startActivity(
                        Intent(this@PayActivity, ChatMessageActivity::class.java).apply {
                            putExtra("INTENT_KEY_ID", doctorId)
                        }
                    )
                    finish()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A non-null order means one was already placed, for example when the user returns from
        // WeChat without completing payment, so the button reads continue and cancel is offered.
        if (viewModel.orderPlace.value != null) {
            // 此时显示为继续支付
            binding.tvPayNow.setText(R.string.pay_continue)
            binding.tvPayCancel.visibility = View.VISIBLE
        }
        // Runs on every resume, the first one included.
        viewModel.checkPendingOrders()
    }

    companion object
}
