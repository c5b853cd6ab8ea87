/*
 * Runs a chat screen in either doctor mode or customer-service mode, chosen by the
 * INTENT_KEY_SERVICE extra. Pages of messages come from the view model's flow into a reversed
 * list, and a short timer scrolls to the newest message after each completed refresh. Text, voice
 * and image sends all go to the view model along with the mode flag. updateHeader turns the doctor
 * and the uploadState deadline (epoch millis) into title, countdown and input-bar visibility, and
 * a one-second timer keeps calling it while it returns true. Open and close events go out on
 * LiveEventBus, and an id of zero or less selects the service-chat event keys.
 */
package cc.rallatec.hardboiled.patient.ui.chat

import android.content.Intent
import android.graphics.Rect
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.support.AudioPlayer
import app.support.ConsultationPriceDialog
import app.support.CountdownFormatter
import app.support.DoctorTitles
import app.support.ImagePicker
import app.support.PermissionRequester
import app.support.SdkLog
import app.support.TipsDialog
import cc.rallatec.hardboiled.patient.R
import cc.rallatec.hardboiled.patient.DrawableResIds
import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.adapter.ChatMessageAdapter
import cc.rallatec.hardboiled.patient.base.BaseVBActivity
import cc.rallatec.hardboiled.patient.databinding.ActivityChatMessageBinding
import cc.rallatec.hardboiled.patient.room.entity.ChatImage
import cc.rallatec.hardboiled.patient.ui.PreviewPictureActivity
import cc.rallatec.hardboiled.patient.ui.doctor.consultation.ConsultationActivity
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.flow.collectLatest
import java.math.BigDecimal
import java.math.BigInteger

class ChatMessageActivity : BaseVBActivity<ActivityChatMessageBinding>(), View.OnClickListener {

    /**
     * Set once in initView. initData, updateHeader and every send call read it, so it must be
     * assigned before they run.
     */
    private var serviceMode = false
    /**
     * Flipped only by toggleVoiceMode, after audio permission is granted. updateInputMode reads it
     * to choose between the text field and the record button.
     */
    private var voiceMode = false
    /**
     * Stays null until selectedIdLiveData emits. While it is null, tapping continueConsultation
     * does nothing.
     */
    private var usable: Boolean? = null
    val viewModel: ChatMessageViewModel by viewModels()
    private val adapter = ChatMessageAdapter()
    /**
     * reverseLayout is true, so position 0 sits at the bottom and holds the newest message; that
     * is why scrollTimer targets position 0.
     */
    val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true)
    /**
     * A one-shot one-second timer. onFinish calls updateHeader and restarts the timer only while
     * it returns true, so the countdown refreshes about once a second and stops once the
     * consultation has ended or uploadState is null. It is lazy so that onFinish can refer to the
     * timer itself.
     */
    private val countdownTimer: CountDownTimer by lazy {
        object : CountDownTimer((1000L), 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                if (updateHeader()){
                    countdownTimer.start()
                }
            }
        }
    }
    /**
     * Waits 200 ms after a refresh so the new page can lay out before the smooth scroll. It skips
     * the scroll when position 0 is already the first visible item.
     */
    private val scrollTimer = object : CountDownTimer((200L), 200L) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            if (layoutManager.findFirstVisibleItemPosition() != 0 ) {
                binding.rvChat.smoothScrollToPosition(0)
            }
        }
    }
    /**
     * Shown only when usable is true. Confirming opens ConsultationActivity only if doctor info is
     * loaded. onePrice is read when the listener fires, so it carries the latest sendState price
     * even though the field is declared below.
     */
    private val prompt: TipsDialog = TipsDialog(this).apply {
        setListener {
            val doctorInfo = viewModel.doctor.value
            if (doctorInfo != null) {
                val intent = Intent(context, ConsultationActivity::class.java)
                intent.putExtra("INTENT_KEY_DOCTOR_ID", viewModel.doctorIdState.value)
                intent.putExtra("INTENT_KEY_DOCTOR_INFO", doctorInfo)
                intent.putExtra("INTENT_KEY_PRICE", onePrice)
                startActivity(intent)
            }
        }
    }
    /**
     * Both prices start at zero and are replaced on each non-null sendState emission. The price
     * dialog passes them on unchanged.
     */
    private var onePrice: BigDecimal = BigDecimal(0)

    private var packPrice: BigDecimal = BigDecimal(0)

    override fun setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemStatusBar =
                insets.getInsets(WindowInsetsCompat.Type.statusBars())
            // The bottom padding comes from the visible display frame rather than the IME insets;
            // only the navigation-bar inset is taken from the insets object.
            val insets1 = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val rect = Rect()
            binding.root.getWindowVisibleDisplayFrame(rect)
            val screenHeight = binding.root.rootView.height
            // Example: root view height 2000 and visible bottom 1200 give 800, which is above 2000
            // × 0.15 = 300, so the padding becomes 800. A visible bottom of 1900 gives 100, so the
            // navigation-bar height is used instead.
            val keyboardHeight = screenHeight - rect.bottom // 输入法的高度
            if (keyboardHeight > screenHeight * 0.15) {
                // 输入法高度超过屏幕的15%时，底部内边距设为输入法高度
                view.setPadding(systemStatusBar.left, systemStatusBar.top, systemStatusBar.right, keyboardHeight)
            } else {
                // 否则底部内边距设为导航栏高度
                view.setPadding(systemStatusBar.left, systemStatusBar.top, systemStatusBar.right, insets1.bottom)
            }

            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    override fun initView() {
        serviceMode = intent.getBooleanExtra("INTENT_KEY_SERVICE", false)
        binding.rvChat.layoutManager = layoutManager
        binding.rvChat.adapter = adapter
        // Service chat has no countdown, hint, voice or image input; only text can be sent.
        if (serviceMode) {
            binding.titleHead.tvTitle.text =
                getString(StringResources.chat_message_customer_service)
            binding.rlCount.visibility = View.GONE
            binding.tvHint.visibility = View.GONE
            binding.ivAudio.visibility = View.GONE
            binding.ivImage.visibility = View.GONE
        } else {
            binding.titleHead.tvTitle.text = getString(StringResources.loading_get)
        }

        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Whitespace-only text still makes the button clickable, so onClick checks isBlank
            // again.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 检测到输入状态时执行的动作
                binding.tvSend.isClickable = (s?.length ?: 0) > 0
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.titleHead.tvBack.setOnClickListener {
            finish()
        }
        binding.ivAudio.setOnClickListener(this)
        binding.ivImage.setOnClickListener(this)
        binding.tvSend.setOnClickListener(this)
        binding.continueConsultation.setOnClickListener(this)
        // These remember the last refresh states seen, so the scroll timer starts only when a
        // state changes and not on every load-state callback.
        var tempRefresh: LoadState? = null
        var tempSourceRefresh: LoadState? = null
        adapter.addLoadStateListener { loadState ->
            // 刷新状态变化且加载完成时，滚动到最新消息
            if (loadState.refresh != tempRefresh || loadState.source.refresh != tempSourceRefresh) {
                tempRefresh = loadState.refresh
                tempSourceRefresh = loadState.source.refresh
                // NotLoading(false) means loaded and not at the end of pagination. Both the
                // presented and the source refresh must match before scrolling.
                if (loadState.refresh == LoadState.NotLoading(false)
                    && loadState.source.refresh == LoadState.NotLoading(false)) {
                    scrollTimer.start()
                }
            }
            when (loadState.refresh) {
                is LoadState.NotLoading -> {
                    // After loading finishes with no items, the list is hidden.
                    if (adapter.itemCount == 0) {
                        binding.rvChat.visibility = View.GONE
                    } else {
                        binding.rvChat.visibility = View.VISIBLE
                    }
                }
                is LoadState.Loading -> {
                    // 加载数据时显示列表
                    binding.rvChat.visibility = View.VISIBLE
                }
                is LoadState.Error -> {
                    val error = loadState.refresh as LoadState.Error
                }
            }
        }
        adapter.setListener { holder, item ->
            val position = holder.layoutPosition
            when (adapter.getItemViewType(position)) {
                // 语音消息
                3, 7 -> {
                    // Any current playback is stopped first. Tapping the item that is already
                    // playing clears playingUrl and resets every item. Any other item starts
                    // playing, and its completion callback resets that item's state and releases
                    // the player.
                    AudioPlayer.stop()
                    if (AudioPlayer.playingUrl == item.audio?.audioUrl) {
                        AudioPlayer.playingUrl = ""
                        viewModel.stopAllAudio()
                    } else {
                        if (item.audio?.id != null) {
                            viewModel.playAudio(item.audio.id)
                            AudioPlayer.play(this, item.audio.audioUrl) {
                                viewModel.stopAudio(item.audio.id)
                                AudioPlayer.release()
                            }
                        }
                    }
                }
                // 图片消息
                2, 4, 6, 8 -> {
                    // Every image URL of the message is passed on, and preview always opens at
                    // index "0", which is sent as a string.
                    val paths = mutableListOf<String>()
                    item.imageList.forEach {
                        paths.add(it.url)
                    }
                    if (paths.isNotEmpty()) {
                        val intent = Intent(this, PreviewPictureActivity::class.java)
                        intent.putExtra("index", "0")
                        intent.putStringArrayListExtra("path", ArrayList(paths))
                        startActivity(intent)
                    }
                }
            }
        }
        // Sends the recorded file path and duration, using the chat mode that was set at init.
        binding.btnAudio.setOnFinishedRecordListener { audioPath, recordTime ->
            SdkLog.debug("录音结束回调路径：$audioPath" + "时间:$recordTime")
            viewModel.sendAudioFile(audioPath, recordTime, serviceMode)
        }
    }

    private fun toggleVoiceMode() {
        voiceMode = !voiceMode
        updateInputMode()
    }

    /**
     * Hides the keyboard, requests image permission, then opens the gallery with a limit of 9.
     * Picks with an empty availablePath are dropped, and nothing is sent if none remain.
     */
    private fun pickImages() {
        KeyboardUtils.hideSoftInput(binding.etContent)
        PermissionRequester.requestImages(window.decorView, {
            ImagePicker.openGallery2(this, 9, {
                val images = mutableListOf<ChatImage>()
                it?.forEach { image ->
                    val path = image.availablePath
                    if (path.isNotEmpty()) {
                        images.add(ChatImage(null, 0L, path, image.width, image.height))
                    }
                }
                if (images.isNotEmpty()) {
                    viewModel.sendImageFiles(images, serviceMode)
                }
            })
        }, {
            ToastUtils.showShort(StringResources.permission_images_error)
        })
    }

    override fun initData() {
        // The id defaults to 0 when the extra is absent. An id of zero or less posts the
        // service-chat open event, and onDestroy posts the matching close event using the same
        // rule.
        viewModel.doctorIdState.value = intent.getIntExtra("INTENT_KEY_ID", 0)
        if (viewModel.doctorIdState.value <= 0){
            LiveEventBus.get<Int>("EVENT_NOTIFY_SC_OPEN").post(viewModel.doctorIdState.value)
        } else {
            LiveEventBus.get<Int>("EVENT_NOTIFY_CHAT_OPEN").post(viewModel.doctorIdState.value)
        }

        // 只有医生对话才需要加载医生信息
        if (!serviceMode) {
            viewModel.loadDoctor()
            viewModel.refreshChat()
        }
        viewModel.markMessagesRead()
        viewModel.stopAllAudio()
        // Draws the header once. The countdown loop starts only when uploadState emits.
        updateHeader()
    }

    override fun onAfterInit() {
        // Refreshes only when the posted id equals this chat's doctor id; events for other chats
        // are ignored.
        LiveEventBus.get<Int>("EVENT_OPEN_CHAT").observe(this){
            val doctor = viewModel.doctorIdState.value
            if (it != null && doctor == it) {
                viewModel.refreshChat()
            }
        }

        lifecycleScope.launchWhenCreated {
            // collectLatest cancels the submission of an older PagingData as soon as a newer one
            // arrives.
            viewModel.doctorFlow.collectLatest {
                adapter.submitData(it)
            }
        }
        viewModel.loading.observe(this) {
            // The send button is hidden while loading. Each time loading ends, the input is
            // cleared, which assumes a send has finished.
            updateInputMode(it)
            if (it) {
                binding.flLoading.visibility = View.VISIBLE
                binding.ivLoading.startAnimation(AnimationUtils.loadAnimation(this, R.anim.roate_anim))
            } else {
                binding.etContent.setText("")
                binding.flLoading.visibility = View.GONE
                binding.ivLoading.clearAnimation()
            }
        }
        viewModel.toast.observe(this) {
            if (it.isNotEmpty()) {
                showMessage(it)
            }
        }
        viewModel.uploadState.observe(this) {
            // Every uploadState change cancels and restarts the timer, so only one tick loop runs
            // at a time.
            updateHeader()
            countdownTimer.cancel()
            countdownTimer.start()
        }
        viewModel.selectedIdLiveData.observe(this) { orderInfo ->
            usable = orderInfo?.usable
        }
        lifecycleScope.launchWhenCreated {
            viewModel.doctor.collectLatest{
                updateHeader()
                // A null doctor means the account is logged off; updateHeader has already shown
                // the fallback title.
                if (it == null) {
                    showMessage(StringResources.chat_message_log_off)
                }
            }
        }

        viewModel.sendState.observe(this, {
            if (it != null) {
                // The string is an integer amount in hundredths. For example, "12345" becomes
                // 123.45, and setScale(2, ROUND_DOWN) keeps it at 123.45. A null string gives
                // 0.00.
                onePrice =
                    BigDecimal(BigInteger(it.one_price ?: "0"), 2).setScale(2, BigDecimal.ROUND_DOWN)
                packPrice =
                    BigDecimal(BigInteger(it.pack_price ?: "0"), 2).setScale(2, BigDecimal.ROUND_DOWN)
            }
        })
    }

    /**
     * 更新标题和聊天底部栏，可继续聊天时返回 true
     */
    fun updateHeader():Boolean {
        // Service mode always shows the input bar and returns true. In doctor mode, a null
        // uploadState hides every control and returns false. A deadline in the future shows the
        // remaining time and returns true. A past deadline shows the continue button and returns
        // false.
        if (!serviceMode) {
            val doctor = viewModel.doctor.value
            binding.titleHead.tvTitle.text = doctor?.name ?: getString(StringResources.chat_message_name_log_off)
            binding.titleHead.tvZhiwei.text = DoctorTitles.helper.getDoctorLevelText(doctor?.title)


            val uploadState = viewModel.uploadState.value
            if (uploadState == null){
                binding.rlCount.visibility = View.GONE
                binding.lyChat.visibility = View.GONE
                binding.continueConsultation.visibility = View.GONE
            } else {
                if (uploadState > System.currentTimeMillis()) {
                    // 还在问诊
                    binding.rlCount.visibility = View.VISIBLE
                    binding.tvEndChat.visibility = View.GONE
                    binding.rlShenyuCount.visibility = View.VISIBLE
                    binding.continueConsultation.visibility = View.GONE

                    // Even while time remains, the input bar stays hidden if the doctor failed to
                    // load.
                    if (doctor == null){
                        binding.lyChat.visibility = View.GONE
                    } else {
                        binding.lyChat.visibility = View.VISIBLE
                    }

                    binding.tvTimeEnd.visibility = View.VISIBLE
                    binding.tvEnd.visibility = View.VISIBLE
                    binding.tvTimeEnd.text =
                        if ((viewModel.uploadState.value?:0L) - System.currentTimeMillis() >= 1000 * 60) {
                            CountdownFormatter.helper.formatDurationParts((viewModel.uploadState.value?:0L) - System.currentTimeMillis(), 2)
                        } else {
                            CountdownFormatter.helper.formatDurationParts((viewModel.uploadState.value?:0L) - System.currentTimeMillis(), 3)
                        }
                    return true
                } else {
                    // Once the consultation has expired, the input bar is hidden, so the keyboard
                    // is closed as well.
                    KeyboardUtils.hideSoftInput(binding.etContent)
                    binding.rlCount.visibility = View.VISIBLE
                    binding.tvEndChat.visibility = View.VISIBLE
                    binding.rlShenyuCount.visibility = View.GONE
                    binding.lyChat.visibility = View.GONE
                    binding.continueConsultation.visibility = View.VISIBLE
                }
            }
        } else  {
            binding.lyChat.visibility = View.VISIBLE
            return true
        }
        return false
    }

    /**
     * Callers other than the loading observer pass the default false, so in text mode the send
     * button is shown. The cursor is moved to the end of any remaining text.
     */
    private fun updateInputMode(loading: Boolean = false) {
        if (voiceMode){
            binding.tvSend.visibility = View.GONE
            binding.etContent.visibility = View.GONE
            binding.btnAudio.visibility = View.VISIBLE
            KeyboardUtils.hideSoftInput(binding.etContent)
            // In voice mode the icon offers a switch back to the keyboard; in text mode it offers
            // voice.
            binding.ivAudio.setImageResource(DrawableResIds.talk_btn_keyboard)
        } else {
            if (loading) {
                binding.tvSend.visibility = View.GONE
            } else {
                binding.tvSend.visibility = View.VISIBLE
            }
            binding.etContent.visibility = View.VISIBLE
            binding.btnAudio.visibility = View.GONE
            binding.etContent.setSelection(binding.etContent.text.length)
            binding.ivAudio.setImageResource(DrawableResIds.talk_btn_voice)
        }
    }

    override fun onClick(v: View?) {
        if (v == binding.ivAudio) {
            // Voice mode toggles only after audio permission is granted; if it is denied, a toast
            // is shown and the mode stays the same.
            PermissionRequester.requestAudio(window.decorView,  {
                toggleVoiceMode()
            }, {
                ToastUtils.showShort(StringResources.permission_audio_error)
            })
        } else if (v == binding.ivImage) {
            pickImages()
        } else if (v == binding.tvSend) {
            val text = binding.etContent.text.toString()
            if (!text.isBlank()) {
                viewModel.sendTextMessage(text, serviceMode)
            } else {
                showMessage("请输入内容")
            }
        } else if (v == binding.continueConsultation) {
            // If usable is true, the prompt is shown. If usable is false, the price dialog opens,
            // or the doctor is reloaded first when missing, and the user must tap again
            // afterwards. If usable is null, nothing happens.
            if (usable == true) {
                prompt.show(getString(StringResources.chat_message_usable), getString(StringResources.chat_message_continue), getString(StringResources.cancel))
            } else if (usable == false) {
                val doctor = viewModel.doctor.value
                if (doctor == null) {
                    viewModel.loadDoctor()
                } else {
                    ConsultationPriceDialog(
                        this,
                        viewModel.doctorIdState.value,
                        doctor,
                        this.onePrice,
                        this.packPrice
                    ).show()
                }
            }
        }
    }

    override fun onDestroy() {
        KeyboardUtils.fixSoftInputLeaks(window)
        // Posts the close event under the same id rule as the open event in initData.
        if (viewModel.doctorIdState.value <= 0){
            LiveEventBus.get<Int>("EVENT_NOTIFY_SC_CLOSE").post(viewModel.doctorIdState.value)
        } else {
            LiveEventBus.get<Int>("EVENT_NOTIFY_CHAT_CLOSE").post(viewModel.doctorIdState.value)
        }
        // Cancelling the countdown stops onFinish from calling updateHeader on a destroyed
        // activity.
        countdownTimer.cancel()
        super.onDestroy()
    }

    companion object
}
