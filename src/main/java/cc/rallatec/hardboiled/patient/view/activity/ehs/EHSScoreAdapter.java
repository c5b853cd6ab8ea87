/*
 * Renders one EHS score record per list row on top of the base score adapter. The base getView
 * supplies the row and its view holder. This class then fills in the timestamp and maps score
 * levels 1 to 4 to a level name, a result label and a colour.
 */
package cc.rallatec.hardboiled.patient.view.activity.ehs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cc.rallatec.hardboiled.data.model.EHSScore;
import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.patient.view.adapter.BaseScoreAdapter;

import java.util.List;

public class EHSScoreAdapter extends BaseScoreAdapter {
    public EHSScoreAdapter(Context context, List<EHSScore> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // Must run first, because it returns the row and sets up the viewHolder used below.
        View view = super.getView(position, convertView, parent);
        EHSScore score = (EHSScore) getItem(position);
        viewHolder.mTvScoreTime.setText(score.getTimestampText());
        setScoreResult(score);
        return view;
    }

    /**
     * 设置评分结果说明文字及颜色
     */
    private void setScoreResult(EHSScore score) {
        String result = "";
        int color = 0;
        // Each level joins a level string with its result string in parentheses; for example,
        // score 2 gives the second-level text followed by its result and uses the medium exception
        // colour.
        switch (score.score) {
            case 1:
                result = mContext.getResources().getString(R.string
                        .l_first_level) + "(" + mContext.getResources().getString(R.string.l_first_level_result) + ")";
                color = mContext.getResources().getColor(R.color.result_serious_exception_color);
                break;
            case 2:
                result = mContext.getResources().getString(R.string
                        .l_second_level) + "(" + mContext.getResources().getString(R.string.l_second_level_result) + ")";
                color = mContext.getResources().getColor(R.color.result_medium_exception_color);
                break;
            case 3:
                result = mContext.getResources().getString(R.string
                        .l_third_level) + "(" + mContext.getResources().getString(R.string.l_third_level_result) + ")";
                color = mContext.getResources().getColor(R.color.result_slight_exception_color);
                break;
            case 4:
                result = mContext.getResources().getString(R.string
                        .l_fourth_level) + "(" + mContext.getResources().getString(R.string.l_fourth_level_result) + ")";
                color = mContext.getResources().getColor(R.color.result_normal_color);
                break;
        }

        // A score outside 1 to 4 leaves empty text and colour 0, which as an ARGB value is fully
        // transparent.
        viewHolder.mTvScoreResult.setText(result);
        viewHolder.mTvScoreResult.setTextColor(color);
    }
}
