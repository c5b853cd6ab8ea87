/*
 * Keeps a table of named int values as static fields, so other code reads a value by name, for
 * example LayoutIds.activity_login, instead of repeating the number. The class has no logic and no
 * methods. The values come only from the field initializers, which run when the class is first
 * initialized. Names and numbers match one to one, because the values rise strictly with the field
 * order and no two fields share a number.
 */
package cc.rallatec.hardboiled.patient;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated, so everything is reached through the static fields.
 */
public final class LayoutIds {
    /**
     * The fields are public static but not final, so they are not compile-time constants. Other
     * classes read the current value at run time, and an assignment from anywhere is seen by every
     * later reader. They also cannot serve as case labels in a switch, which needs constant
     * expressions.
     */
    public static int activity_about_us = 2131492892;
    public static int activity_assess = 2131492893;
    public static int activity_browser = 2131492894;
    public static int activity_chat_message = 2131492895;
    public static int activity_concomitant_disease = 2131492896;
    public static int activity_consultation = 2131492897;
    public static int activity_doctor_detail = 2131492898;
    public static int activity_doctor_introduce = 2131492899;
    public static int activity_doctor_rate = 2131492900;
    public static int activity_edit_text = 2131492901;
    /**
     * The numbers are not contiguous. activity_ehs_score is 2131492902 and the next field,
     * activity_evaluate_doctor, is 2131492904, with no field for 2131492903, so stepping from one
     * field to the next by adding one does not work.
     */
    public static int activity_ehs_score = 2131492902;
    public static int activity_evaluate_doctor = 2131492904;
    public static int activity_feedback = 2131492905;
    public static int activity_get_verify_code = 2131492906;
    public static int activity_health_records = 2131492907;
    public static int activity_iief5_score = 2131492908;
    public static int activity_introduce = 2131492909;
    public static int activity_login = 2131492910;
    public static int activity_main = 2131492911;
    public static int activity_medicine_history = 2131492912;
    public static int activity_my_info = 2131492913;
    public static int activity_mymonitor = 2131492914;
    public static int activity_operation_history = 2131492915;
    public static int activity_order_details = 2131492916;
    public static int activity_order_record = 2131492917;
    public static int activity_pay = 2131492918;
    /**
     * The name is used as spelled. It is a different field from activity_preview_picture below
     * (2131492919 versus 2131492920), and preivew_head further down holds yet another value,
     * 2131493049.
     */
    public static int activity_preivew_head = 2131492919;
    public static int activity_preview_picture = 2131492920;
    public static int activity_record = 2131492921;
    public static int activity_record_detail = 2131492922;
    public static int activity_search_device = 2131492923;
    public static int activity_search_doctor = 2131492924;
    public static int activity_select_city = 2131492925;
    public static int activity_setting = 2131492926;
    public static int activity_splash = 2131492927;
    public static int activity_version = 2131492928;
    public static int addpic_item = 2131492929;
    public static int consultion_popwindow = 2131492931;
    public static int dialog_protocol = 2131492948;
    public static int dialog_record = 2131492949;
    public static int ed_details_layout = 2131492950;
    public static int fragment_avss = 2131492951;
    public static int fragment_current = 2131492952;
    public static int fragment_doctor = 2131492953;
    public static int fragment_me = 2131492954;
    public static int fragment_mine = 2131492955;
    public static int fragment_monitor = 2131492956;
    public static int fragment_my_doctor = 2131492957;
    public static int fragment_npt = 2131492958;
    public static int include_pickerview_topbar = 2131492962;
    public static int include_separator = 2131492963;
    /**
     * The chat item entries form one unbroken run, from item_chat at 2131492964 to
     * item_chat_text_send at 2131492972, ordered by name. Within each audio, greet, image and text
     * pair, receive therefore comes one below send.
     */
    public static int item_chat = 2131492964;
    public static int item_chat_audio_receive = 2131492965;
    public static int item_chat_audio_send = 2131492966;
    public static int item_chat_greet_receive = 2131492967;
    public static int item_chat_greet_send = 2131492968;
    public static int item_chat_image_receive = 2131492969;
    public static int item_chat_image_send = 2131492970;
    public static int item_chat_text_receive = 2131492971;
    public static int item_chat_text_send = 2131492972;
    public static int item_doctor_rate = 2131492973;
    public static int item_medicine = 2131492974;
    public static int item_order_record = 2131492975;
    public static int item_preview_picture = 2131492976;
    public static int item_search_device = 2131492977;
    public static int item_search_doctor = 2131492978;
    public static int item_select_city = 2131492979;
    public static int layout_assess = 2131492980;
    public static int layout_basepickerview = 2131492981;
    public static int layout_health_record = 2131492982;
    public static int layout_introduction_first = 2131492983;
    public static int layout_introduction_second = 2131492984;
    public static int layout_introduction_third = 2131492985;
    public static int layout_pickerview_options = 2131492986;
    public static int layout_pickerview_time = 2131492987;
    public static int medium_tv = 2131493007;
    public static int monitorrecord_item = 2131493008;
    public static int mydoctor_head_item = 2131493041;
    public static int phone_code = 2131493048;
    public static int preivew_head = 2131493049;
    public static int small_tv = 2131493075;
    public static int synctype_dialog = 2131493078;
    public static int take_photo_window = 2131493079;
    public static int tips_dialog = 2131493080;
    public static int title_head_back = 2131493081;
    public static int view_alert = 2131493083;
    public static int view_doctor_detail_empty = 2131493084;
    public static int view_doctor_followed_empty = 2131493085;
    public static int view_load_state_footer = 2131493086;
    public static int view_permission = 2131493087;

    /**
     * This private, empty constructor only blocks creating instances and does not touch the static
     * fields.
     */
    private LayoutIds() {}
}
