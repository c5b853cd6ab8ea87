/*
 * Fills each list row with a stored IIEF5 score's time and its total, labeled and colored by
 * severity band. getView lets the base adapter build the row, then writes into the viewHolder
 * field that the base class exposes.
 */
package cc.rallatec.hardboiled.patient.view.activity.iief5;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cc.rallatec.hardboiled.data.model.IIEF5Score;
import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.patient.view.adapter.BaseScoreAdapter;

import java.util.List;

public class IIEF5ScoreAdapter extends BaseScoreAdapter {

    public IIEF5ScoreAdapter(Context context, List<IIEF5Score> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        IIEF5Score score = (IIEF5Score) getItem(position);
        viewHolder.mTvScoreTime.setText(score.getTimestampText());
        setScoreResult(viewHolder, score);
        return view;
    }

    /**
     * Bands by total: up to 7 is serious, 8 to 11 medium, 12 to 21 slight, and 22 and above
     * normal. The checks cover every int, so result and color are always replaced. For a total of
     * 15, the row shows 15, two spaces, then the slight label in the slight color.
     */
    public void setScoreResult(ViewHolder holder, IIEF5Score score) {
        String result = "";
        int color = 0;
        int totalScore = score.getTotalScore();
        if (totalScore <= 7) {
            result = mContext.getResources().getString(R.string.serious_exception);
            color = mContext.getResources().getColor(R.color.result_serious_exception_color);
        } else if (8 <= totalScore && totalScore <= 11) {
            result = mContext.getResources().getString(R.string.medium_exception);
            color = mContext.getResources().getColor(R.color.result_medium_exception_color);
        } else if (12 <= totalScore && totalScore <= 21) {
            result = mContext.getResources().getString(R.string.slight_exception);
            color = mContext.getResources().getColor(R.color.result_slight_exception_color);
        } else if (totalScore >= 22) {
            result = mContext.getResources().getString(R.string.normal);
            color = mContext.getResources().getColor(R.color.result_normal_color);
        }
        holder.mTvScoreResult.setText(totalScore + "  " + result);
        holder.mTvScoreResult.setTextColor(color);
    }
}
