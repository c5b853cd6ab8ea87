/*
 * Shows one consultation order that arrives through the launching intent, and keeps its evaluation
 * section in step with results posted on an event bus. initView reads the order into the order
 * field, subscribes to the evaluation event, then fills the views from that one object, with
 * status 4 or 5 choosing which evaluation views appear. onEvaluateDoctorResult later rewrites the
 * status, text and score on the same object and views, and both paths turn a score into stars
 * through setRatingStars. Button taps pass through small wrappers into onClick, which switches on
 * the view id.
 */
package cc.rallatec.hardboiled.patient.ui.mine.order

import android.content.Intent
import android.view.View
import cc.rallatec.hardboiled.patient.DrawableResIds
import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.ViewIds
import cc.rallatec.hardboiled.patient.base.BaseVBActivity
import cc.rallatec.hardboiled.patient.databinding.ActivityOrderDetailsBinding
import cc.rallatec.hardboiled.patient.http.request.SendOrderRateRequest
import cc.rallatec.hardboiled.patient.http.response.QueryOrderRate
import cc.rallatec.hardboiled.patient.ui.chat.ChatMessageActivity
import cc.rallatec.hardboiled.patient.ui.mine.order.evaluate.EvaluateDoctorActivity
import app.support.CountdownFormatter
import app.support.DoctorTitles
import app.support.ImageLoader2
import app.support.UserSession
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.RegexUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * 订单详情界面
 */
class OrderDetailsActivity : BaseVBActivity<ActivityOrderDetailsBinding>() {

    /**
     * Null until initView reads the intent extra; every later read uses safe calls, so a missing
     * extra leaves the text views empty rather than crashing.
     */
    private var order: QueryOrderRate? = null


    private fun onChatButtonClicked(view: View) {
        onClick(view)
    }

    private fun onEvaluateButtonClicked(view: View) {
        onClick(view)
    }

    private fun onCopyButtonClicked(view: View) {
        onClick(view)
    }

    /**
     * Runs for each evaluation posted on the bus, but acts only when the posted oid matches this
     * order, so results for other orders are ignored. It hides the evaluate button, so this order
     * cannot be evaluated a second time from here.
     */
    private fun onEvaluateDoctorResult(item: SendOrderRateRequest) {
        if (order?.oid == item.oid) {
            order?.status = 5 //已评价
            binding.tvStatus.setText(StringResources.consultation_evaluated)
            binding.tvPingjia.visibility = View.GONE
            binding.pingjiaGroup.visibility = View.VISIBLE
            order?.rate_content = item.content
            binding.tvMessage.setText(order?.rate_content)
            order?.rate_score = item.score
            // Maps the 0–100 score to stars by rounding up per 20 points, e.g. 73 / 20 = 3.65,
            // ceil gives 4, so four stars.
            order?.let { setRatingStars(ceil(it.rate_score / 20.0f).roundToInt()) }
        }
    }

    override fun initView() {
        order = intent.getParcelableExtra("INTENT_KEY_ITEM")
        // The observer is bound to this activity's lifecycle, so events are delivered only while
        // the screen is active and stop after it is destroyed.
        LiveEventBus.get<SendOrderRateRequest>("EVENT_EVALUATE_DOCTOR").observe(this) {
            onEvaluateDoctorResult(
                it,
            )
        }
        binding.appBar.tvTitle.setText(StringResources.order_details_title)
        binding.appBar.tvBack.setOnClickListener { finish() }

        // Only statuses 4 and 5 change the layout; any other status, or a null order, keeps the
        // layout's default visibility for the status text and evaluation views.
        when (order?.status) {
            4 -> {
                binding.tvStatus.setText(StringResources.consultation_pending_evaluation)
                binding.tvPingjia.visibility = View.VISIBLE
            }
            5 -> {
                binding.tvStatus.setText(StringResources.consultation_evaluated)
                binding.pingjiaGroup.visibility = View.VISIBLE
            }
        }

        ImageLoader2.loadUrl(
            url = order?.doctor_avatar ?: "",
            view = binding.ivHead,
            placeholder = DrawableResIds.head_doctor_default,
            error = DrawableResIds.head_doctor_default
        )

        binding.tvName.setText(order?.doctor_name)
        binding.tvLevel.setText(DoctorTitles.helper.getDoctorLevelText(order?.doctor_title))
        binding.tvPlaceName.setText(order?.doctor_workplace)
        binding.tvOrderNum.setText(order?.oid)
        // c_time is in seconds and is scaled to milliseconds; a null time becomes 0, which formats
        // as the epoch.
        binding.tvOrderTime.setText(
            CountdownFormatter.formatTimestamp(
                timestamp = (order?.c_time ?: 0) * 1000L,
                pattern = "yyyy-MM-dd HH:mm"
            )
        )

        var fee = order?.fee ?: "0"
        // The fee string is read as an integer count of hundredths and given scale 2, e.g. "1234"
        // becomes 12.34 and "5" becomes 0.05. A string that is not an integer makes the BigInteger
        // constructor throw.
        fee = BigDecimal(BigInteger(fee), 2).setScale(2, BigDecimal.ROUND_DOWN).toPlainString() + getString(StringResources.yuan)
        binding.tvOrderMoney.setText(fee)

        // The visibility check tests rate_content, the same field whose text is shown.
        if (order?.rate_content.isNullOrEmpty()) {
            binding.tvMessage.visibility = View.GONE
        } else {
            binding.tvMessage.setText(order?.rate_content)
        }
        // Shows the same creation time as the order-time row, in the same pattern.
        binding.tvTime.setText(
            CountdownFormatter.formatTimestamp(
                timestamp = (order?.c_time ?: 0) * 1000L,
                pattern = "yyyy-MM-dd HH:mm"
            )
        )

        var phone = UserSession.helper.phone
        if (RegexUtils.isMobileExact(phone)) {
            // Masks the middle of the phone number, e.g. "13812345678" becomes "138****5678".
            // Index 7 assumes at least 7 characters, which is only guarded by the isMobileExact
            // check.
            phone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length)

            binding.tvPhone.setText(phone)
        } else {
            // A value that is not an exact mobile number is shown unmasked.
            binding.tvPhone.setText(phone)
        }

        // Same 20-point bands as the evaluate callback, with the same boundaries: 80 gives 4 stars
        // here, as ceil(80 / 20) does there.
        order?.rate_score?.let { rateScore ->
            when {
                rateScore > 80 -> {
                    setRatingStars(rating = 5)
                }
                rateScore > 60 -> {
                    setRatingStars(rating = 4)
                }
                rateScore > 40 -> {
                    setRatingStars(rating = 3)
                }
                rateScore > 20 -> {
                    setRatingStars(rating = 2)
                }
                rateScore > 0 -> {
                    setRatingStars(rating = 1)
                }
                else -> {
                    setRatingStars(rating = 0)
                }
            }
        }

        // The three listeners go through wrappers that all forward to onClick, which chooses the
        // action by the clicked view's id.
        binding.tvGoChat.setOnClickListener {
            onChatButtonClicked(it)
        }

        binding.tvPingjia.setOnClickListener {
            onEvaluateButtonClicked(it)
        }

        binding.tvCopy.setOnClickListener {
            onCopyButtonClicked(it)
        }
    }

    /**
     * 设置星星评分显示
     *
     * @param rating 评分等级 0-5
     */
    private fun setRatingStars(rating: Int) {
        // Fills stars from one upward, up to the given count; any value outside 1 to 5, including
        // negatives, clears all five.
        when (rating) {
            5 -> {
                binding.ivStarFive.setChecked(true)
                binding.ivStarFour.setChecked(true)
                binding.ivStarThree.setChecked(true)
                binding.ivStarTwo.setChecked(true)
                binding.ivStarOne.setChecked(true)
            }
            4 -> {
                binding.ivStarFive.setChecked(false)
                binding.ivStarFour.setChecked(true)
                binding.ivStarThree.setChecked(true)
                binding.ivStarTwo.setChecked(true)
                binding.ivStarOne.setChecked(true)
            }
            3 -> {
                binding.ivStarFive.setChecked(false)
                binding.ivStarFour.setChecked(false)
                binding.ivStarThree.setChecked(true)
                binding.ivStarTwo.setChecked(true)
                binding.ivStarOne.setChecked(true)
            }
            2 -> {
                binding.ivStarFive.setChecked(false)
                binding.ivStarFour.setChecked(false)
                binding.ivStarThree.setChecked(false)
                binding.ivStarTwo.setChecked(true)
                binding.ivStarOne.setChecked(true)
            }
            1 -> {
                binding.ivStarFive.setChecked(false)
                binding.ivStarFour.setChecked(false)
                binding.ivStarThree.setChecked(false)
                binding.ivStarTwo.setChecked(false)
                binding.ivStarOne.setChecked(true)
            }
            else -> {
                binding.ivStarFive.setChecked(false)
                binding.ivStarFour.setChecked(false)
                binding.ivStarThree.setChecked(false)
                binding.ivStarTwo.setChecked(false)
                binding.ivStarOne.setChecked(false)
            }
        }
    }

    /**
     * Public, so it can also be called directly with any view; ids other than the three handled do
     * nothing.
     */
    fun onClick(view: View) {
        when (view.id) {
            //聊一聊
            ViewIds.tv_go_chat -> {
                startActivity(Intent(this, ChatMessageActivity::class.java).apply {
                    // Passes only the doctor id, not the whole order, to the chat screen.
                    putExtra("INTENT_KEY_ID", order?.did)
                })
            }
            //点击评价
            ViewIds.tv_pingjia -> {
                startActivity(Intent(this, EvaluateDoctorActivity::class.java).apply {
                    // Passes the whole order. The evaluation result does not come back as an
                    // activity result; it returns through the bus event handled in
                    // onEvaluateDoctorResult.
                    putExtra("INTENT_KEY_ITEM", order)
                })
            }
            //复制
            ViewIds.tv_copy -> {
                // Copies the order number shown in tvOrderNum, then confirms with a short toast.
                ClipboardUtils.copyText(order?.oid)
                ToastUtils.showShort(StringResources.order_details_copy_success)
            }
        }
    }

    companion object

}
