/*
 * Shows the user terms from a bundled PDF asset in a vertically scrolling viewer. The white title
 * bar's back arrow acts like the system back button.
 */
package cc.rallatec.hardboiled.patient.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.ui.baseactivity.BaseTitleBarActivity;
import cc.rallatec.hardboiled.ui.widget.TitleBar;

import com.joanzapata.pdfview.PDFView;

/**
 * 展示用户条款页面。
 */
public class DisplayTermsActivity extends BaseTitleBarActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.pdfView)
    PDFView pdfView;

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, DisplayTermsActivity.class);
        // With CLEAR_TOP, if this screen is already in the task, the activities above it are
        // closed instead of another copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diaplay_terms;
    }

    @Override
    protected void initializeView(Bundle savedInstanceState) {
        loadTermsFromPdf();
    }

    @Override
    protected void setupTitleBar() {
        // The parent setup is not called, so the title, back icon, color and click handling are
        // all set here.
        mTitleBar.setTitle(getString(R.string.title_user_terms));
        mTitleBar.setLeftImageResource(R.drawable.global_btn_back);
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimaryWhite));
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void loadTermsFromPdf() {
        // Loading starts at the first page, index 0, and pages scroll vertically.
        pdfView.fromAsset("userprotocol.pdf")
                .defaultPage(0)
                .swipeVertical(true)
                .load();
    }


}
