/*
 * Holds a fixed table of named int constants and nothing else. Each public static final field ties
 * one color name to one literal int, and other code reads these fields instead of writing the
 * numbers out. There are no methods, no mutable state and no call order to respect; callers depend
 * only on the names and values. Every field is a compile-time constant, so the Java compiler
 * copies its value into each class that reads it. A caller compiled against an older copy
 * therefore keeps the older number until it is rebuilt, and the fields can serve as switch case
 * labels.
 */
package com.lorvelix.fit.uicommon;

/**
 * Declared final, so it cannot be subclassed. No constructor is written, so the compiler supplies
 * a public no-argument one, but an instance carries no fields of its own and offers nothing beyond
 * the static fields. All 472 fields are positive ints from 2131623936 to 2131624420, well under
 * Integer.MAX_VALUE, so none of them overflows or turns negative when compared or widened to long.
 */
public final class R$color
{
  /**
   * Fields are listed by name in character-code order, not by value. This first entry holds
   * 2131624387, which opens the highest run of values, while accent_material_dark a few entries
   * down holds 2131623944. Listing position says nothing about numeric order.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 2131624387;
  public static final int abc_background_cache_hint_selector_material_light = 2131624388;
  public static final int abc_btn_colored_borderless_text_material = 2131624389;
  public static final int abc_btn_colored_text_material = 2131624390;
  public static final int abc_color_highlight_material = 2131624391;
  public static final int abc_hint_foreground_material_dark = 2131624392;
  public static final int abc_hint_foreground_material_light = 2131624393;
  /**
   * Holds 2131623940, far below its alphabetical neighbours at 2131624392 and 2131624394. Runs of
   * values interleave throughout the class, so fields that sit together here need not have nearby
   * values.
   */
  public static final int abc_input_method_navigation_guard = 2131623940;
  public static final int abc_primary_text_disable_only_material_dark = 2131624394;
  public static final int abc_primary_text_disable_only_material_light = 2131624395;
  public static final int abc_primary_text_material_dark = 2131624396;
  public static final int abc_primary_text_material_light = 2131624397;
  public static final int abc_search_url_text = 2131624398;
  /**
   * These three hold 2131623941, 2131623942 and 2131623943, consecutive with each other.
   * abc_search_url_text just above them holds 2131624398, so a shared name prefix does not imply
   * neighbouring values.
   */
  public static final int abc_search_url_text_normal = 2131623941;
  public static final int abc_search_url_text_pressed = 2131623942;
  public static final int abc_search_url_text_selected = 2131623943;
  public static final int abc_secondary_text_material_dark = 2131624399;
  public static final int abc_secondary_text_material_light = 2131624400;
  /**
   * The six abc_tint_ fields hold 2131624401 through 2131624406, in the same high run as the abc_
   * selector fields above.
   */
  public static final int abc_tint_btn_checkable = 2131624401;
  public static final int abc_tint_default = 2131624402;
  public static final int abc_tint_edittext = 2131624403;
  public static final int abc_tint_seek_thumb = 2131624404;
  public static final int abc_tint_spinner = 2131624405;
  public static final int abc_tint_switch_track = 2131624406;
  /**
   * From here the values return to the low run and rise by one per field, from 2131623944 here up
   * to button_material_light at 2131623972.
   */
  public static final int accent_material_dark = 2131623944;
  public static final int accent_material_light = 2131623945;
  public static final int background_floating_material_dark = 2131623946;
  public static final int background_floating_material_light = 2131623947;
  public static final int background_material_dark = 2131623948;
  public static final int background_material_light = 2131623949;
  /**
   * These four are independent constants. Nothing in this class links a default entry to its
   * pressed counterpart except the names, so code that switches states must pick each field
   * explicitly.
   */
  public static final int base_end_color_default = 2131623950;
  public static final int base_end_color_pressed = 2131623951;
  public static final int base_start_color_default = 2131623952;
  public static final int base_start_color_pressed = 2131623953;
  public static final int bg_deep = 2131623954;
  public static final int bg_gray = 2131623955;
  public static final int bg_guide = 2131623956;
  public static final int bg_main = 2131623957;
  public static final int bg_menu = 2131623958;
  public static final int bg_pressed = 2131623959;
  public static final int bg_white = 2131623960;
  public static final int bill_tableview_text_color = 2131623961;
  /**
   * black holds 2131623962 and blue holds 2131623964, a step of two. Adding one to a field's value
   * does not give the next field's value, so ids cannot be stepped through by arithmetic.
   */
  public static final int black = 2131623962;
  public static final int blue = 2131623964;
  public static final int bright_foreground_disabled_material_dark = 2131623965;
  public static final int bright_foreground_disabled_material_light = 2131623966;
  public static final int bright_foreground_inverse_material_dark = 2131623967;
  public static final int bright_foreground_inverse_material_light = 2131623968;
  public static final int bright_foreground_material_dark = 2131623969;
  public static final int bright_foreground_material_light = 2131623970;
  public static final int button_material_dark = 2131623971;
  public static final int button_material_light = 2131623972;
  /**
   * The run jumps here from 2131623972 to 2131623975, another place where neighbouring fields are
   * not numerically adjacent.
   */
  public static final int cardview_dark_background = 2131623975;
  public static final int cardview_light_background = 2131623976;
  public static final int cardview_shadow_end_color = 2131623977;
  public static final int cardview_shadow_start_color = 2131623978;
  /**
   * colorPrimary and colorPrimaryDark sort ahead of the color_ fields because an uppercase letter
   * has a lower character code than the underscore.
   */
  public static final int colorPrimary = 2131623979;
  public static final int colorPrimaryDark = 2131623980;
  /**
   * From here through coloraccent, each field is exactly one above the previous one, from
   * 2131623981 up to 2131624130. For example color_error, 119 fields after this one, holds
   * 2131623981 + 119 = 2131624100.
   */
  public static final int color_006048 = 2131623981;
  public static final int color_007054 = 2131623982;
  public static final int color_008ddc = 2131623983;
  public static final int color_00b88a = 2131623984;
  public static final int color_00c202 = 2131623985;
  public static final int color_010101 = 2131623986;
  public static final int color_0c313131 = 2131623987;
  public static final int color_10000000 = 2131623988;
  public static final int color_14242426 = 2131623989;
  public static final int color_157efb = 2131623990;
  public static final int color_16ad77 = 2131623991;
  public static final int color_1affffff = 2131623992;
  public static final int color_212121 = 2131623993;
  public static final int color_218962 = 2131623994;
  public static final int color_2371c7 = 2131623995;
  public static final int color_242526 = 2131623996;
  public static final int color_28ffd208 = 2131623997;
  public static final int color_2ac77d = 2131623998;
  public static final int color_2d2d2d = 2131623999;
  public static final int color_2e2e2e = 2131624000;
  public static final int color_2f2e3d = 2131624001;
  public static final int color_303f9f = 2131624002;
  public static final int color_313131 = 2131624003;
  public static final int color_323232 = 2131624004;
  public static final int color_33000000 = 2131624005;
  public static final int color_33ffffff = 2131624006;
  public static final int color_343434 = 2131624007;
  public static final int color_373649 = 2131624008;
  public static final int color_3a3b3c = 2131624009;
  public static final int color_3b3b3b = 2131624010;
  public static final int color_3e9cad = 2131624011;
  public static final int color_3f3f3f = 2131624012;
  public static final int color_3f51b5 = 2131624013;
  public static final int color_434343 = 2131624014;
  public static final int color_43bbeb = 2131624015;
  public static final int color_44cee4 = 2131624016;
  public static final int color_44d8e3 = 2131624017;
  public static final int color_464646 = 2131624018;
  public static final int color_484848 = 2131624019;
  public static final int color_494949 = 2131624020;
  public static final int color_4a4a4a = 2131624021;
  public static final int color_4a90e2 = 2131624022;
  /**
   * Every value is written out literally, not computed from position. Inserting a new field by
   * name in the middle of this block renumbers nothing, but the new value must be chosen by hand.
   */
  public static final int color_4d000000 = 2131624023;
  public static final int color_4d3b3b3b = 2131624024;
  public static final int color_4d4d4d = 2131624025;
  public static final int color_4dffffff = 2131624026;
  public static final int color_4f5052 = 2131624027;
  public static final int color_57e2ed = 2131624028;
  public static final int color_626262 = 2131624029;
  public static final int color_62d486 = 2131624030;
  public static final int color_666666 = 2131624031;
  public static final int color_66ffffff = 2131624032;
  public static final int color_6ac336 = 2131624033;
  public static final int color_6c6c6c = 2131624034;
  public static final int color_6f6f6f = 2131624035;
  public static final int color_70b24d = 2131624036;
  public static final int color_7abac3 = 2131624037;
  public static final int color_7b8e94 = 2131624038;
  public static final int color_7d63da = 2131624039;
  public static final int color_7fc5d0 = 2131624040;
  public static final int color_80000000 = 2131624041;
  public static final int color_80f9c614 = 2131624042;
  public static final int color_80ffffff = 2131624043;
  public static final int color_828282 = 2131624044;
  public static final int color_888b8c = 2131624045;
  public static final int color_8a000000 = 2131624046;
  public static final int color_8b572a = 2131624047;
  public static final int color_8c8c8c = 2131624048;
  public static final int color_8dbd61 = 2131624049;
  public static final int color_929292 = 2131624050;
  public static final int color_959899 = 2131624051;
  public static final int color_95e3f0 = 2131624052;
  public static final int color_9867cc = 2131624053;
  public static final int color_99000000 = 2131624054;
  public static final int color_99ffffff = 2131624055;
  public static final int color_9f5fb9 = 2131624056;
  public static final int color_a6a5a1 = 2131624057;
  public static final int color_a935e6 = 2131624058;
  public static final int color_acaeae = 2131624059;
  public static final int color_b0000000 = 2131624060;
  public static final int color_b1b4bf = 2131624061;
  public static final int color_b2000000 = 2131624062;
  public static final int color_b2b2b2 = 2131624063;
  public static final int color_b3000000 = 2131624064;
  public static final int color_bbbbbb = 2131624065;
  public static final int color_bebebe = 2131624066;
  public static final int color_c03b3b3b = 2131624067;
  public static final int color_c18300 = 2131624068;
  public static final int color_c3c5c5 = 2131624069;
  public static final int color_c75252 = 2131624070;
  public static final int color_c8c8c8 = 2131624071;
  public static final int color_cc313131 = 2131624072;
  public static final int color_d5e3e4 = 2131624073;
  public static final int color_d8d8d8 = 2131624074;
  public static final int color_d9d9d9 = 2131624075;
  public static final int color_db8d41 = 2131624076;
  public static final int color_db8e6a = 2131624077;
  public static final int color_db9500 = 2131624078;
  public static final int color_dbb76a = 2131624079;
  public static final int color_dcad51 = 2131624080;
  public static final int color_dd9901 = 2131624081;
  public static final int color_dddddd = 2131624082;
  public static final int color_de000000 = 2131624083;
  public static final int color_dec56b = 2131624084;
  public static final int color_df001b = 2131624085;
  public static final int color_e0b438 = 2131624086;
  public static final int color_e4e4e5 = 2131624087;
  public static final int color_e5000000 = 2131624088;
  public static final int color_e6000000 = 2131624089;
  public static final int color_e6e6e6 = 2131624090;
  public static final int color_e74824 = 2131624091;
  public static final int color_e7e7e7 = 2131624092;
  /**
   * color_e80621 and color_e80622 are separate constants, 2131624093 and 2131624094. Their names
   * differ by one character, so a typo in a caller silently selects the other entry instead of
   * failing to compile.
   */
  public static final int color_e80621 = 2131624093;
  public static final int color_e80622 = 2131624094;
  public static final int color_e9e9e9 = 2131624095;
  public static final int color_ebe6ca = 2131624096;
  public static final int color_ebebeb = 2131624097;
  public static final int color_eed479 = 2131624098;
  public static final int color_efb70d = 2131624099;
  /**
   * color_error sorts between color_efb70d and color_f49e7f, and its value 2131624100 sits between
   * theirs, because this block is consecutive.
   */
  public static final int color_error = 2131624100;
  public static final int color_f49e7f = 2131624101;
  public static final int color_f53636 = 2131624102;
  public static final int color_f5ab0f = 2131624103;
  public static final int color_f7e8b3 = 2131624104;
  public static final int color_f7f7f7 = 2131624105;
  public static final int color_f8f8f8 = 2131624106;
  public static final int color_f99629 = 2131624107;
  public static final int color_f9c614 = 2131624108;
  public static final int color_fa3508 = 2131624109;
  public static final int color_fa665e = 2131624110;
  public static final int color_fa79b9c3 = 2131624111;
  public static final int color_fac700 = 2131624112;
  public static final int color_fad58b6e = 2131624113;
  public static final int color_fadec46a = 2131624114;
  public static final int color_ff359ff2 = 2131624115;
  public static final int color_ff4081 = 2131624116;
  public static final int color_ff5630 = 2131624117;
  public static final int color_ff6a49 = 2131624118;
  public static final int color_ff9f85 = 2131624119;
  public static final int color_ffa155 = 2131624120;
  public static final int color_ffd208 = 2131624121;
  public static final int color_ffdc00 = 2131624122;
  public static final int color_ffe978 = 2131624123;
  public static final int color_ffeea4 = 2131624124;
  /**
   * color_login, color_right, color_tip, color_title_bg and color_txt_tip continue the same run at
   * 2131624125 through 2131624129, and coloraccent closes it at 2131624130.
   */
  public static final int color_login = 2131624125;
  public static final int color_right = 2131624126;
  public static final int color_tip = 2131624127;
  public static final int color_title_bg = 2131624128;
  public static final int color_txt_tip = 2131624129;
  public static final int coloraccent = 2131624130;
  /**
   * The common_ fields continue one step at a time from 2131624131 to 2131624149, then the
   * counter_ fields run on to 2131624152.
   */
  public static final int common_bg = 2131624131;
  public static final int common_bg_bright = 2131624132;
  public static final int common_bg_line = 2131624133;
  public static final int common_bg_transparent = 2131624134;
  public static final int common_enable_gray = 2131624135;
  public static final int common_list_header_bg = 2131624136;
  public static final int common_main_black = 2131624137;
  public static final int common_main_color = 2131624138;
  public static final int common_main_color_blue = 2131624139;
  public static final int common_main_color_red = 2131624140;
  public static final int common_main_dark_color = 2131624141;
  public static final int common_main_dark_color_blue = 2131624142;
  public static final int common_main_dark_color_red = 2131624143;
  public static final int common_main_gray = 2131624144;
  public static final int common_main_gray_1 = 2131624145;
  public static final int common_main_gray_2 = 2131624146;
  public static final int common_main_white = 2131624147;
  public static final int common_title_bg = 2131624148;
  public static final int common_title_txt = 2131624149;
  public static final int counter_grid_bg = 2131624150;
  public static final int counter_item_text_disable = 2131624151;
  public static final int counter_item_text_normal = 2131624152;
  /**
   * default_disabled holds 2131623936, the smallest value in the class. Together with
   * default_normal, default_pressed, notification_action_color_filter,
   * abc_input_method_navigation_guard and the three abc_search_url_ state fields, it fills
   * 2131623936 through 2131623943, though these eight fields are scattered alphabetically.
   */
  public static final int default_disabled = 2131623936;
  public static final int default_normal = 2131623937;
  public static final int default_pressed = 2131623938;
  /**
   * This field continues the counter_ run at 2131624153. design_error just below jumps to
   * 2131624407 in the high run, and the design_fab_ fields then resume at 2131624154.
   */
  public static final int design_bottom_navigation_shadow_color = 2131624153;
  public static final int design_error = 2131624407;
  public static final int design_fab_shadow_end_color = 2131624154;
  public static final int design_fab_shadow_mid_color = 2131624155;
  public static final int design_fab_shadow_start_color = 2131624156;
  public static final int design_fab_stroke_end_inner_color = 2131624157;
  public static final int design_fab_stroke_end_outer_color = 2131624158;
  public static final int design_fab_stroke_top_inner_color = 2131624159;
  public static final int design_fab_stroke_top_outer_color = 2131624160;
  public static final int design_snackbar_background_color = 2131624161;
  /**
   * design_tint_password_toggle holds 2131624408, in the high run, unlike the design_ fields
   * around it.
   */
  public static final int design_tint_password_toggle = 2131624408;
  public static final int dim_foreground_disabled_material_dark = 2131624162;
  public static final int dim_foreground_disabled_material_light = 2131624163;
  public static final int dim_foreground_material_dark = 2131624164;
  public static final int dim_foreground_material_light = 2131624165;
  public static final int divider_common = 2131624166;
  public static final int error_color_material = 2131624167;
  public static final int exit_bg_active = 2131624168;
  public static final int foreground_material_dark = 2131624169;
  public static final int foreground_material_light = 2131624170;
  public static final int gray = 2131624171;
  public static final int highlighted_text_material_dark = 2131624172;
  public static final int highlighted_text_material_light = 2131624173;
  public static final int hint = 2131624174;
  public static final int hyperlinks_second = 2131624175;
  /**
   * The jdpay_ fields run from 2131624176 to 2131624203. The one exception is
   * jdpay_cp_text_main_color at 2131624409, which sits in the high run even though it lies in the
   * middle of this block by name.
   */
  public static final int jdpay_background_combination_promotion_top = 2131624176;
  public static final int jdpay_bg_content = 2131624177;
  public static final int jdpay_combination_promotion = 2131624178;
  public static final int jdpay_counter_main_color = 2131624179;
  public static final int jdpay_cp_text_main_color = 2131624409;
  public static final int jdpay_fail_red = 2131624180;
  public static final int jdpay_free_activity_backgroup = 2131624181;
  public static final int jdpay_free_check_text = 2131624182;
  public static final int jdpay_key_bg = 2131624183;
  public static final int jdpay_key_light_bg = 2131624184;
  public static final int jdpay_key_text = 2131624185;
  public static final int jdpay_line_divide = 2131624186;
  public static final int jdpay_loading_text_color = 2131624187;
  public static final int jdpay_new_user_create_success = 2131624188;
  public static final int jdpay_option_press = 2131624189;
  public static final int jdpay_pay_combination_by_installment = 2131624190;
  public static final int jdpay_security_keyboard_devider = 2131624191;
  public static final int jdpay_sms_check_bg = 2131624192;
  public static final int jdpay_sms_check_txt = 2131624193;
  public static final int jdpay_sms_main_txt = 2131624194;
  public static final int jdpay_success_green = 2131624195;
  public static final int jdpay_success_laber_txt = 2131624196;
  public static final int jdpay_text_color_combination_change_channel = 2131624197;
  public static final int jdpay_text_color_combination_promotion_top = 2131624198;
  public static final int jdpay_txt_duration_common = 2131624199;
  public static final int jdpay_txt_main = 2131624200;
  public static final int jdpay_txt_secondary = 2131624201;
  public static final int jdpay_txt_use_desc = 2131624202;
  public static final int jdpay_webview_progress_bg = 2131624203;
  /**
   * layout_bg_drawer holds 2131624211, eight above jdpay_webview_progress_bg at 2131624203. No
   * field listed here holds the values between them.
   */
  public static final int layout_bg_drawer = 2131624211;
  public static final int layout_bg_drawer_item = 2131624212;
  public static final int light = 2131624213;
  public static final int line_divide = 2131624214;
  public static final int line_normal = 2131624215;
  public static final int line_pressed = 2131624216;
  public static final int line_transefer = 2131624217;
  public static final int listview_divider = 2131624218;
  /**
   * The material_ names sort as text, so material_grey_50 falls between material_grey_300 and
   * material_grey_600. Their values follow that listing order, from 2131624220 to 2131624231.
   */
  public static final int material_blue_grey_800 = 2131624220;
  public static final int material_blue_grey_900 = 2131624221;
  public static final int material_blue_grey_950 = 2131624222;
  public static final int material_deep_teal_200 = 2131624223;
  public static final int material_deep_teal_500 = 2131624224;
  public static final int material_grey_100 = 2131624225;
  public static final int material_grey_300 = 2131624226;
  public static final int material_grey_50 = 2131624227;
  public static final int material_grey_600 = 2131624228;
  public static final int material_grey_800 = 2131624229;
  public static final int material_grey_850 = 2131624230;
  public static final int material_grey_900 = 2131624231;
  public static final int menu_bg_normal = 2131624232;
  public static final int menu_line = 2131624233;
  public static final int menu_state_red_normal = 2131624234;
  public static final int menu_state_red_pressed = 2131624235;
  public static final int menu_txt_normal = 2131624236;
  public static final int menu_txt_selected = 2131624237;
  /**
   * Holds 2131623939, in the low run next to the default_ fields, while the notification_ fields
   * below it hold 2131624238 and 2131624239.
   */
  public static final int notification_action_color_filter = 2131623939;
  public static final int notification_icon_bg_color = 2131624238;
  public static final int notification_material_background_media_default_color = 2131624239;
  public static final int page_indicator_dot_focused = 2131624240;
  public static final int page_indicator_dot_normal = 2131624241;
  /**
   * The pay_ fields run from 2131624242 to 2131624255 in listing order. They are distinct from the
   * similarly named jdpay_ fields, for example pay_bg_content at 2131624242 versus
   * jdpay_bg_content at 2131624177.
   */
  public static final int pay_bg_content = 2131624242;
  public static final int pay_bg_list_pressed = 2131624243;
  public static final int pay_bg_main = 2131624244;
  public static final int pay_bg_message = 2131624245;
  public static final int pay_main_line = 2131624246;
  public static final int pay_main_normal = 2131624247;
  public static final int pay_txt_amount = 2131624248;
  public static final int pay_txt_hint = 2131624249;
  public static final int pay_txt_link = 2131624250;
  public static final int pay_txt_main = 2131624251;
  public static final int pay_txt_second = 2131624252;
  public static final int pay_txt_title = 2131624253;
  public static final int pay_txt_title_unenable = 2131624254;
  public static final int pay_txt_unenable = 2131624255;
  public static final int possible_result_points = 2131624256;
  public static final int primary_dark_material_dark = 2131624257;
  public static final int primary_dark_material_light = 2131624258;
  public static final int primary_material_dark = 2131624259;
  public static final int primary_material_light = 2131624260;
  public static final int primary_text_default_material_dark = 2131624261;
  public static final int primary_text_default_material_light = 2131624262;
  public static final int primary_text_disabled_material_dark = 2131624263;
  public static final int primary_text_disabled_material_light = 2131624264;
  public static final int red = 2131624265;
  public static final int result_view = 2131624266;
  public static final int ripple_material_dark = 2131624267;
  public static final int ripple_material_light = 2131624268;
  public static final int rounded_container_border = 2131624269;
  public static final int scan_order_txt = 2131624270;
  public static final int secondary_text_default_material_dark = 2131624271;
  public static final int secondary_text_default_material_light = 2131624272;
  public static final int secondary_text_disabled_material_dark = 2131624273;
  public static final int secondary_text_disabled_material_light = 2131624274;
  public static final int security_realname_bg = 2131624275;
  public static final int setHead = 2131624276;
  public static final int status_bar_bg = 2131624277;
  public static final int switch_thumb_disabled_material_dark = 2131624278;
  public static final int switch_thumb_disabled_material_light = 2131624279;
  /**
   * switch_thumb_material_dark and switch_thumb_material_light hold 2131624411 and 2131624412 in
   * the high run. The other switch_thumb_ fields around them stay in the ordinary run at
   * 2131624278 through 2131624281.
   */
  public static final int switch_thumb_material_dark = 2131624411;
  public static final int switch_thumb_material_light = 2131624412;
  public static final int switch_thumb_normal_material_dark = 2131624280;
  public static final int switch_thumb_normal_material_light = 2131624281;
  public static final int tab_bar_textcolor_active = 2131624282;
  public static final int tab_bar_textcolor_normal = 2131624283;
  public static final int tableview_item_des_color = 2131624284;
  public static final int tableview_item_title_color = 2131624285;
  public static final int tabview_text = 2131624286;
  public static final int text_color_default = 2131624287;
  public static final int text_color_pressed = 2131624288;
  public static final int tip_bottom_line = 2131624289;
  public static final int tooltip_background_dark = 2131624290;
  public static final int tooltip_background_light = 2131624291;
  /**
   * The transparent_ fields are nine independent constants from 2131624292 to 2131624300. Picking
   * one by name does not relate it to any other.
   */
  public static final int transparent = 2131624292;
  public static final int transparent_background = 2131624293;
  public static final int transparent_black = 2131624294;
  public static final int transparent_black_deep = 2131624295;
  public static final int transparent_black_light = 2131624296;
  public static final int transparent_black_light1 = 2131624297;
  public static final int transparent_five_black = 2131624298;
  public static final int transparent_white = 2131624299;
  public static final int transparent_white_half = 2131624300;
  /**
   * The txt_ fields run from 2131624301 to 2131624318. They are separate from the pay_txt_ and
   * jdpay_txt_ fields, even where the suffixes match, such as txt_main at 2131624308 versus
   * pay_txt_main at 2131624251.
   */
  public static final int txt_amount = 2131624301;
  public static final int txt_disable = 2131624302;
  public static final int txt_first_title = 2131624303;
  public static final int txt_highlight = 2131624304;
  public static final int txt_hyperlinks = 2131624305;
  public static final int txt_income = 2131624306;
  public static final int txt_kuang_edit = 2131624307;
  public static final int txt_main = 2131624308;
  public static final int txt_main_normal = 2131624309;
  public static final int txt_main_pressed = 2131624310;
  public static final int txt_outlay = 2131624311;
  public static final int txt_secondary = 2131624312;
  public static final int txt_title = 2131624313;
  public static final int txt_title_light = 2131624314;
  public static final int txt_title_transfer = 2131624315;
  public static final int txt_title_weak = 2131624316;
  public static final int txt_warnning = 2131624317;
  public static final int txt_white = 2131624318;
  /**
   * The upsdk_ fields hold 2131624319 through 2131624322, consecutive in listing order.
   */
  public static final int upsdk_black = 2131624319;
  public static final int upsdk_blue_text_007dff = 2131624320;
  public static final int upsdk_category_button_select_pressed = 2131624321;
  public static final int upsdk_white = 2131624322;
  public static final int viewfinder_frame = 2131624323;
  public static final int viewfinder_laser = 2131624324;
  public static final int viewfinder_mask = 2131624325;
  /**
   * weak, welcome and white step by one from 2131624326 to 2131624328. wpay then holds 2131624330,
   * skipping a value.
   */
  public static final int weak = 2131624326;
  public static final int welcome = 2131624327;
  public static final int white = 2131624328;
  public static final int wpay = 2131624330;
  /**
   * The ysf_ fields in the ordinary run go from 2131624331 here to ysf_window_background at
   * 2131624386. The selector and state-list ysf_ fields instead take 2131624413 through
   * 2131624420.
   */
  public static final int ysf_black = 2131624331;
  public static final int ysf_black_222222 = 2131624332;
  public static final int ysf_black_2b2b2b = 2131624333;
  public static final int ysf_black_30000000 = 2131624334;
  public static final int ysf_black_333333 = 2131624335;
  public static final int ysf_black_80000000 = 2131624336;
  public static final int ysf_black_b3000000 = 2131624337;
  public static final int ysf_blue_5092e1 = 2131624338;
  /**
   * Java names are case-sensitive, so the mixed-case ysf_ names must be written exactly as
   * declared. ysf_blue_529DF9 sorts after ysf_blue_5092e1 because the digit 2 follows the digit 0.
   */
  public static final int ysf_blue_529DF9 = 2131624339;
  public static final int ysf_blue_5e94e2 = 2131624340;
  public static final int ysf_blue_61a7ea = 2131624341;
  public static final int ysf_blue_81d4fa = 2131624342;
  public static final int ysf_blue_bbd6f5 = 2131624343;
  /**
   * These two hold 2131624413 and 2131624414, in the high run, while their ysf_ neighbours hold
   * ordinary-run values such as 2131624343 and 2131624344.
   */
  public static final int ysf_bot_logistic_text_color_selector = 2131624413;
  public static final int ysf_bot_logistic_time_color_selector = 2131624414;
  public static final int ysf_btn_common_text_color_selector = 2131624415;
  public static final int ysf_button_color_state_list = 2131624416;
  public static final int ysf_edit_text_border_default = 2131624344;
  public static final int ysf_evaluation_dialog_select_text_selector = 2131624417;
  public static final int ysf_grey_555555 = 2131624345;
  public static final int ysf_grey_666666 = 2131624346;
  public static final int ysf_grey_76838F = 2131624347;
  /**
   * ysf_grey_9976838F and ysf_grey_76838F are unrelated constants, 2131624348 and 2131624347. The
   * longer name is not derived from the shorter one in any way the code expresses.
   */
  public static final int ysf_grey_9976838F = 2131624348;
  public static final int ysf_grey_999999 = 2131624349;
  public static final int ysf_grey_DDDDDD = 2131624350;
  public static final int ysf_grey_EFEFEF = 2131624351;
  public static final int ysf_grey_F9F9F9 = 2131624352;
  public static final int ysf_grey_b3b3b3 = 2131624353;
  public static final int ysf_grey_c5c4c4 = 2131624354;
  public static final int ysf_grey_cccccc = 2131624355;
  public static final int ysf_grey_d9d9d9 = 2131624356;
  public static final int ysf_grey_dbdbdb = 2131624357;
  public static final int ysf_grey_e0e0e0 = 2131624358;
  public static final int ysf_grey_e4e4e4 = 2131624359;
  public static final int ysf_grey_e6e6e6 = 2131624360;
  public static final int ysf_grey_eaeaea = 2131624361;
  public static final int ysf_grey_f1f1f1 = 2131624362;
  public static final int ysf_grey_f3f3f3 = 2131624363;
  /**
   * ysf_grey_f7f7f7 holds 2131624364, a different value from color_f7f7f7 at 2131624105. Names
   * with the same suffix under different prefixes refer to separate entries.
   */
  public static final int ysf_grey_f7f7f7 = 2131624364;
  public static final int ysf_grey_fafafa = 2131624365;
  public static final int ysf_grey_pressed = 2131624366;
  public static final int ysf_input_panel_text_757572 = 2131624367;
  public static final int ysf_notification_bg = 2131624368;
  public static final int ysf_notification_text = 2131624369;
  public static final int ysf_picker_unselected_color = 2131624370;
  public static final int ysf_play_audio_mode_background = 2131624371;
  public static final int ysf_recording_background_color = 2131624372;
  public static final int ysf_red_9d3b39 = 2131624373;
  public static final int ysf_red_e64340 = 2131624374;
  public static final int ysf_red_f25058 = 2131624375;
  public static final int ysf_robot_evaluate_text_selector = 2131624418;
  public static final int ysf_text_link_color_blue = 2131624376;
  public static final int ysf_theme_color_disabled = 2131624377;
  public static final int ysf_theme_color_normal = 2131624378;
  public static final int ysf_theme_color_pressed = 2131624379;
  public static final int ysf_tips_background_fff9e2 = 2131624380;
  public static final int ysf_tips_text_c08722 = 2131624381;
  /**
   * These two selector fields hold 2131624419 and 2131624420. The latter is the largest value in
   * the class, although it is not the last field listed.
   */
  public static final int ysf_title_bar_text_color_dark_selector = 2131624419;
  public static final int ysf_title_bar_text_color_light_selector = 2131624420;
  public static final int ysf_title_bar_title_color = 2131624382;
  public static final int ysf_transparent = 2131624383;
  public static final int ysf_white = 2131624384;
  public static final int ysf_white_99FFFFFF = 2131624385;
  /**
   * The last field in listing order holds 2131624386, one below the 2131624387 that
   * abc_background_cache_hint_selector_material_dark holds at the top.
   */
  public static final int ysf_window_background = 2131624386;
}
