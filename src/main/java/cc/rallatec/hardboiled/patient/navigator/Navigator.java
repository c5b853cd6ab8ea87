/*
 * Central place where patient screens are opened: each static method gets an Intent from the
 * target Activity's getCallingIntent factory, passing any arguments, and starts it. Every method
 * returns silently when the given Context or Activity is null, so callers need no null check of
 * their own. Methods that take an Activity and a requestCode use startActivityForResult, so the
 * answer comes back to that Activity's onActivityResult under that code; AccountInfoActivity
 * relies on this for nickname editing. navigateToLogin also clears the stored login flag in
 * UserConfig before it opens the login screen.
 */
package cc.rallatec.hardboiled.patient.navigator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cc.rallatec.hardboiled.data.model.Doctor;
import cc.rallatec.hardboiled.patient.view.activity.AboutUsActivity;
import cc.rallatec.hardboiled.patient.view.activity.AccountInfoActivity;
import cc.rallatec.hardboiled.patient.view.activity.AddNotesActivity;
import cc.rallatec.hardboiled.patient.view.activity.DisplayTermsActivity;
import cc.rallatec.hardboiled.patient.view.activity.DoctorIntroductionActivity;
import cc.rallatec.hardboiled.patient.view.activity.FeedBackActivity;
import cc.rallatec.hardboiled.patient.view.activity.HelpActivity;
import cc.rallatec.hardboiled.patient.view.activity.HistoricRecordActivity;
import cc.rallatec.hardboiled.patient.view.activity.IntelligentAssistantActivity;
import cc.rallatec.hardboiled.patient.view.activity.MainActivity;
import cc.rallatec.hardboiled.patient.view.activity.ModifyNicknameActivity;
import cc.rallatec.hardboiled.patient.view.activity.MyMonitorActivity;
import cc.rallatec.hardboiled.patient.view.activity.MyReportActivity;
import cc.rallatec.hardboiled.patient.view.activity.NPTHistoricRecordActivity;
import cc.rallatec.hardboiled.patient.view.activity.NewsActivity;
import cc.rallatec.hardboiled.patient.view.activity.NotFoundDeviceActivity;
import cc.rallatec.hardboiled.patient.view.activity.SettingActivity;
import cc.rallatec.hardboiled.patient.view.activity.SpecificHistoricRecordActivity;
import cc.rallatec.hardboiled.patient.view.activity.doctors.DoctorsListActivity;
import cc.rallatec.hardboiled.patient.view.activity.doctors.MyDoctorsActivity;
import cc.rallatec.hardboiled.patient.view.activity.ehs.EHSAssessActivity;
import cc.rallatec.hardboiled.patient.view.activity.ehs.EHSScoreActivity;
import cc.rallatec.hardboiled.patient.view.activity.ehs.EHSScoreRecordActivity;
import cc.rallatec.hardboiled.patient.view.activity.healthrecord.HealthRecordsActivity;
import cc.rallatec.hardboiled.patient.view.activity.healthrecord.SetNameActivity;
import cc.rallatec.hardboiled.patient.view.activity.iief5.IIEF5AssessActivity;
import cc.rallatec.hardboiled.patient.view.activity.iief5.IIEF5ScoreActivity;
import cc.rallatec.hardboiled.patient.view.activity.iief5.IIEF5ScoreRecordActivity;
import cc.rallatec.hardboiled.patient.view.activity.initial.AppIntroductionActivity;
import cc.rallatec.hardboiled.patient.view.activity.initial.LoginActivity;
import cc.rallatec.hardboiled.patient.view.adapter.model.MainNews;
import cc.rallatec.hardboiled.ui.BaseNavigator;
import cc.rallatec.hardboiled.ui.chat.ChatActivity;
import cc.rallatec.hardboiled.utils.global.UserConfig;

/**
 * All members are static, so no Navigator instance is needed; callers invoke Navigator.navigateToX
 * directly.
 */
public class Navigator extends BaseNavigator {

    public static void navigateToLogin(Context context) {
        if (context != null) {
            // The flag is cleared before the login screen starts, so code that reads
            // UserConfig.UserInfo while LoginActivity starts up already sees the user as logged
            // out.
            UserConfig.UserInfo.setLogin(false);
            Intent intent = LoginActivity.getCallingIntent(context);
            context.startActivity(intent);
        }
    }

    //跳转到用户许可条款界面
    public static void navigateToDisplayTerms(Context context) {
        if (context != null) {
            //调用DisplayTermsActivity类中的getCallingIntent()方法
            Intent intent = DisplayTermsActivity.getCallingIntent(context);
            context.startActivity(intent);
        }
    }

    //跳转到关于我们界面
    public static void navigateToAboutUs(Context context) {
        if (context != null) {
            Intent intent = AboutUsActivity.getCallingIntent(context);
            context.startActivity(intent);
        }
    }

    //跳转到帮助界面
    public static void navigateToHelp(Context context) {
        if (context != null) {
            Intent intent = HelpActivity.getCallingIntent(context);
            context.startActivity(intent);
        }
    }

    //跳转到意见反馈界面
    public static void navigateToFeedBack(Context context) {
        if (context != null) {
            Intent intent = FeedBackActivity.getCallingIntent(context);
            context.startActivity(intent);
        }
    }

    //跳转到首页
    public static void navigateToMain(Context context) {
        if (context != null) {
            // Opens MainActivity with whatever flags its own factory sets; no arguments are
            // passed.
            Intent intent = MainActivity.getCallingIntent(context);
            context.startActivity(intent);
        }
    }

    //监测结果
    public static void navigateToMonitorAnalysis(Context context, long sleepMs) {
        if (context != null) {
            // sleepMs is handed unchanged to MyMonitorActivity's intent factory, which decides how
            // the value is stored on the Intent.
            Intent intent = MyMonitorActivity.getCallingIntent(context, sleepMs);
            context.startActivity(intent);
        }
    }

    //历史记录
    public static void navigateToHistoricRecord(Context context) {
        if (context != null) {
            Intent intent = HistoricRecordActivity.getCallingIntent(context);
            context.startActivity(intent);
        }
    }

    //历史记录  特殊  曲线图
    public static void navigateToSpecificHistoricRecord(Context context) {
        // Opens the curve-chart variant of the history screen, which is separate from
        // HistoricRecordActivity above.
        if (context != null) {
            Intent intent = SpecificHistoricRecordActivity.getCallingIntent(context);
            context.startActivity(intent);
        }
    }

    /**
     * Opens the NPT history list; it follows the same null-guard pattern as the other history
     * screens.
     */
    public static void navigateToNPTHistoricRecord(Context context) {
        if (context != null) {
            Intent intent = NPTHistoricRecordActivity.getCallingIntent(context);
            context.startActivity(intent);
        }
    }


    //跳转到添加备注
    public static void navigateToAddNotes(Activity activity, long startSleep, int requestCode) {
        if (activity != null) {
            // The sleep start time goes into the intent. Because this call uses the Activity's
            // startActivityForResult, the result returns to that caller's onActivityResult,
            // matched by requestCode, so the caller must pick a code that is unique among its own
            // requests.
            Intent intent = AddNotesActivity.getCallingIntent(activity, startSleep);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    //跳转到IIEF5分值结果
    public static void navigateToIIEF5Score(Context context) {
        if (context != null) {
            Intent intent = IIEF5ScoreActivity.getCallingIntent(context);
            context.startActivity(intent);
        }
    }

    //跳转到EHS分值结果
    public static void navigateToEHSScore(Context context) {
        if (context != null) {
            Intent intent = EHSScoreActivity.getCallingIntent(context);
            context.startActivity(intent);
        }
    }

    //跳转到IIEF5评估
    public static void navigateToIIEF5AssessForResult(Activity activity, int requestCode) {
        if (activity != null) {
            // This for-result variant uses the single-argument factory, so no initial-setup flag
            // is passed.
            Intent intent = IIEF5AssessActivity.getCallingIntent(activity);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    //跳转到IIEF5评估
    public static void navigateToIIEF5Assess(Context context, boolean isInitialSetup) {
        if (context != null) {
            // isInitialSetup is passed into IIEF5AssessActivity's factory, which decides which
            // extra carries it.
            Intent intent = IIEF5AssessActivity.getCallingIntent(context, isInitialSetup);
            context.startActivity(intent);
        }
    }

    //跳转到EHS评估
    public static void navigateToEHSAssessForResult(Activity activity, int requestCode) {
        if (activity != null) {
            Intent intent = EHSAssessActivity.getCallingIntent(activity);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    //跳转到EHS评估
    public static void navigateToEHSAssess(Context context, boolean isInitialSetup) {
        if (context != null) {
            // Unlike the IIEF5 counterpart, the flag is put on the Intent here under the literal
            // key "KEY_INITIAL_SETUP", so EHSAssessActivity must read exactly that key; renaming
            // either side alone breaks the hand-off.
            Intent intent = EHSAssessActivity.getCallingIntent(context);
            intent.putExtra("KEY_INITIAL_SETUP", isInitialSetup);
            context.startActivity(intent);
        }
    }

    //跳转到我的医生
    public static void navigateToMyDoctors(Context context) {
        if (context != null) {
            Intent intent = MyDoctorsActivity.getCallingIntent(context);
            context.startActivity(intent);
        }
    }

    //跳转到医生列表
    public static void navigateToDoctorsListActivity(Context context) {
        // Opens the full doctor list, as opposed to MyDoctorsActivity above, which is reached by
        // navigateToMyDoctors.
        if (context != null) {
            Intent intent = DoctorsListActivity.getCallingIntent(context);
            context.startActivity(intent);
        }
    }


    /**
     * Opens IntelligentAssistantActivity; no arguments are passed.
     */
    public static void navigateToIntelligentAssistant(Context context) {
        if (context != null) {
            Intent intent = IntelligentAssistantActivity.getCallingIntent(context);
            context.startActivity(intent);
        }
    }


    public static void navigateToSettings(Context context) {
        if (context != null) {
            Intent intent = SettingActivity.getCallingIntent(context);
            context.startActivity(intent);
        }
    }

    /**
     * AccountInfoActivity is opened for a result: on back it sets RESULT_OK with MineFragment's
     * result intent when the avatar or nickname changed, and otherwise it sets no result.
     */
    public static void navigateToAccountInfo(Activity activity, int requestCode) {
        if (activity != null) {
            Intent intent = AccountInfoActivity.getCallingIntent(activity);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * AccountInfoActivity calls this with REQUEST_CODE_MODIFY_NICKNAME (500) and reads the new
     * name from the returned data under EXTRA_NICKNAME.
     */
    public static void navigateToModifyNickname(Activity activity, int requestCode) {
        if (activity != null) {
            Intent intent = ModifyNicknameActivity.getCallingIntent(activity);
            activity.startActivityForResult(intent, requestCode);
        }
    }


    /**
     * isLoading is passed through to HealthRecordsActivity's factory unchanged.
     */
    public static void navigateToHealthRecords(Context context, boolean isLoading) {
        if (context != null) {
            Intent intent = HealthRecordsActivity.getCallingIntent(context, isLoading);
            context.startActivity(intent);
        }
    }

    public static void navigateToSetName(Context context) {
        if (context != null) {
            Intent intent = SetNameActivity.getCallingIntent(context);
            context.startActivity(intent);
        }
    }

    /**
     * Opens DoctorIntroductionActivity for the given Doctor; this method only shows that screen
     * and adds nothing itself.
     */
    public static void navigateToAddMyDoctor(Context context, Doctor doctor) {
        if (context != null) {
            Intent intent = DoctorIntroductionActivity.getCallingIntent(context, doctor);
            context.startActivity(intent);
        }
    }

    public static void navigateToMyReport(Context context) {
        if (context != null) {
            Intent intent = MyReportActivity.getCallingIntent(context);
            context.startActivity(intent);
        }
    }

    /**
     * The chat screen lives in the shared ui package; userName and userId are passed through to
     * its factory unchanged.
     */
    public static void navigateToChatActivity(Context context, String userName, String userId) {
        if (context != null) {
            Intent intent = ChatActivity.getCallingIntent(context, userName, userId);
            context.startActivity(intent);
        }
    }

    /**
     * The tapped MainNews item is passed to NewsActivity's factory, which decides how it is placed
     * on the Intent.
     */
    public static void navigateToNews(Context context, MainNews news) {
        if (context != null) {
            Intent intent = NewsActivity.getCallingIntent(context, news);
            context.startActivity(intent);
        }
    }

    /**
     * This is the inlined form of the same pattern: build the intent and start it in one
     * expression.
     */
    public static void navigateToIIEF5ScoreRecordActivity(Context context) {
        if (context != null) {
            context.startActivity(IIEF5ScoreRecordActivity.getCallingIntent(context));
        }
    }

    public static void navigateToEHSScoreRecordActivity(Context context) {
        if (context != null) {
            context.startActivity(EHSScoreRecordActivity.getCallingIntent(context));
        }
    }

    public static void navigateToAppIntroductionActivity(Context context) {
        if (context != null) {
            context.startActivity(AppIntroductionActivity.getCallingIntent(context));
        }
    }

    public static void navigateToNotFoundDeviceActivity(Context context) {
        if (context != null) {
            context.startActivity(NotFoundDeviceActivity.getCallingIntent(context));
        }
    }
}
