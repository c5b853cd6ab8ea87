/*
 * Shows the user's avatar and nickname from UserSession on the mine tab and sends taps on its rows
 * to other screens. initView fills the header, makes this fragment the one click listener for
 * every row, and subscribes to the EVENT_UPDATE_MINE bus event so the header is redrawn from the
 * session whenever that event is posted. onClick then picks the target activity by view id.
 */
package cc.rallatec.hardboiled.patient.ui.mine

import android.content.Intent
import android.view.View
import cc.rallatec.hardboiled.patient.ViewIds
import cc.rallatec.hardboiled.patient.base.BaseVBFragment
import cc.rallatec.hardboiled.patient.databinding.FragmentMineBinding
import cc.rallatec.hardboiled.patient.ui.BrowseActivity
import cc.rallatec.hardboiled.patient.ui.mine.about.AboutUsActivity
import cc.rallatec.hardboiled.patient.ui.mine.feedback.FeedbackActivity
import cc.rallatec.hardboiled.patient.ui.mine.info.MyInfoActivity
import cc.rallatec.hardboiled.patient.ui.mine.order.record.OrderRecordActivity
import app.support.ImageLoader2
import app.support.UserSession
import com.jeremyliao.liveeventbus.LiveEventBus

class MineFragment : BaseVBFragment<FragmentMineBinding>(), View.OnClickListener {
    override fun initView() {
        //用户头像显示
        ImageLoader2.loadUrl(UserSession.helper.avatar, binding.ivHead)
        //用户名显示
        binding.tvName.setText(UserSession.helper.nickname)

        // Every row shares this listener, so a new row needs both a registration here and a
        // matching branch in onClick.
        binding.llWenzhen.setOnClickListener(this)
        binding.llUseHelp.setOnClickListener(this)
        binding.llAboutUs.setOnClickListener(this)
        binding.llFeedBack.setOnClickListener(this)
        binding.llSetting.setOnClickListener(this)
        binding.headLayout.setOnClickListener(this)
        binding.ivHead.setOnClickListener(this)
        binding.tvName.setOnClickListener(this)
        //指定手机号或指定时间之前隐藏问诊入口
        if (UserSession.helper.phone == "13000000000" || System.currentTimeMillis() < 1713144600000) {
            binding.llWenzhen.visibility = View.GONE
        }
        //用户信息更新的业务通知
        LiveEventBus.get<Any?>("EVENT_UPDATE_MINE").observe(this) { refreshUserInfo(it)}
    }

    /**
     * Reads avatar and nickname again from UserSession and ignores the event payload, so whoever
     * posts the event must update the session first.
     */
    private fun refreshUserInfo(it: Any?) {
        ImageLoader2.loadUrl(UserSession.helper.avatar, binding.ivHead)
        binding.tvName.setText(UserSession.helper.nickname)
    }

    /**
     * A view whose id matches none of these branches does nothing on tap.
     */
    override fun onClick(view: View) {
        when (view.id) {
            ViewIds.ll_wenzhen -> startActivity(Intent(context, OrderRecordActivity::class.java))
            ViewIds.ll_use_help -> {
                // Skipped when the fragment has no context, so no intent is built.
                context?.let {
                    val intent = Intent(it, BrowseActivity::class.java)
                    intent.putExtra("INTENT_KEY_URL", "https://www.vendor.example/help/")
                    startActivity(intent)
                }
            }
            ViewIds.ll_about_us -> startActivity(Intent(context, AboutUsActivity::class.java))
            ViewIds.ll_feed_back -> startActivity(Intent(context, FeedbackActivity::class.java))
            // Avatar and name both open the same profile screen.
            ViewIds.iv_head, ViewIds.tv_name -> startActivity(Intent(context, MyInfoActivity::class.java))
            ViewIds.ll_setting -> startActivity(Intent(context, SettingActivity::class.java))
        }
    }

}
