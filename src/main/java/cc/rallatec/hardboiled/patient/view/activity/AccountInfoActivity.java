/*
 * Account screen that shows the stored avatar, nickname and phone, and lets the user replace the
 * avatar or the nickname. An avatar change runs as a chain of activity results: a camera capture
 * into a temp file or a gallery pick, then a crop into the avatar file, then a multipart upload,
 * after which the returned URL is saved into the local user record and the image is redrawn.
 * Nickname edits return from ModifyNicknameActivity. isChanged records any successful change so
 * that pressing back reports RESULT_OK to the caller, and the two stored Disposables are released
 * in onDestroy.
 */
package cc.rallatec.hardboiled.patient.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.rallatec.hardboiled.data.database.repository.UserRepository;
import cc.rallatec.hardboiled.data.database.repository.impl.UserRepositoryImpl;
import cc.rallatec.hardboiled.data.net.HttpUtils;
import cc.rallatec.hardboiled.data.net.model.result.Result;
import cc.rallatec.hardboiled.data.net.model.result.UploadHeadImgResult;
import cc.rallatec.hardboiled.data.net.model.result.User;
import cc.rallatec.hardboiled.patient.AppApplication;
import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.patient.data.net.PatientNetworkDao;
import cc.rallatec.hardboiled.patient.navigator.Navigator;
import cc.rallatec.hardboiled.patient.view.activity.iief5.IIEF5ScoreActivity;
import cc.rallatec.hardboiled.patient.view.dialog.AvatarSettingDialog;
import cc.rallatec.hardboiled.patient.view.fragment.MineFragment;
import cc.rallatec.hardboiled.ui.UserDataDao;
import cc.rallatec.hardboiled.ui.baseactivity.BaseTitleBarActivity;
import cc.rallatec.hardboiled.ui.widget.CircleImageView;
import cc.rallatec.hardboiled.utils.AvatarIntentUtils;
import cc.rallatec.hardboiled.utils.FileUtils;
import cc.rallatec.hardboiled.utils.ToastUtils;
import cc.rallatec.hardboiled.utils.global.UserConfig;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 账号信息界面
 */
public class AccountInfoActivity extends BaseTitleBarActivity implements
        AvatarSettingDialog.OnClickListener {

    /**
     * Key under which a nickname travels in result Intents; onActivityResult reads the new name
     * with it, so writers must use this constant rather than rebuild the string.
     */
    public static final String EXTRA_NICKNAME = IIEF5ScoreActivity.class.getName() + ".extra.NICKNAME";

    /**
     * These request codes tell the four flows apart in onActivityResult, so each value must stay
     * distinct.
     */
    public static final int REQUEST_CODE_PICK_FROM_GALLERY = 200;
    public static final int REQUEST_CODE_PICK_CROP = 300;
    public static final int REQUEST_CODE_PICK_FROM_CAMERA_CAPTURE = 400;
    public static final int REQUEST_CODE_MODIFY_NICKNAME = 500;

    /**
     * This is the crop destination and the on-disk avatar: setAvatar reads it, and
     * uploadAvatarFile sends the same path through FileUtils.AVATAR_FILE.
     */
    private Uri mAvatarUri = Uri.fromFile(new File(FileUtils.AVATAR_FILE));
    /**
     * The camera writes its full photo here, and that photo is then cropped from here into
     * mAvatarUri.
     */
    private Uri mAvatarTmpUri = Uri.fromFile(new File(FileUtils.AVATAR_FILE_TMP));

    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_my_account)
    TextView mTvMyAccount;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;

    private AvatarSettingDialog mAvatarSettingDialog;
    private Disposable mPermissionDisposable;
    private Disposable mSetAvatarDisposable;
    /**
     * Set after a nickname edit or a successful avatar upload; only onBackPressed reads it.
     */
    private boolean isChanged;

    public static Intent getCallingIntent(Context context) {
        //跳转到AccountInfoActivity这个界面
        return new Intent(context, AccountInfoActivity.class);

    }

    /**
     * Builds an untargeted Intent that carries the nickname under EXTRA_NICKNAME, the shape that
     * onActivityResult expects for REQUEST_CODE_MODIFY_NICKNAME.
     */
    public static Intent getResultIntent(String nickname) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_NICKNAME, nickname);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_info;
    }


    @Override
    protected void initializeView(Bundle savedInstanceState) {
        // The permission request starts first, then the user record loads asynchronously, and the
        // dialog is created last; showAvatarSettingDialog relies on mAvatarSettingDialog having
        // been set here.
        initPermission();
        initView();
        initAvatarSettingDialog();
        //设置TitleBar的标题
        setBarTitle(R.string.account_info);
    }

    @Override
    protected Drawable getTitleBarColor() {
        return mTitleBar.getBackground();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing ends these subscriptions, so their consumers no longer run against this
        // destroyed activity's views.
        if (null != mPermissionDisposable && !mPermissionDisposable.isDisposed()) {
            mPermissionDisposable.dispose();
        }
        if (null != mSetAvatarDisposable && !mSetAvatarDisposable.isDisposed()) {
            mSetAvatarDisposable.dispose();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored entirely, so nothing is cropped, uploaded or marked as
        // changed.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PICK_FROM_GALLERY:
                    // A gallery result carries the picked image's Uri in data. A camera result
                    // does not, which is why the camera case crops from the fixed temp Uri
                    // instead.
                    if (data != null) {
                        //将相册中的图片裁剪为头像图片
                        cropRawPhoto(data.getData(), mAvatarUri);
                    }
                    break;
                case REQUEST_CODE_PICK_CROP:
                    //上传头像
                    uploadAvatarFile();
                    break;
                case REQUEST_CODE_PICK_FROM_CAMERA_CAPTURE:
                    //将相机拍摄的图片裁剪为头像图片
                    cropRawPhoto(mAvatarTmpUri, mAvatarUri);
                    break;
                case REQUEST_CODE_MODIFY_NICKNAME:
                    mTvNickname.setText(data.getStringExtra(EXTRA_NICKNAME));
                    // Any returned nickname counts as a change, even one that matches the old
                    // name.
                    isChanged = true;
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick(R.id.avatar_layout)
    public void showAvatarSettingDialog() {
        // The dialog answers through onFromCameraCapture and onFromGallery, because
        // initAvatarSettingDialog registered this activity as its listener.
        mAvatarSettingDialog.show(getSupportFragmentManager(), "AvatarSettingDialog");
    }

    @OnClick(R.id.nickname_layout)
    public void navigateToEditNickName() {
        Navigator.navigateToModifyNickname(this, REQUEST_CODE_MODIFY_NICKNAME);
    }

    @Override
    public void onFromCameraCapture() {
        startActivityForResult(AvatarIntentUtils.getCameraCaptureIntent(mAvatarTmpUri),
                REQUEST_CODE_PICK_FROM_CAMERA_CAPTURE);
    }

    @Override
    public void onFromGallery() {
        startActivityForResult(AvatarIntentUtils.getGalleryIntent(),
                REQUEST_CODE_PICK_FROM_GALLERY);
    }

    @Override
    public void onBackPressed() {
        if (isChanged) {
            // When something changed, back returns RESULT_OK with MineFragment's result intent
            // flagged true and finishes; otherwise the default back runs and no result is set.
            setResult(RESULT_OK, MineFragment.getResultIntent(true));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 将图片裁剪为头像
     */
    public void cropRawPhoto(@NonNull Uri src, @NonNull Uri dest) {
        // Both the camera and the gallery path end here under REQUEST_CODE_PICK_CROP, so every
        // successful crop leads on to an upload.
        Intent intent = AvatarIntentUtils.cropRawPhotoIntent(src, dest);
        startActivityForResult(intent, REQUEST_CODE_PICK_CROP);
    }

    private void setAvatar(@NonNull Uri uri) {
        try {
            // The whole file is decoded at full size; a missing file is only logged, and the
            // current image stays as it was.
            Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
            mIvAvatar.setImageBitmap(bitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 申请存储读写权限
     */
    private void initPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // The request is made only when either storage permission is missing. If both are granted,
        // nothing subscribes and mPermissionDisposable stays null, which the null check in
        // onDestroy allows for.
        if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                !rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            //Disposable 是一个跟Subscription功能相同的一次性类，这个是Observable.subscribe()返回的
            //Disposable 用它在适当的时候取消订阅的操作
            mPermissionDisposable = rxPermissions
                    //请求读写权限
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(@NonNull Boolean isGranted) {
                        }
                    });
        }
    }

    private void initAvatarSettingDialog() {
        //初始化一个改变头像的dialog
        mAvatarSettingDialog = AvatarSettingDialog.getInstance();
        //设置改变头像的点击监听器
        mAvatarSettingDialog.setOnClickListener(this);
    }

    private void initView() {
        //读取本地保存的用户信息
        mSetAvatarDisposable = new UserRepositoryImpl()
                .getUser()
                //在主线程中处理结果
                .observeOn(AndroidSchedulers.mainThread())
                //订阅处理发射和通知过来 的事件
                .subscribe(new Consumer<User>() {
                    @Override
                    public void accept(@NonNull User user) {
                        // A local avatar file wins over the server URL; the download is started
                        // only when no file exists and the record holds a URL.
                        if (FileUtils.isFileExist(FileUtils.AVATAR_FILE)) {
                            setAvatar(mAvatarUri);
                        } else if (!TextUtils.isEmpty(user.headhUrl)) {
                            //下载并保存用户头像
                            UserDataDao.getInstance().downloadAvatarFile(user.headhUrl.toString());
                            setAvatar(mAvatarUri);
                        }
                        // An empty name or phone leaves that label's layout text in place.
                        if (!TextUtils.isEmpty(user.name)) {
                            mTvNickname.setText(user.name);
                        }
                        if (!TextUtils.isEmpty(user.phone)) {
                            mTvMyAccount.setText(user.phone);
                        }
                    }
                });
    }

    /**
     * 上传头像
     */
    private void uploadAvatarFile() {
        //上传用户头像
        PatientNetworkDao
                .getUserApi()
                //客户端异步请求
                .uploadHeadImg(HttpUtils.createMultipartBodyPart(FileUtils.AVATAR_FILE))
                //指定订阅被执行的线程 在IO线程中运行，
                // IO 线程是一个可弹性扩缩的线程池。它更适合 IO 密集型操作，
                // 像访问网络、读写本地文件等操作都更适合放到 Scheduler.io()中执行
                .subscribeOn(Schedulers.io())
                //操作数据的执行线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<UploadHeadImgResult>>() {
                    @Override
                    public void accept(@NonNull Result<UploadHeadImgResult> result) {
                        // A result code of 0 is the success branch; any other value shows a toast
                        // and leaves isChanged untouched.
                        if (result.result == 0) {
                            //保存获取到的用户头像
                            saveAvatarUri(result.datas.headUrl.toString());
                            // The image is redrawn from the local cropped file, not from the
                            // returned URL.
                            setAvatar(mAvatarUri);
                            isChanged = true;
                        } else {
                            ToastUtils.show(AppApplication.get(),
                                    "设置头像失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Any Throwable from the upload takes this path, whether it comes from the
                    // network or from parsing.
                    @Override
                    public void accept(@NonNull Throwable throwable) {
                        //上传出错时重新登录
                        Navigator.navigateToLogin(AccountInfoActivity.this);
                        UserConfig.UserInfo.setLogin(false);
                    }
                });
    }

    //保存用户头像
    private void saveAvatarUri(String avatarUri) {
        UserRepository userRepository = new UserRepositoryImpl();
        // The user record is read and written back on the io scheduler with only the head URL
        // replaced, so every other field keeps the value that was loaded.
        userRepository.getUser().subscribeOn(Schedulers.io()).subscribe(new Consumer<User>() {
            @Override
            public void accept(@NonNull User user) {
                //将用户头像添加到HeadhUrl中去
                user.setHeadhUrl(avatarUri);
                //保存用户信息
                userRepository.saveUser(user);
            }
        });
    }
}
