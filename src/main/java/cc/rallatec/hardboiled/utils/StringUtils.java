/*
 * Maps a doctor level to its title in a string array resource, returning an empty string when the
 * level lies past the array's end.
 */
package cc.rallatec.hardboiled.utils;

import android.content.Context;

import cc.rallatec.hardboiled.ui.R;

public class StringUtils {
    public static String getDoctorTitle(Context context, int level) {
        String[] doctorTitle = context.getResources().getStringArray(R.array.doctor_title_array);
        if (doctorTitle.length <= level) {
            return "";
        } else {
            return doctorTitle[level];
        }
    }
}
