/*
 * Holds integer identifiers for hms_ and push_ names as public static, non-final fields; the
 * private constructor stops the class from being instantiated.
 */
package hms.ids;

public final class HmsStringIds {
    public static int hms_apk_not_installed_hints = 2131820985;
    public static int hms_bindfaildlg_message = 2131820986;
    public static int hms_bindfaildlg_title = 2131820987;
    public static int hms_confirm = 2131820988;
    public static int hms_is_spoof = 2131820989;
    public static int hms_spoof_hints = 2131820991;
    public static int push_cat_body = 2131821347;
    public static int push_cat_head = 2131821348;

    private HmsStringIds() {
    }
}
