/*
 * Shows three stacked help images, each stretched to the full screen width with its height scaled
 * to keep a fixed width-to-height ratio. initializeView binds the views first, then resizes them,
 * then sets the title.
 */
package cc.rallatec.hardboiled.patient.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.ui.baseactivity.BaseTitleBarActivity;
import cc.rallatec.hardboiled.utils.ScreenUtils;

public class HelpActivity extends BaseTitleBarActivity {

    @BindView(R.id.using_help_1)
    ImageView usingHelp1;
    @BindView(R.id.using_help_2)
    ImageView usingHelp2;
    @BindView(R.id.using_help_3)
    ImageView usingHelp3;

    /**
     * These hold the image views' own LayoutParams objects cast to LinearLayout.LayoutParams, so
     * the images must sit directly inside a LinearLayout or the casts throw ClassCastException.
     */
    LinearLayout.LayoutParams layoutParams1;
    LinearLayout.LayoutParams layoutParams2;
    LinearLayout.LayoutParams layoutParams3;

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, HelpActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected Drawable getTitleBarColor() {
        return null;
    }

    @Override
    protected void initializeView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        initViewHeight();
        setBarTitle(R.string.using_help);
    }

    private void initViewHeight() {
        layoutParams1 = (LinearLayout.LayoutParams) usingHelp1.getLayoutParams();
        layoutParams2 = (LinearLayout.LayoutParams) usingHelp2.getLayoutParams();
        layoutParams3 = (LinearLayout.LayoutParams) usingHelp3.getLayoutParams();

        layoutParams1.width = ScreenUtils.getScreenWidth(getApplicationContext());
        // Height is width × 2671 / 1181. For example, a 1080 px wide screen gives 1080 / 1181 ×
        // 2671 ≈ 2442.6, which the int cast truncates to 2442.
        layoutParams1.height = (int) (ScreenUtils.getScreenWidth(getApplicationContext()) / 1181.0f * 2671.0f);
        // Setting the params back is what makes the view lay out again with the new size.
        usingHelp1.setLayoutParams(layoutParams1);

        layoutParams2.width = ScreenUtils.getScreenWidth(getApplicationContext());
        // The same scaling with ratio 1181:2810; at 1080 px wide this gives about 2569 px.
        layoutParams2.height = (int) (ScreenUtils.getScreenWidth(getApplicationContext()) / 1181.0f * 2810.0f);
        usingHelp2.setLayoutParams(layoutParams2);

        layoutParams3.width = ScreenUtils.getScreenWidth(getApplicationContext());
        // The same scaling with ratio 1181:2078; at 1080 px wide this gives about 1900 px.
        layoutParams3.height = (int) (ScreenUtils.getScreenWidth(getApplicationContext()) / 1181.0f * 2078.0f);
        usingHelp3.setLayoutParams(layoutParams3);
    }
}
