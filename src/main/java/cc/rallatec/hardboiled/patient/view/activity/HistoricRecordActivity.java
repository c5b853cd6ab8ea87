/*
 * Menu screen with two rows, and each row opens a different history screen through Navigator. The
 * intent carries no flags or extras. Unlike the other screens here, the title bar keeps its
 * existing background.
 */
package cc.rallatec.hardboiled.patient.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import butterknife.OnClick;

import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.patient.navigator.Navigator;
import cc.rallatec.hardboiled.ui.baseactivity.BaseTitleBarActivity;

public class HistoricRecordActivity extends BaseTitleBarActivity {

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, HistoricRecordActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_historic_record;
    }

    @Override
    protected void initializeView(Bundle savedInstanceState) {
        setBarTitle(R.string.historic_record);
    }

    @Override
    protected Drawable getTitleBarColor() {
        // Returns the title bar's current background, where the other screens in this package
        // return null.
        return mTitleBar.getBackground();
    }

    /**
     * The binding class calls this from a debounced click listener. The method only passes this
     * activity as the context to Navigator.
     */
    @OnClick(R.id.ll_npt_historic_record)
    public void navigateToNPTHistoricRecord(){
        Navigator.navigateToNPTHistoricRecord(this);
    }

    @OnClick(R.id.ll_specific_historic_record)
    public void navigateToSpecificHistoricRecord(){
        Navigator.navigateToSpecificHistoricRecord(this);
    }
}
