/*
 * Shows the signed-in user's avatar, phone number and nickname from UserSession and lets the user
 * change the avatar or nickname or log out. Taps on the rows open a photo source dialog, a
 * nickname editing screen, or a logout confirmation dialog. The chosen photo path or the new
 * nickname goes to MyInfoViewModel. Its LiveData results are observed in onAfterInit, which
 * reloads views from UserSession and posts LiveEventBus events so other screens refresh. Loading
 * and error states are shown through the base activity's dialog and message helpers.
 */
package cc.rallatec.hardboiled.patient.ui.mine.info

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.base.BaseVBActivity
import cc.rallatec.hardboiled.patient.databinding.ActivityMyInfoBinding
import cc.rallatec.hardboiled.patient.dialog.LogoutDialog
import cc.rallatec.hardboiled.patient.ui.EditTextActivity
import app.support.ImageLoader2
import app.support.ImagePicker
import app.support.PermissionRequester
import app.support.TakePhotoDialog
import app.support.UserSession

/**
 * 个人信息
 */
class MyInfoActivity : BaseVBActivity<ActivityMyInfoBinding>(),
    TakePhotoDialog.OnPhotoSelectListener {

    private val viewModel: MyInfoViewModel by viewModels()

    private val logoutDialog by lazy {
        // The dialog is built on first tap and then reused; its logout callback only starts the
        // view model call, and the result arrives through logoutDone.
        LogoutDialog(logout =  { viewModel.logout() })
    }

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED; launching it later from a click is allowed.
     */
    private val editNameLauncher = registerForActivityResult(EditNameResultContract()) {
        onNameEdited(it)
    }

    override fun onAfterInit() {
        viewModel.logoutDone.observe(this) { loggedOut ->
            if (loggedOut) {
                // EVENT_LOGOUT is posted once the server has ended the session; the main screen
                // then closes every screen and opens the phone-number screen.
                LiveEventBus.get<Any>("EVENT_LOGOUT").post(null)
            }
        }
        viewModel.avatarUploaded.observe(this) { result ->
            if (result) {
                // The avatar and the mine screen are refreshed from UserSession after the upload,
                // so they show whatever the session holds at that point.
                ImageLoader2.loadUrl(UserSession.helper.avatar, binding.headImage)
                LiveEventBus.get<Any>("EVENT_UPDATE_MINE").post(null)
            }
        }
        viewModel.nicknameUpdated.observe(this) { result ->
            if (result) {
                // The text comes from UserSession rather than from the edited value, so the view
                // shows what the session holds after the update.
                binding.nickText.text = UserSession.helper.nickname
                LiveEventBus.get<Any>("EVENT_UPDATE_MINE").post(null)
            }
        }
        // loading: true shows the loading dialog and false hides it.
        viewModel.loading.observe(this) { loading ->
            if (loading) {
                showLoadingDialog()
            } else {
                dismissLoadingDialog()
            }
        }
        // An empty error string is treated as no error and shows nothing.
        viewModel.error.observe(this) { err ->
            if (err.isNotEmpty()) {
                showMessage(err)
            }
        }
    }

    /**
     * Stays null until initView runs, so onAvatarClick does nothing before then because of the
     * safe call.
     */
    private var permissionHelper: TakePhotoDialog? = null

    override fun initView() {
        permissionHelper = TakePhotoDialog(this).apply {
            setListener(this@MyInfoActivity)
        }
        // 标题栏
        binding.titleHead.tvTitle.setText(StringResources.my_info_title)
        binding.titleHead.tvBack.setOnClickListener(::onBackClick)
        // 注销按钮
        binding.exitText.setOnClickListener(::onLogoutClick)
        // 头像
        binding.headLayout.setOnClickListener(::onAvatarClick)
        // 姓名
        binding.nickNameLayout.setOnClickListener(::onNameClick)

        // 界面显示内容
        ImageLoader2.loadUrl(UserSession.helper.avatar, binding.headImage)
        binding.accountText.text = UserSession.helper.phone
        binding.nickText.text = UserSession.helper.nickname

    }

    override fun initData() {
    }

    /**
     * Receives "" when the editor was cancelled or returned no text, and that case is skipped; an
     * unchanged name also sends no update request.
     */
    private fun onNameEdited(it: String) {
        if (it.isNotEmpty() && it != binding.nickText.text) {
            viewModel.updateNickname(it)
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onLogoutClick(view: View) {
        logoutDialog.show(supportFragmentManager, LogoutDialog::class.java.name)
    }

    private fun onAvatarClick(view: View) {
        permissionHelper?.show()
    }

    private fun onNameClick(view: View) {
        // The current nickname becomes INTENT_KEY_TEXT in createIntent.
        editNameLauncher.launch(UserSession.helper.nickname)
    }

    private fun uploadAvatar(path: String) {
        viewModel.uploadAvatar(path)
    }

    /**
     * Type 1 asks for camera permission and opens the camera, type 2 asks for image permission and
     * opens the gallery with a limit of 1, and any other value does nothing. A denied permission
     * shows a toast and does not open a picker.
     */
    override fun onPhotoSelected(type: Int) {
        if (type == 1) {
            PermissionRequester.requestCamera(window.decorView, onSuccess = {
                ImagePicker.openCamera2(this@MyInfoActivity, { list ->
                    if (!list.isNullOrEmpty()) {
                        // Only the first picked item is uploaded, and an empty or null list
                        // uploads nothing.
                        uploadAvatar(list[0].availablePath)
                    }
                })
            }, onFailed = {
                ToastUtils.showShort(StringResources.permission_camera_error)
            })
        } else if (type == 2) {
            PermissionRequester.requestImages(window.decorView, onSuccess = {
                ImagePicker.openGallery2(this@MyInfoActivity, 1, { list ->
                    if (!list.isNullOrEmpty()) {
                        uploadAvatar(list[0].availablePath)
                    }
                })
            }, onFailed = {
                ToastUtils.showShort(StringResources.permission_images_error)
            })
        }
    }

    /**
     * 设置姓名 `ResultContract`
     */
    inner class EditNameResultContract: ActivityResultContract<String, String>() {

        /**
         * Any result code other than RESULT_OK, or a missing extra, yields "", which onNameEdited
         * ignores.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): String {
            if (resultCode == Activity.RESULT_OK) {
                return intent?.getStringExtra("RESULT_KEY_INPUT").orEmpty()
            }
            return ""
        }

        /**
         * An inner class, so it can call the activity's getString for the title, description and
         * hint.
         */
        override fun createIntent(context: Context, input: String): Intent {
            return Intent(context, EditTextActivity::class.java).apply {
                putExtra("INTENT_KEY_TITLE",  getString(StringResources.my_info_name_set_title))
                putExtra("INTENT_KEY_DESCRIBE", getString(StringResources.my_info_name_describe))
                putExtra("INTENT_KEY_HINT", getString(StringResources.my_info_name_hint))
                // The editor gets a pattern that accepts 2 to 15 characters from the listed
                // ranges, letters, digits and underscore. For example, "a" is rejected for being
                // too short.
                putExtra("INTENT_KEY_REGEX", "^[\\u4E00-\\u9FA5A-Za-z0-9_]{2,15}\$") // 正则
                putExtra("INTENT_KEY_TEXT", input)
            }
        }
    }
}
