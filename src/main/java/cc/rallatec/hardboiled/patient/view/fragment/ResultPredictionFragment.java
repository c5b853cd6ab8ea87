/*
 * Shows a four-way classification of one Ed record by checking one of four CheckedTextViews, and
 * sets a coloured warning text. setData can run before the views are bound. In that case it stores
 * the record and raises hasPendingEvent, and init replays the call once the views exist.
 */
package cc.rallatec.hardboiled.patient.view.fragment;

import android.os.Bundle;
import android.text.Html;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;

import cc.rallatec.hardboiled.data.database.model.Ed;
import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.ui.basefragment.BaseFragment;

public class ResultPredictionFragment extends BaseFragment {
	@BindView(R.id.ctv_result_normal)
	CheckedTextView mCtvResultNormal;
	@BindView(R.id.ctv_result_mixed1)
	CheckedTextView mCtvResultMixed1;
	@BindView(R.id.ctv_result_mixed2)
	CheckedTextView mCtvResultMixed2;
	@BindView(R.id.ctv_result_organic)
	CheckedTextView mCtvResultOrganic;
	@BindView(R.id.tv_result_warning)
	TextView mTvResultWarning;

	/**
	 * Set when setData arrived before view binding; init consumes it and clears it after replaying
	 * mEd.
	 */
	private boolean hasPendingEvent = false;
	private Ed mEd;

	public static ResultPredictionFragment newInstance() {
		ResultPredictionFragment fragment = new ResultPredictionFragment();
		return fragment;
	}


	@Override
	protected int provideLayoutId() {
		return R.layout.fragment_result_prediction;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		if (hasPendingEvent) {
			setData(mEd);
			hasPendingEvent = false;
		}

		StringBuilder builder = new StringBuilder();
		// The heading is wrapped in a font tag so Html.fromHtml renders it in the accent colour,
		// followed by the plain message.
		builder.append("<font color='#2ab5d7'>").append(getString(R.string.m_current_warning)).append("</font>")
				.append(getString(R.string.m_warning_message));
		mTvResultWarning.setText(Html.fromHtml(builder.toString()));
	}

	public void setData(Ed ed) {
		mEd = ed;
		// Null views mean binding has not happened yet, so the record is kept for init to apply.
		if (mCtvResultNormal == null
				|| mCtvResultMixed1 == null
				|| mCtvResultMixed2 == null
				|| mCtvResultOrganic == null) {
			hasPendingEvent = true;
			return;
		}

		int maxStrength = ed.getMaxStrength(); // 最大勃起硬度
		int maxDuration = ed.getMaxDurationMin();// 最大持续时间(min)

		// Worked cases: strength 600 with 12 min checks normal; 600 with 8 checks mixed1; 300 with
		// 12 checks mixed2; 200 checks organic. 400 with 5 matches no branch, so no box is
		// checked.
		if (maxStrength >= 567 && maxDuration >= 10) {// 正常
			mCtvResultNormal.setChecked(true);
		} else if (maxStrength >= 567 && maxDuration < 10) {// 混合性ED:持续度差，但硬度可
			mCtvResultMixed1.setChecked(true);
		} else if (maxStrength >= 283 && maxDuration >= 10) {// 混合性ED:硬度差，但持续度好
			mCtvResultMixed2.setChecked(true);
		} else if (maxStrength < 283) {// 器质性ED
			mCtvResultOrganic.setChecked(true);
		}
	}

}
