/*
 * Holds integer ids as public static fields, one per named drawable, with no methods. Callers
 * simply read the fields. The fields are not final: their values are read at run time rather than
 * inlined, any assignment changes them for every later reader in the same class loader, and they
 * cannot be used as switch case labels. Within this list the values rise as the names do when
 * compared as text. They are not contiguous, though, so a new id cannot be taken as the previous
 * value plus one.
 */
package cc.rallatec.hardboiled.patient;

/**
 * Drawable resource ids.
 */
public final class DrawableResIds {
  /**
   * about_us_icon is the first name in text order and holds the smallest value here, 2131230839.
   */
  public static int about_us_icon = 2131230839;

  public static int anim_mic = 2131230840;

  public static int app_color_20do_circle = 2131230841;

  public static int audio_animation_left_list = 2131230842;

  public static int audio_animation_right_list = 2131230843;

  /**
   * background_tab holds 2131230846, three above audio_animation_right_list (2131230843). This is
   * the first of several gaps in the sequence.
   */
  public static int background_tab = 2131230846;

  public static int bg_head_oval = 2131230847;

  public static int bg_index_checked = 2131230848;

  public static int bg_index_unchecked = 2131230849;

  public static int bg_left_oval = 2131230850;

  public static int bg_line_green = 2131230851;

  public static int bg_line_red = 2131230852;

  public static int bg_oval_gray_outline = 2131230853;

  public static int bg_right_solid_oval = 2131230854;

  public static int blue_oval_background = 2131230855;

  public static int bluetooth_pic_phone = 2131230856;

  public static int bluetooth_pic_ring = 2131230857;

  /**
   * btn_add jumps to 2131230860 from bluetooth_pic_ring (2131230857).
   * btn_getverification_code_input_shape then jumps again, to 2131230865.
   */
  public static int btn_add = 2131230860;

  public static int btn_getverification_code_input_shape = 2131230865;

  public static int btn_getverification_code_uninput_shape = 2131230866;

  public static int btn_re_search = 2131230871;

  public static int btn_voliatcode_clickable = 2131230872;

  public static int btn_voliatcode_unclickable = 2131230873;

  public static int chat_pic_fail = 2131230874;

  public static int chat_pic_loading = 2131230875;

  public static int chat_shape = 2131230876;

  public static int chat_tips_shape = 2131230877;

  /**
   * conntect_fail_dialog_shape (2131230880) sorts before consultion_dialog_shape (2131230881)
   * because "conn" is lower than "cons" as text. The names are used exactly as spelled.
   */
  public static int conntect_fail_dialog_shape = 2131230880;

  public static int consultion_dialog_shape = 2131230881;

  public static int cursor = 2131230882;

  public static int doctor_btn_add = 2131230888;

  public static int doctor_btn_addpic = 2131230889;

  public static int doctor_btn_area = 2131230890;

  public static int doctor_btn_close = 2131230891;

  public static int doctor_btn_right_gray = 2131230892;

  public static int doctor_btn_right_green = 2131230893;

  public static int doctor_delete_pic = 2131230894;

  public static int doctor_detail_shape = 2131230895;

  public static int doctor_icon_asking01 = 2131230896;

  public static int doctor_icon_asking02 = 2131230897;

  public static int doctor_icon_kefu = 2131230898;

  public static int doctor_icon_nomsg = 2131230899;

  public static int doctor_icon_search = 2131230900;

  public static int doctor_icon_star = 2131230901;

  public static int doctor_star_big = 2131230902;

  public static int doctor_star_big_sel = 2131230903;

  public static int doctor_star_small = 2131230904;

  public static int doctor_star_small_sel = 2131230905;

  public static int edittext_shape = 2131230906;

  public static int feed_back_icon = 2131230907;

  public static int global_btn_back = 2131230908;

  public static int global_btn_back2 = 2131230909;

  public static int global_btn_right = 2131230910;

  public static int global_white_btn_right = 2131230911;

  public static int gray_color_20dp_circle = 2131230912;

  public static int head_doctor_default = 2131230913;

  public static int head_patient_default = 2131230914;

  public static int home_avss_shape = 2131230915;

  public static int home_btn_add = 2131230916;

  public static int home_btn_close = 2131230917;

  public static int home_chart_shape = 2131230918;

  public static int home_ehs_shape = 2131230919;

  public static int home_icon_archives = 2131230920;

  public static int home_icon_avss = 2131230921;

  public static int home_icon_battery01 = 2131230922;

  public static int home_icon_battery02 = 2131230923;

  public static int home_icon_battery03 = 2131230924;

  public static int home_icon_battery04 = 2131230925;

  public static int home_icon_battery05 = 2131230926;

  public static int home_icon_gou = 2131230927;

  public static int home_icon_npt = 2131230928;

  public static int home_icon_ring01 = 2131230929;

  public static int home_icon_ring02 = 2131230930;

  public static int home_iief_shape = 2131230931;

  public static int home_npt_shape = 2131230932;

  public static int home_startsnce_shape = 2131230933;

  /**
   * ic_launcher_background holds 2131230944, a jump of eleven from home_startsnce_shape
   * (2131230933).
   */
  public static int ic_launcher_background = 2131230944;

  public static int ic_launcher_foreground = 2131230945;

  public static int ic_volume_0 = 2131230954;

  public static int ic_volume_1 = 2131230955;

  public static int ic_volume_2 = 2131230956;

  public static int ic_volume_3 = 2131230957;

  public static int ic_volume_4 = 2131230958;

  public static int ic_volume_5 = 2131230959;

  public static int ic_volume_6 = 2131230960;

  public static int ic_volume_7 = 2131230961;

  public static int ic_volume_8 = 2131230962;

  public static int ic_volume_cancel = 2131230963;

  public static int ic_volume_wraning = 2131230964;

  public static int iief_btn_select = 2131230966;

  public static int iief_btn_select_no = 2131230967;

  public static int iief_ic_help = 2131230968;

  public static int iief_ic_score = 2131230969;

  public static int kprogresshud_spinner = 2131230970;

  public static int loading_logo = 2131230971;

  public static int loading_pic01 = 2131230972;

  public static int loading_pic02 = 2131230973;

  public static int loading_pic03 = 2131230974;

  public static int login_btn_agreemen_no = 2131230975;

  public static int login_btn_agreement = 2131230976;

  public static int login_btn_clear = 2131230977;

  /**
   * me_about_logo holds 2131230999, a gap of twenty-two after login_btn_clear (2131230977).
   */
  public static int me_about_logo = 2131230999;

  public static int me_wenzhen = 2131231000;

  public static int message_shap_chat_bg = 2131231001;

  public static int next_clickable = 2131231040;

  public static int next_unclickable = 2131231041;

  /**
   * p_seekbar_thumb_normal (2131231055) sorts before pay_btn_sel (2131231057) because the
   * underscore character is lower than "a". Placement in this list follows character codes, not
   * the visual order a reader might expect.
   */
  public static int p_seekbar_thumb_normal = 2131231055;

  public static int p_seekbar_thumb_pressed = 2131231056;

  public static int pay_btn_sel = 2131231057;

  public static int pay_btn_sel_no = 2131231058;

  public static int pay_icon_alipay = 2131231059;

  public static int pay_icon_wechat = 2131231060;

  public static int pay_selector = 2131231061;

  public static int picture_layer_progress = 2131231062;

  public static int picture_sb_thumb = 2131231063;

  public static int progress_upgrade_bg = 2131231064;

  /**
   * red_dot holds 2131231127, sixty-three above progress_upgrade_bg (2131231064), the largest gap
   * in this list.
   */
  public static int red_dot = 2131231127;

  public static int result_radius_shape = 2131231128;

  /**
   * result_radius_shape2 (2131231129) comes straight after result_radius_shape (2131231128),
   * because a name that is a prefix of another sorts first.
   */
  public static int result_radius_shape2 = 2131231129;

  public static int result_table_diver = 2131231130;

  public static int result_table_diver_v = 2131231131;

  public static int selector_main_tab_doctor = 2131231132;

  public static int selector_main_tab_mine = 2131231133;

  public static int selector_main_tab_monitor = 2131231134;

  public static int selector_main_tab_text = 2131231135;

  public static int setting_icon = 2131231136;

  public static int shape_button_gray = 2131231137;

  public static int shape_button_main = 2131231138;

  public static int shape_divider_doctor_detail = 2131231139;

  public static int shape_divider_doctor_rate = 2131231140;

  public static int shape_divider_select_city = 2131231141;

  public static int shape_hardness_remark_bg = 2131231142;

  public static int shape_session_btn_voice = 2131231143;

  public static int shape_session_btn_voice_normal = 2131231144;

  public static int shape_session_btn_voice_press = 2131231145;

  public static int sl_assess_button = 2131231146;

  public static int sl_health_record_button = 2131231147;

  /**
   * sl_health_record_button_text_color (2131231148) follows sl_health_record_button (2131231147)
   * by the same prefix rule. sl_index follows it at 2131231149.
   */
  public static int sl_health_record_button_text_color = 2131231148;

  public static int sl_index = 2131231149;

  public static int sl_pickerview_btn = 2131231150;

  public static int sl_tag = 2131231151;

  public static int sl_tag_text_color = 2131231152;

  public static int sl_white_blue_text_color = 2131231153;

  public static int small_star_select_selector = 2131231154;

  public static int star_select_selector = 2131231155;

  public static int syncdialog_selected_shape = 2131231156;

  public static int syncdialog_unselected_shape = 2131231157;

  public static int tabbar_btn01 = 2131231158;

  public static int tabbar_btn01_sel = 2131231159;

  public static int tabbar_btn02 = 2131231160;

  public static int tabbar_btn02_sel = 2131231161;

  public static int tabbar_btn03 = 2131231162;

  public static int tabbar_btn03_sel = 2131231163;

  public static int take_photo_background = 2131231164;

  public static int talk_bg_black = 2131231165;

  public static int talk_bg_gray = 2131231166;

  public static int talk_bg_white = 2131231167;

  public static int talk_btn_add = 2131231168;

  public static int talk_btn_keyboard = 2131231169;

  public static int talk_btn_voice = 2131231170;

  public static int talk_icon_red = 2131231171;

  public static int talk_voice_left01 = 2131231172;

  public static int talk_voice_left02 = 2131231173;

  public static int talk_voice_left03 = 2131231174;

  public static int talk_voice_right01 = 2131231175;

  public static int talk_voice_right02 = 2131231176;

  public static int talk_voice_right03 = 2131231177;

  public static int tips_shape = 2131231179;

  /**
   * use_help_icon holds 2131231182, the largest value here. It sits three above tips_shape
   * (2131231179), not one.
   */
  public static int use_help_icon = 2131231182;

  /**
   * Private so that no instance can be created and only the static fields are used.
   */
  private DrawableResIds() {
  }
}
