/*
 * Holds a small name-to-int table as static fields that other code reads by name. It has no
 * behavior beyond the field initializers, and the private constructor keeps it from being
 * instantiated.
 */
package cc.rallatec.hardboiled.patient;

public final class StyleIds {
    public static int AppDefaultTheme = 2131886092;
    public static int ButtonTheme = 2131886378;
    public static int CheckBoxTheme = 2131886382;
    public static int DialogTheme = 2131886383;
    public static int MyDialog = 2131886404;
    public static int MySwitchTheme = 2131886405;
    public static int Theme_Starting = 2131886731;
    /**
     * Ordering follows character codes, so the capitalized names above, ending with Theme_Starting
     * at 2131886731, come before the lowercase ones. Those start here at 2131887223 and run
     * without gaps to takePhoto at 2131887235.
     */
    public static int disease_subtitle_style = 2131887223;
    public static int introduction_button_style = 2131887224;
    public static int introduction_image_style = 2131887225;
    public static int introduction_subtitle_style = 2131887226;
    public static int introduction_title_style = 2131887227;
    public static int like_toast_dialog_style = 2131887228;
    public static int radio_button_style = 2131887229;
    public static int record_input_text = 2131887230;
    public static int record_item_style = 2131887231;
    public static int record_label = 2131887232;
    public static int record_subtitle = 2131887233;
    public static int subtitle_style = 2131887234;
    public static int takePhoto = 2131887235;

    private StyleIds() {}
}
