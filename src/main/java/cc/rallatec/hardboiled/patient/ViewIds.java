/*
 * Maps several hundred names to int values through public static fields, giving other code one
 * place to look up a number by name, such as ViewIds.btn_login. Nothing here computes anything:
 * the values come only from the initializers when the class is first initialized, and the private
 * constructor keeps the class from being instantiated. The numbers rise strictly as the names run
 * in character-code order, with uppercase letters before the underscore and the underscore before
 * lowercase, so no two fields share a value. Several names differ only by case, an underscore or a
 * digit, yet each holds its own distinct number.
 */
package cc.rallatec.hardboiled.patient;

/**
 * The class is final and has only a private constructor, so it holds no instance state and all
 * access goes through the static fields.
 */
public final class ViewIds {
    /**
     * None of these fields is final, so calling code reads them at run time rather than copying
     * them in as constants. An assignment to one from anywhere changes it for every later reader,
     * and none of them can be used as a switch case label.
     */
    public static int appBar = 2131296340;
    public static int avss_retangle = 2131296348;
    public static int barchart = 2131296349;
    public static int base_info_layout = 2131296351;
    public static int bt_complete = 2131296364;
    public static int bt_experience = 2131296365;
    public static int btnAudio = 2131296366;
    /**
     * btnCancel (2131296367) is distinct from tvCancel (2131297061) and tv_cancel (2131297106).
     * The three names look alike but hold three different values, so swapping one for another
     * selects a different entry.
     */
    public static int btnCancel = 2131296367;
    public static int btnSubmit = 2131296370;
    public static int btn_assess = 2131296371;
    public static int btn_close = 2131296373;
    public static int btn_getCode = 2131296375;
    public static int btn_getverification_code = 2131296376;
    public static int btn_login = 2131296377;
    /**
     * btn_sumbit is kept as spelled. Its value, 2131296378, is neither that of btnSubmit
     * (2131296370) nor that of tv_submit (2131297204).
     */
    public static int btn_sumbit = 2131296378;
    public static int cb_alipay = 2131296384;
    public static int cb_wechat = 2131296386;
    public static int center = 2131296387;
    /**
     * checkbox1 through checkbox6 are consecutive, from 2131296396 up to 2131296401. Within this
     * run checkboxN equals 2131296395 plus N; for example, checkbox4 is 2131296395 + 4 =
     * 2131296399. Nothing in the class enforces that run.
     */
    public static int checkbox1 = 2131296396;
    public static int checkbox2 = 2131296397;
    public static int checkbox3 = 2131296398;
    public static int checkbox4 = 2131296399;
    public static int checkbox5 = 2131296400;
    public static int checkbox6 = 2131296401;
    public static int clDoctor = 2131296405;
    public static int clMine = 2131296406;
    public static int clMonitor = 2131296407;
    public static int clOrderRecord = 2131296408;
    public static int cl_add = 2131296409;
    public static int cl_audio = 2131296410;
    public static int cl_greet = 2131296411;
    public static int con_phone_bg = 2131296422;
    public static int content_container = 2131296428;
    public static int continue_consultion = 2131296430;
    /**
     * day, hour, min, month and year are placed by name like every other field (2131296442,
     * 2131296557, 2131296734, 2131296736, 2131297271), so their numeric order comes from the
     * alphabet alone.
     */
    public static int day = 2131296442;
    public static int device_loading = 2131296454;
    public static int device_name = 2131296455;
    public static int device_state = 2131296456;
    public static int div_above = 2131296465;
    public static int div_gray = 2131296466;
    public static int div_head = 2131296467;
    public static int div_line_pingjia = 2131296468;
    public static int divider_div_01 = 2131296469;
    public static int divider_div_02 = 2131296470;
    public static int doctor_head_image = 2131296471;
    public static int doctor_introduce = 2131296472;
    public static int doctor_name = 2131296473;
    public static int doctor_socre = 2131296474;
    public static int doctor_workplace = 2131296475;
    public static int doctor_zhiwei = 2131296476;
    public static int ed_list = 2131296490;
    public static int edit_content = 2131296492;
    public static int edit_phone = 2131296493;
    public static int edittext_search_doctor = 2131296496;
    public static int error_msg = 2131296504;
    public static int etInput = 2131296505;
    public static int et_code = 2131296506;
    public static int et_consultion = 2131296507;
    public static int et_content = 2131296508;
    public static int et_input_disease = 2131296509;
    public static int et_input_phone_num = 2131296510;
    public static int flLoading = 2131296526;
    public static int fl_container = 2131296527;
    public static int fl_image = 2131296528;
    public static int gv_addpic = 2131296548;
    public static int head_layout = 2131296549;
    public static int hour = 2131296557;
    /**
     * The hr_ entries run without gaps from hr_age at 2131296558 to hr_weight at 2131296572:
     * fifteen values in name order.
     */
    public static int hr_age = 2131296558;
    public static int hr_birth = 2131296559;
    public static int hr_disease = 2131296560;
    public static int hr_drink = 2131296561;
    public static int hr_erection = 2131296562;
    public static int hr_height = 2131296563;
    public static int hr_marriage = 2131296564;
    public static int hr_medicine = 2131296565;
    public static int hr_morning_erection = 2131296566;
    public static int hr_name = 2131296567;
    public static int hr_operation = 2131296568;
    public static int hr_sex = 2131296569;
    public static int hr_sick_time = 2131296570;
    public static int hr_smoke = 2131296571;
    public static int hr_weight = 2131296572;
    public static int ib_add_other_disease = 2131296573;
    public static int id_loading_point_view = 2131296576;
    public static int ivAudio = 2131296589;
    public static int ivBtn = 2131296590;
    public static int ivDoctor = 2131296591;
    /**
     * ivImage (2131296593), iv_image (2131296616) and tv_image (2131297145) are three separate
     * fields. The first two names differ only in case and an underscore, so mixing them up still
     * compiles but yields a different number.
     */
    public static int ivImage = 2131296593;
    public static int ivInputClose = 2131296594;
    public static int ivLogo = 2131296595;
    public static int ivMine = 2131296596;
    public static int ivMonitor = 2131296597;
    public static int ivService = 2131296600;
    public static int iv_add = 2131296601;
    public static int iv_alipay = 2131296602;
    public static int iv_argeement = 2131296603;
    public static int iv_audio = 2131296604;
    public static int iv_audio_played = 2131296605;
    public static int iv_avator = 2131296606;
    public static int iv_battery = 2131296607;
    public static int iv_close = 2131296608;
    public static int iv_delete = 2131296609;
    public static int iv_doctor_add = 2131296610;
    public static int iv_doctor_head = 2131296611;
    public static int iv_ed = 2131296612;
    public static int iv_head = 2131296613;
    public static int iv_home_add = 2131296614;
    public static int iv_home_ring = 2131296615;
    public static int iv_image = 2131296616;
    public static int iv_loading = 2131296617;
    public static int iv_monitorrecord = 2131296618;
    public static int iv_picture = 2131296619;
    public static int iv_preview = 2131296623;
    public static int iv_preview_head = 2131296624;
    public static int iv_red = 2131296625;
    public static int iv_search_device = 2131296626;
    /**
     * iv_star1 to iv_star5 are consecutive, from 2131296627 to 2131296631. In this set the star
     * numbered k has the value 2131296626 + k; for example, iv_star3 = 2131296629.
     */
    public static int iv_star1 = 2131296627;
    public static int iv_star2 = 2131296628;
    public static int iv_star3 = 2131296629;
    public static int iv_star4 = 2131296630;
    public static int iv_star5 = 2131296631;
    /**
     * A second, separate star set follows, from 2131296632 to 2131296636, but its names sort
     * alphabetically: five 632, four 633, one 634, three 635, two 636. Unlike iv_star1 to
     * iv_star5, the value does not grow with the number word, and iv_star_two is the largest of
     * the five.
     */
    public static int iv_star_five = 2131296632;
    public static int iv_star_four = 2131296633;
    public static int iv_star_one = 2131296634;
    public static int iv_star_three = 2131296635;
    public static int iv_star_two = 2131296636;
    public static int iv_title = 2131296637;
    public static int iv_tuwen = 2131296638;
    public static int iv_wechat = 2131296639;
    public static int iv_wenzhen = 2131296640;
    /**
     * lc_home_chart and lc_home_chart2, then lc_monitorrecord and lc_monitorrecord2, take the four
     * consecutive values 2131296645 to 2131296648, with the unsuffixed name first in each pair.
     */
    public static int lc_home_chart = 2131296645;
    public static int lc_home_chart2 = 2131296646;
    public static int lc_monitorrecord = 2131296647;
    public static int lc_monitorrecord2 = 2131296648;
    /**
     * left is 2131296649, center is 2131296387 and right is 2131296879. Their numeric order, with
     * center lowest and right highest, comes from the alphabet alone.
     */
    public static int left = 2131296649;
    public static int line_separator = 2131296654;
    public static int listview_search_doctor = 2131296658;
    public static int llEmpty = 2131296659;
    public static int llService = 2131296660;
    public static int ll_about_us = 2131296661;
    public static int ll_account = 2131296662;
    public static int ll_code = 2131296663;
    public static int ll_content = 2131296664;
    public static int ll_feed_back = 2131296665;
    public static int ll_head_layout = 2131296666;
    public static int ll_money = 2131296667;
    public static int ll_monitor_layout = 2131296668;
    public static int ll_nick_name = 2131296669;
    public static int ll_num = 2131296670;
    public static int ll_phone = 2131296671;
    public static int ll_pingjia = 2131296672;
    public static int ll_push = 2131296674;
    public static int ll_setting = 2131296675;
    public static int ll_time = 2131296676;
    public static int ll_type = 2131296677;
    public static int ll_use_help = 2131296678;
    public static int ll_verify = 2131296679;
    public static int ll_wenzhen = 2131296680;
    public static int ly_background = 2131296688;
    public static int ly_chat = 2131296689;
    public static int ly_common_marks = 2131296690;
    public static int ly_common_marks2 = 2131296691;
    public static int ly_consolution_type = 2131296692;
    public static int ly_ehs = 2131296693;
    public static int ly_home_battery = 2131296694;
    public static int ly_info = 2131296695;
    public static int ly_introduce = 2131296696;
    public static int ly_noDoctor = 2131296697;
    public static int ly_pay = 2131296698;
    public static int ly_photo = 2131296699;
    public static int ly_pinjia = 2131296700;
    public static int ly_score = 2131296701;
    public static int ly_sync = 2131296702;
    public static int ly_tuwen = 2131296703;
    public static int ly_wenzhen = 2131296704;
    /**
     * min and month are only two apart (2131296734 and 2131296736), and this class has no field
     * for 2131296735.
     */
    public static int min = 2131296734;
    public static int month = 2131296736;
    public static int npt_retangle = 2131296788;
    /**
     * options1 to options3 hold 2131296808 to 2131296810. optionspicker takes the next value,
     * 2131296811, because digits sort before the letter p.
     */
    public static int options1 = 2131296808;
    public static int options2 = 2131296809;
    public static int options3 = 2131296810;
    public static int optionspicker = 2131296811;
    public static int order_info_bg = 2131296812;
    public static int outmost_container = 2131296814;
    public static int pageSide = 2131296818;
    public static int phoneCodeView = 2131296829;
    public static int pingjia_group = 2131296831;
    public static int pinjia_count = 2131296832;
    public static int preview_viewpager = 2131296837;
    /**
     * progressBar (2131296839) and progress_bar (2131296840) are neighbours in value but separate
     * fields. The uppercase B sorts before the underscore, which puts progressBar first.
     */
    public static int progressBar = 2131296839;
    public static int progress_bar = 2131296840;
    /**
     * rb_first_page, rb_second_page and rb_third_page take 2131296861 to 2131296863. Here the
     * alphabetical order happens to match first, second and third.
     */
    public static int rb_first_page = 2131296861;
    public static int rb_second_page = 2131296862;
    public static int rb_third_page = 2131296863;
    /**
     * rbtn_assess_option0 to rbtn_assess_option5 are consecutive from 2131296864, so option n is
     * 2131296864 + n within this run. For example, option3 is 2131296867. rgrp_assess comes later,
     * at 2131296878.
     */
    public static int rbtn_assess_option0 = 2131296864;
    public static int rbtn_assess_option1 = 2131296865;
    public static int rbtn_assess_option2 = 2131296866;
    public static int rbtn_assess_option3 = 2131296867;
    public static int rbtn_assess_option4 = 2131296868;
    public static int rbtn_assess_option5 = 2131296869;
    public static int rc_audio_state_image = 2131296870;
    public static int rc_audio_state_text = 2131296871;
    public static int recyclerview_preview = 2131296874;
    public static int retry_button = 2131296876;
    public static int rgrp_assess = 2131296878;
    public static int right = 2131296879;
    public static int ripple_view = 2131296883;
    public static int rlChat = 2131296884;
    public static int rlCount = 2131296885;
    public static int rlSearchDoctor = 2131296886;
    public static int rl_IIEF = 2131296887;
    public static int rl_alipay = 2131296888;
    public static int rl_chart = 2131296889;
    public static int rl_content = 2131296890;
    public static int rl_ed = 2131296891;
    public static int rl_ehs = 2131296892;
    public static int rl_iief5 = 2131296893;
    public static int rl_input_disease = 2131296894;
    public static int rl_myFile = 2131296895;
    public static int rl_pay = 2131296896;
    public static int rl_preview = 2131296897;
    public static int rl_preview_head = 2131296898;
    public static int rl_shenyuCount = 2131296899;
    public static int rl_wechat = 2131296901;
    /**
     * The rv names with a capital letter after rv run without gaps, from rvAntiandrogen at
     * 2131296909 to rvRecreational at 2131296927. rv_order_record comes right after, at
     * 2131296928, because the underscore sorts after capital letters.
     */
    public static int rvAntiandrogen = 2131296909;
    public static int rvAntidepressants = 2131296910;
    public static int rvAntihypertensive = 2131296911;
    public static int rvChat = 2131296912;
    public static int rvCity = 2131296913;
    public static int rvCurrent = 2131296914;
    public static int rvDevice = 2131296915;
    public static int rvDoctor = 2131296916;
    public static int rvDoctorRate = 2131296917;
    public static int rvFollowed = 2131296918;
    public static int rvGenital = 2131296919;
    public static int rvGlobal = 2131296920;
    public static int rvInquired = 2131296921;
    public static int rvInternalSecretion = 2131296922;
    public static int rvOperation = 2131296923;
    public static int rvOther = 2131296924;
    public static int rvProvince = 2131296925;
    public static int rvPsychological = 2131296926;
    public static int rvRecreational = 2131296927;
    public static int rv_order_record = 2131296928;
    public static int sc_push = 2131296932;
    public static int score_view = 2131296934;
    /**
     * stickList_monitorRecord is 2131296992 and the next field, svContent, is 2131296999, a jump
     * of seven with no fields between. Neighbouring names cannot be assumed to differ by one.
     */
    public static int stickList_monitorRecord = 2131296992;
    public static int svContent = 2131296999;
    public static int swipeLayout = 2131297000;
    public static int sync_tv1 = 2131297001;
    public static int sync_tv2 = 2131297002;
    public static int timepicker = 2131297036;
    public static int title_layout = 2131297041;
    public static int top_view = 2131297048;
    public static int tvAgain = 2131297058;
    public static int tvAll = 2131297059;
    public static int tvCancel = 2131297061;
    public static int tvConsultation = 2131297063;
    public static int tvContent = 2131297064;
    public static int tvCopyright = 2131297065;
    public static int tvDescribe = 2131297066;
    public static int tvDivide1 = 2131297067;
    public static int tvDivide2 = 2131297068;
    public static int tvDoctor = 2131297069;
    public static int tvDoctorCount = 2131297070;
    public static int tvEmpty = 2131297071;
    public static int tvFollowedTitle = 2131297072;
    public static int tvHint = 2131297073;
    public static int tvIcp = 2131297074;
    public static int tvInquiredTitle = 2131297075;
    public static int tvLogOff = 2131297076;
    public static int tvLogo = 2131297077;
    public static int tvMedicine = 2131297078;
    public static int tvMine = 2131297079;
    public static int tvMonitor = 2131297080;
    public static int tvMonitorSync = 2131297081;
    public static int tvNegative = 2131297082;
    public static int tvPositive = 2131297083;
    /**
     * tvProtocolPrivacy and tvProtocolUser (2131297084 and 2131297085) are a different pair from
     * tv_protocol_privacy and tv_protocol_user (2131297190 and 2131297191). The camel-case and
     * underscore spellings are not aliases for each other.
     */
    public static int tvProtocolPrivacy = 2131297084;
    public static int tvProtocolUser = 2131297085;
    public static int tvRegisterContent = 2131297086;
    public static int tvRegisterTitle = 2131297087;
    public static int tvSearch = 2131297088;
    public static int tvSearchTips = 2131297089;
    public static int tvServiceCount = 2131297090;
    public static int tvSyncAfter = 2131297091;
    public static int tvSyncBefore = 2131297092;
    public static int tvTitle = 2131297093;
    public static int tvUpgrade = 2131297094;
    public static int tvVersion = 2131297095;
    /**
     * The tv_ names start here at 2131297096, right after the last tv name with a capital letter,
     * tvVersion at 2131297095.
     */
    public static int tv_account = 2131297096;
    public static int tv_add = 2131297097;
    public static int tv_assess_time = 2131297098;
    public static int tv_assess_title = 2131297099;
    public static int tv_average_strength = 2131297101;
    public static int tv_average_strength_value = 2131297102;
    public static int tv_back = 2131297103;
    public static int tv_battary = 2131297104;
    public static int tv_boqi_duration = 2131297105;
    public static int tv_cancel = 2131297106;
    public static int tv_carema = 2131297107;
    public static int tv_city = 2131297108;
    /**
     * tv_code1 to tv_code4 are consecutive, from 2131297109 to 2131297112, so tv_codeN is
     * 2131297108 + N in this run.
     */
    public static int tv_code1 = 2131297109;
    public static int tv_code2 = 2131297110;
    public static int tv_code3 = 2131297111;
    public static int tv_code4 = 2131297112;
    public static int tv_content = 2131297113;
    public static int tv_copy = 2131297114;
    public static int tv_count = 2131297115;
    /**
     * tv_date (2131297119) follows tv_count (2131297115) with no fields for the three values
     * between them.
     */
    public static int tv_date = 2131297119;
    public static int tv_desc = 2131297120;
    public static int tv_div = 2131297121;
    public static int tv_doctor_goodAt = 2131297122;
    public static int tv_doctor_intro = 2131297123;
    public static int tv_doctor_message_count = 2131297124;
    public static int tv_doctor_name = 2131297125;
    public static int tv_duration = 2131297126;
    public static int tv_ed = 2131297127;
    public static int tv_ed_test = 2131297128;
    public static int tv_ed_time_value = 2131297129;
    public static int tv_ehs = 2131297130;
    public static int tv_ehs_shape = 2131297131;
    public static int tv_ehs_test = 2131297132;
    public static int tv_end = 2131297133;
    public static int tv_end_chat = 2131297134;
    public static int tv_exit = 2131297135;
    public static int tv_followed = 2131297137;
    public static int tv_go_chat = 2131297138;
    public static int tv_header = 2131297139;
    public static int tv_hint = 2131297140;
    public static int tv_home_disconnect = 2131297141;
    public static int tv_iief = 2131297142;
    public static int tv_iief_shape = 2131297143;
    public static int tv_iief_test = 2131297144;
    public static int tv_image = 2131297145;
    public static int tv_input_warning = 2131297146;
    public static int tv_level = 2131297147;
    /**
     * tv_line1 to tv_line4 run from 2131297148 to 2131297151 without gaps.
     */
    public static int tv_line1 = 2131297148;
    public static int tv_line2 = 2131297149;
    public static int tv_line3 = 2131297150;
    public static int tv_line4 = 2131297151;
    public static int tv_login = 2131297152;
    public static int tv_max_strength = 2131297153;
    public static int tv_message = 2131297155;
    public static int tv_mode = 2131297156;
    public static int tv_monitor_average = 2131297157;
    public static int tv_monitor_count = 2131297158;
    /**
     * tv_monitor_tvTime1 to tv_monitor_tvTime4 are 2131297159 to 2131297162, so the numbered
     * suffix and the value rise together.
     */
    public static int tv_monitor_tvTime1 = 2131297159;
    public static int tv_monitor_tvTime2 = 2131297160;
    public static int tv_monitor_tvTime3 = 2131297161;
    public static int tv_monitor_tvTime4 = 2131297162;
    public static int tv_monitor_yinsu = 2131297163;
    /**
     * tv_monitorecord_date, tv_monitorecord_type and tv_monitro_type are used as spelled. They
     * hold three distinct values, 2131297164 to 2131297166.
     */
    public static int tv_monitorecord_date = 2131297164;
    public static int tv_monitorecord_type = 2131297165;
    public static int tv_monitro_type = 2131297166;
    public static int tv_morePackagePrice = 2131297167;
    public static int tv_myfile = 2131297168;
    public static int tv_name = 2131297169;
    public static int tv_next = 2131297170;
    public static int tv_nick = 2131297171;
    public static int tv_npt = 2131297172;
    public static int tv_num = 2131297173;
    public static int tv_onePackagePrice = 2131297174;
    public static int tv_order_money = 2131297175;
    public static int tv_order_num = 2131297176;
    public static int tv_order_time = 2131297177;
    public static int tv_order_type = 2131297178;
    public static int tv_package_price = 2131297179;
    public static int tv_pay_cancel = 2131297180;
    public static int tv_pay_now = 2131297181;
    public static int tv_phone = 2131297182;
    public static int tv_phone_head = 2131297183;
    public static int tv_pingjia = 2131297184;
    public static int tv_place_name = 2131297185;
    public static int tv_position = 2131297186;
    public static int tv_price = 2131297187;
    public static int tv_price_pay = 2131297188;
    public static int tv_protocol_privacy = 2131297190;
    public static int tv_protocol_user = 2131297191;
    public static int tv_record = 2131297192;
    public static int tv_score = 2131297193;
    public static int tv_score_hint = 2131297194;
    public static int tv_send = 2131297196;
    public static int tv_shiji = 2131297197;
    public static int tv_star = 2131297198;
    public static int tv_start_end_time = 2131297199;
    public static int tv_start_end_time_value = 2131297200;
    public static int tv_status = 2131297201;
    public static int tv_strength_duration = 2131297202;
    public static int tv_strength_duration_value = 2131297203;
    public static int tv_submit = 2131297204;
    public static int tv_sure = 2131297205;
    public static int tv_sure_npt = 2131297206;
    public static int tv_text = 2131297207;
    public static int tv_time = 2131297208;
    public static int tv_time_end = 2131297209;
    public static int tv_tips = 2131297210;
    public static int tv_title = 2131297211;
    public static int tv_top_tips = 2131297212;
    public static int tv_tuwen = 2131297214;
    public static int tv_tuwen_price = 2131297215;
    public static int tv_username = 2131297216;
    public static int tv_userphone = 2131297217;
    public static int tv_welcome = 2131297218;
    public static int tv_wenzhen = 2131297219;
    /**
     * tv_workPlace (2131297220) and tv_workplace (2131297221) differ only in the case of one
     * letter. Java treats them as separate fields, and the capital P sorts first, giving it the
     * lower value.
     */
    public static int tv_workPlace = 2131297220;
    public static int tv_workplace = 2131297221;
    public static int tv_xiangce = 2131297222;
    /**
     * tv_zhiwei and tv_zhiwei1 are 2131297223 and 2131297224, both separate from doctor_zhiwei at
     * 2131296476.
     */
    public static int tv_zhiwei = 2131297223;
    public static int tv_zhiwei1 = 2131297224;
    public static int txtToastMessage = 2131297225;
    /**
     * v1 to v4 hold 2131297235 to 2131297238. v1 sits ten above txtToastMessage at 2131297225,
     * with no fields in between.
     */
    public static int v1 = 2131297235;
    public static int v2 = 2131297236;
    public static int v3 = 2131297237;
    public static int v4 = 2131297238;
    public static int viewBg = 2131297241;
    public static int viewStatusBar = 2131297243;
    /**
     * view_divider, view_divider2 and view_divider3 are 2131297244 to 2131297246. viewStatusBar,
     * just before them, sorts first because the capital S comes before the underscore.
     */
    public static int view_divider = 2131297244;
    public static int view_divider2 = 2131297245;
    public static int view_divider3 = 2131297246;
    public static int viewpager_assess = 2131297253;
    public static int viewpager_doctor = 2131297254;
    public static int viewpager_syncdata = 2131297255;
    public static int vp_introduction = 2131297258;
    public static int webView = 2131297259;
    public static int webview_me = 2131297260;
    /**
     * year holds 2131297271, the largest value in this class, so every value here lies between
     * appBar's 2131296340 and 2131297271.
     */
    public static int year = 2131297271;

    /**
     * The only constructor is private and empty. It keeps any instance from being made and runs no
     * code that touches the static fields.
     */
    private ViewIds() {}
}
