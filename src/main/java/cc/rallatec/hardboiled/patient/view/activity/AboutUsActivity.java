/*
 * Shows the About Us screen: on creation it binds its views, fills the version label with "V"
 * followed by the installed package's versionName, and sets the title. getCallingIntent adds
 * FLAG_ACTIVITY_CLEAR_TOP so that opening it while an instance is already in the task pops the
 * screens above that instance.
 */
package cc.rallatec.hardboiled.patient.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.ui.baseactivity.BaseTitleBarActivity;

/**
 * 关于我们界面
 */
public class AboutUsActivity extends BaseTitleBarActivity {

    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;
    @BindView(R.id.protocol_tv)
    TextView protocolTv;

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        //若该Activity已在栈中,将该Activity之上的所有Activity出栈
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    //返回内容视图的布局文件ID（必须实现）
    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }
    //初始化布局
    @Override
    protected void initializeView(Bundle savedInstanceState) {
        // Binding must come first, because tvAppVersion stays null until ButterKnife assigns it.
        ButterKnife.bind(this);
        try {
            // For example, a versionName of "1.2.0" is shown as "V1.2.0"; flags 0 asks
            // getPackageInfo for no extra package data.
            tvAppVersion.setText(new StringBuilder().append("V")
                    .append(getApplicationContext().getPackageManager()
                            .getPackageInfo(getApplicationContext().getPackageName(), 0).versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for this app's own package; if it fails, setText is skipped and the
            // label keeps its layout text.
            e.printStackTrace();
        }

        //设置TitleBar的标题
        setBarTitle(R.string.about_us);
    }
    //标题栏控件图片(默认不显示)
    @Override
    protected Drawable getTitleBarColor() {
        return null;
    }

    @OnClick(R.id.protocol_tv)
    public void onViewClicked() {
    }
}
