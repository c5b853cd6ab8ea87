/*
 * Keeps a process-wide handle to the application and a list of activities that callers register,
 * so finishAllActivities can close them together. onCreate stores the instance and starts logging
 * before crash reporting is enabled for a stored user id above zero.
 */
package cc.rallatec.hardboiled.patient.base;

import android.app.Activity;

import androidx.multidex.MultiDexApplication;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import app.support.UserSession;

import app.logging.AppLogger;

public class MyApplication extends MultiDexApplication {

    private static MyApplication instance;
    private final List activities = new ArrayList();

    public static MyApplication getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Activities already finishing are skipped, and entries stay in the list until removeActivity
     * is called for them.
     */
    public void finishAllActivities() {
        for (Activity activity : (List<Activity>) activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }

    }

    public void initCrashReport(Boolean isDebug) {
        CrashReport.initCrashReport(this.getApplicationContext(), "YOUR_BUGLY_APP_ID", isDebug);
    }

    public void removeActivity(Activity activity) {
        if (this.activities.contains(activity)) {
            this.activities.remove(activity);
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppLogger.initialize(this);
        // A uid of 0 or less leaves crash reporting off; the false argument is passed as the debug
        // flag.
        if (UserSession.AppPreferencesEditor.INSTANCE.getUid() > 0) {
            this.initCrashReport(Boolean.FALSE);
        }

    }
}
