/*
 * Maps string resource names to fixed int ids that stand in code for text resources. Each value
 * has the 0xPPTTEEEE layout: package byte 0x7f, type byte 0x11 for every entry here, and a 16-bit
 * entry index. Names ascend in the order shown, and indices run consecutively from 0x0000 to
 * 0x00f1, 242 ids in all. Several names also appear in the mipmap table, yet the differing type
 * byte keeps the two sets of ints apart. The class has no state and no methods and is read only
 * through its fields.
 */
package com.RalreRa.JiaoShi;

/**
 * Each field is a static final int set from a literal, so it is a compile-time constant. The value
 * is copied into every class that reads it, and an edit here reaches those classes only after they
 * are recompiled.
 */
public final class R$string {
    /**
     * Index 0. Names with the abc_ prefix open the table and precede agentweb_ because b (0x62)
     * sorts below g (0x67); the abc_ run ends at 0x0026.
     */
    public static final int abc_action_bar_home_description = 0x7f110000;
    public static final int abc_action_bar_up_description = 0x7f110001;
    public static final int abc_action_menu_overflow_description = 0x7f110002;
    public static final int abc_action_mode_done = 0x7f110003;
    public static final int abc_activity_chooser_view_see_all = 0x7f110004;
    public static final int abc_activitychooserview_choose_application = 0x7f110005;
    public static final int abc_capital_off = 0x7f110006;
    public static final int abc_capital_on = 0x7f110007;
    public static final int abc_font_family_body_1_material = 0x7f110008;
    public static final int abc_font_family_body_2_material = 0x7f110009;
    public static final int abc_font_family_button_material = 0x7f11000a;
    public static final int abc_font_family_caption_material = 0x7f11000b;
    public static final int abc_font_family_display_1_material = 0x7f11000c;
    public static final int abc_font_family_display_2_material = 0x7f11000d;
    public static final int abc_font_family_display_3_material = 0x7f11000e;
    public static final int abc_font_family_display_4_material = 0x7f11000f;
    /**
     * At the hex carry, abc_font_family_display_4_material holds index 0x000f (15) and
     * abc_font_family_headline_material the next one, 0x0010 (16).
     */
    public static final int abc_font_family_headline_material = 0x7f110010;
    public static final int abc_font_family_menu_material = 0x7f110011;
    public static final int abc_font_family_subhead_material = 0x7f110012;
    public static final int abc_font_family_title_material = 0x7f110013;
    public static final int abc_menu_alt_shortcut_label = 0x7f110014;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f110015;
    public static final int abc_menu_delete_shortcut_label = 0x7f110016;
    public static final int abc_menu_enter_shortcut_label = 0x7f110017;
    public static final int abc_menu_function_shortcut_label = 0x7f110018;
    public static final int abc_menu_meta_shortcut_label = 0x7f110019;
    public static final int abc_menu_shift_shortcut_label = 0x7f11001a;
    public static final int abc_menu_space_shortcut_label = 0x7f11001b;
    public static final int abc_menu_sym_shortcut_label = 0x7f11001c;
    public static final int abc_prepend_shortcut_label = 0x7f11001d;
    public static final int abc_search_hint = 0x7f11001e;
    public static final int abc_searchview_description_clear = 0x7f11001f;
    public static final int abc_searchview_description_query = 0x7f110020;
    public static final int abc_searchview_description_search = 0x7f110021;
    public static final int abc_searchview_description_submit = 0x7f110022;
    public static final int abc_searchview_description_voice = 0x7f110023;
    public static final int abc_shareactionprovider_share_with = 0x7f110024;
    public static final int abc_shareactionprovider_share_with_application = 0x7f110025;
    public static final int abc_toolbar_collapse_description = 0x7f110026;
    /**
     * The agentweb_ run spans 19 consecutive indices, 0x0027 through 0x0039, and app_name follows
     * at 0x003a.
     */
    public static final int agentweb_camera = 0x7f110027;
    public static final int agentweb_cancel = 0x7f110028;
    public static final int agentweb_click_open = 0x7f110029;
    public static final int agentweb_coming_soon_download = 0x7f11002a;
    public static final int agentweb_current_downloaded_length = 0x7f11002b;
    public static final int agentweb_current_downloading_progress = 0x7f11002c;
    public static final int agentweb_default_page_error = 0x7f11002d;
    public static final int agentweb_download = 0x7f11002e;
    public static final int agentweb_download_fail = 0x7f11002f;
    public static final int agentweb_download_task_has_been_exist = 0x7f110030;
    public static final int agentweb_file_chooser = 0x7f110031;
    public static final int agentweb_file_download = 0x7f110032;
    public static final int agentweb_honeycomblow = 0x7f110033;
    public static final int agentweb_leave = 0x7f110034;
    public static final int agentweb_leave_app_and_go_other_page = 0x7f110035;
    public static final int agentweb_loading = 0x7f110036;
    public static final int agentweb_max_file_length_limit = 0x7f110037;
    public static final int agentweb_tips = 0x7f110038;
    public static final int agentweb_trickter = 0x7f110039;
    /**
     * Index 0x003a is decimal 58, so 58 names precede it in the ordering, counting from index 0.
     */
    public static final int app_name = 0x7f11003a;
    public static final int appbar_scrolling_view_behavior = 0x7f11003b;
    /**
     * attendance_fail, attendance_record and attendance_success take 0x003c through 0x003e,
     * ordered by the letter after attendance_.
     */
    public static final int attendance_fail = 0x7f11003c;
    public static final int attendance_record = 0x7f11003d;
    public static final int attendance_success = 0x7f11003e;
    public static final int baidu_ak = 0x7f11003f;
    public static final int bingjia = 0x7f110040;
    public static final int bottom_sheet_behavior = 0x7f110041;
    public static final int boy = 0x7f110042;
    public static final int bukaoqin = 0x7f110043;
    /**
     * Names ending in easy_photos do not form one block, because ordering uses the leading
     * characters. This one lands at 0x0044 among the c names, while done_easy_photos sits at
     * 0x0055 and video_easy_photos at 0x00e7.
     */
    public static final int camera_temp_file_error_easy_photos = 0x7f110044;
    public static final int cancel = 0x7f110045;
    public static final int cancel_easy_photos = 0x7f110046;
    /**
     * character_counter_content_description (0x0047) precedes character_counter_pattern (0x0048)
     * because c sorts below p after the shared prefix.
     */
    public static final int character_counter_content_description = 0x7f110047;
    public static final int character_counter_pattern = 0x7f110048;
    public static final int chidao = 0x7f110049;
    public static final int chuqin = 0x7f11004a;
    public static final int classroom_comments = 0x7f11004b;
    public static final int click_cancel = 0x7f11004c;
    public static final int click_ok = 0x7f11004d;
    public static final int code_error = 0x7f11004e;
    public static final int commit = 0x7f11004f;
    /**
     * The three daka_ names take 0x0050 to 0x0052, and date_failuer follows at 0x0053 because k
     * sorts below t.
     */
    public static final int daka_fail = 0x7f110050;
    public static final int daka_success = 0x7f110051;
    public static final int daka_zhenglian = 0x7f110052;
    public static final int date_failuer = 0x7f110053;
    public static final int dialog_tip = 0x7f110054;
    public static final int done_easy_photos = 0x7f110055;
    public static final int edit_easy_photos = 0x7f110056;
    public static final int edit_name = 0x7f110057;
    /**
     * edit_pw (0x0058) precedes edit_pwagain (0x0059) because a name that is a prefix of another
     * sorts first.
     */
    public static final int edit_pw = 0x7f110058;
    public static final int edit_pwagain = 0x7f110059;
    public static final int edit_usercode = 0x7f11005a;
    public static final int empty_easy_photos = 0x7f11005b;
    public static final int error_toast = 0x7f11005c;
    public static final int fab_transformation_scrim_behavior = 0x7f11005d;
    public static final int fab_transformation_sheet_behavior = 0x7f11005e;
    public static final int first_fragment_label = 0x7f11005f;
    public static final int get_code = 0x7f110060;
    public static final int gif_easy_photos = 0x7f110061;
    public static final int gif_tag = 0x7f110062;
    public static final int gongjia = 0x7f110063;
    public static final int gps_location_text = 0x7f110064;
    public static final int gps_text = 0x7f110065;
    public static final int gril = 0x7f110066;
    public static final int hello_first_fragment = 0x7f110067;
    public static final int hello_second_fragment = 0x7f110068;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f110069;
    /**
     * jiaoshidaka also names a mipmap field, 0x7f0e0059, while here it is 0x7f11006a. Java keeps
     * the two fields apart by class, and the type bytes 0x0e and 0x11 keep the two ints apart.
     */
    public static final int jiaoshidaka = 0x7f11006a;
    public static final int kaoqing_tip = 0x7f11006b;
    public static final int ketangkaoping = 0x7f11006c;
    public static final int kuangke = 0x7f11006d;
    /**
     * load_end and load_failed precede loading because the underscore (0x5f) is below i (0x69),
     * giving 0x006e, 0x006f and then 0x0070.
     */
    public static final int load_end = 0x7f11006e;
    public static final int load_failed = 0x7f11006f;
    public static final int loading = 0x7f110070;
    /**
     * login is the shortest of six login names, so it sorts first at 0x0071, and the suffixed
     * forms follow up to login_sx at 0x0076.
     */
    public static final int login = 0x7f110071;
    public static final int login_fail = 0x7f110072;
    public static final int login_lian = 0x7f110073;
    public static final int login_loding = 0x7f110074;
    public static final int login_success = 0x7f110075;
    public static final int login_sx = 0x7f110076;
    public static final int msg_no_camera_easy_photos = 0x7f110077;
    public static final int mtrl_chip_close_icon_content_description = 0x7f110078;
    public static final int nav_app_bar_navigate_up_description = 0x7f110079;
    public static final int nav_app_bar_open_drawer_description = 0x7f11007a;
    public static final int network_fail = 0x7f11007b;
    public static final int next = 0x7f11007c;
    public static final int no_photos_easy_photos = 0x7f11007d;
    /**
     * not_importantmessage, not_leavemessage, not_net, not_record and not_refundmessage run 0x007e
     * through 0x0082, in letter order after not_.
     */
    public static final int not_importantmessage = 0x7f11007e;
    public static final int not_leavemessage = 0x7f11007f;
    public static final int not_net = 0x7f110080;
    public static final int not_record = 0x7f110081;
    public static final int not_refundmessage = 0x7f110082;
    public static final int original_easy_photos = 0x7f110083;
    /**
     * password_toggle_content_description (0x0084) precedes the four path_ entries (0x0085 to
     * 0x0088) because s sorts below t at the third letter.
     */
    public static final int password_toggle_content_description = 0x7f110084;
    public static final int path_password_eye = 0x7f110085;
    public static final int path_password_eye_mask_strike_through = 0x7f110086;
    public static final int path_password_eye_mask_visible = 0x7f110087;
    public static final int path_password_strike_through = 0x7f110088;
    public static final int permissions_again_easy_photos = 0x7f110089;
    public static final int permissions_die_easy_photos = 0x7f11008a;
    public static final int personal_data = 0x7f11008b;
    public static final int phone_number_modification = 0x7f11008c;
    public static final int phone_number_tip = 0x7f11008d;
    /**
     * The picture_ run covers 41 indices, 0x008e through 0x00b6. picture_selection_easy_photos at
     * 0x00b0 falls inside it by name order, between picture_save_success at 0x00af and
     * picture_stop_audio at 0x00b1.
     */
    public static final int picture_all_audio = 0x7f11008e;
    public static final int picture_audio = 0x7f11008f;
    public static final int picture_audio_empty = 0x7f110090;
    public static final int picture_audio_error = 0x7f110091;
    public static final int picture_camera = 0x7f110092;
    public static final int picture_camera_roll = 0x7f110093;
    public static final int picture_cancel = 0x7f110094;
    public static final int picture_completed = 0x7f110095;
    public static final int picture_confirm = 0x7f110096;
    public static final int picture_done = 0x7f110097;
    public static final int picture_done_front_num = 0x7f110098;
    /**
     * picture_empty (0x0099) precedes picture_empty_audio_title (0x009a) and picture_empty_title
     * (0x009b) as the shortest of the three.
     */
    public static final int picture_empty = 0x7f110099;
    public static final int picture_empty_audio_title = 0x7f11009a;
    public static final int picture_empty_title = 0x7f11009b;
    public static final int picture_error = 0x7f11009c;
    public static final int picture_jurisdiction = 0x7f11009d;
    public static final int picture_long_chart = 0x7f11009e;
    public static final int picture_message_max_num = 0x7f11009f;
    public static final int picture_message_video_max_num = 0x7f1100a0;
    public static final int picture_min_img_num = 0x7f1100a1;
    public static final int picture_min_video_num = 0x7f1100a2;
    public static final int picture_pause_audio = 0x7f1100a3;
    public static final int picture_photograph = 0x7f1100a4;
    public static final int picture_play_audio = 0x7f1100a5;
    public static final int picture_please = 0x7f1100a6;
    public static final int picture_please_select = 0x7f1100a7;
    public static final int picture_preview = 0x7f1100a8;
    public static final int picture_prompt = 0x7f1100a9;
    public static final int picture_prompt_content = 0x7f1100aa;
    public static final int picture_quit_audio = 0x7f1100ab;
    public static final int picture_record_video = 0x7f1100ac;
    public static final int picture_rule = 0x7f1100ad;
    public static final int picture_save_error = 0x7f1100ae;
    public static final int picture_save_success = 0x7f1100af;
    public static final int picture_selection_easy_photos = 0x7f1100b0;
    public static final int picture_stop_audio = 0x7f1100b1;
    public static final int picture_take_picture = 0x7f1100b2;
    public static final int picture_tape = 0x7f1100b3;
    public static final int picture_video_error = 0x7f1100b4;
    public static final int picture_video_toast = 0x7f1100b5;
    public static final int picture_warning = 0x7f1100b6;
    public static final int pinglunhuifu = 0x7f1100b7;
    public static final int please_code = 0x7f1100b8;
    public static final int please_mobile = 0x7f1100b9;
    public static final int please_newphone = 0x7f1100ba;
    public static final int preview_current_number_easy_photos = 0x7f1100bb;
    public static final int previous = 0x7f1100bc;
    public static final int puzzle_easy_photos = 0x7f1100bd;
    /**
     * This name is shared with a mipmap field (0x7f0e008a) yet holds 0x7f1100be, because the type
     * byte differs, 0x11 against 0x0e, and the entry index is counted separately within each type.
     */
    public static final int qingjiaxiaoxi = 0x7f1100be;
    public static final int qukaoqin = 0x7f1100bf;
    public static final int rationale_ask = 0x7f1100c0;
    public static final int rationale_ask_again = 0x7f1100c1;
    public static final int search_menu_title = 0x7f1100c2;
    public static final int second_fragment_label = 0x7f1100c3;
    public static final int select_puzzle_photos = 0x7f1100c4;
    /**
     * The selector_ run takes 0x00c5 through 0x00d0, and sendMes_fail follows at 0x00d1 because n
     * sorts above l at the third character.
     */
    public static final int selector_action_done_easy_photos = 0x7f1100c5;
    public static final int selector_easy_photos = 0x7f1100c6;
    public static final int selector_folder_all_easy_photos = 0x7f1100c7;
    public static final int selector_folder_all_video_photo_easy_photos = 0x7f1100c8;
    public static final int selector_folder_video_easy_photos = 0x7f1100c9;
    public static final int selector_image_size_error_easy_photos = 0x7f1100ca;
    public static final int selector_image_type_error_easy_photos = 0x7f1100cb;
    public static final int selector_permission_error_easy_photos = 0x7f1100cc;
    public static final int selector_preview_easy_photos = 0x7f1100cd;
    public static final int selector_reach_max_hint_easy_photos = 0x7f1100ce;
    public static final int selector_reach_max_image_hint_easy_photos = 0x7f1100cf;
    public static final int selector_reach_max_video_hint_easy_photos = 0x7f1100d0;
    /**
     * The capital M plays no part in this position, since sel and sen already differ. Java
     * identifiers are case sensitive, so sendMes_fail must be written with this exact casing.
     */
    public static final int sendMes_fail = 0x7f1100d1;
    public static final int sendMes_success = 0x7f1100d2;
    public static final int sijia = 0x7f1100d3;
    public static final int status_bar_notification_info_overflow = 0x7f1100d4;
    public static final int take_photo_upload = 0x7f1100d5;
    public static final int template_easy_photos = 0x7f1100d6;
    public static final int text_sticker_date_easy_photos = 0x7f1100d7;
    public static final int text_sticker_easy_photos = 0x7f1100d8;
    public static final int text_sticker_hint_easy_photos = 0x7f1100d9;
    public static final int text_sticker_hint_name_easy_photos = 0x7f1100da;
    public static final int title_activity_home_my_class = 0x7f1100db;
    public static final int title_settings_dialog = 0x7f1100dc;
    public static final int transition_test = 0x7f1100dd;
    /**
     * tuikuanxiaoxi exists in both tables, as 0x7f0e00ab among mipmaps and as 0x7f1100de here; the
     * two values differ in both the type byte and the entry index.
     */
    public static final int tuikuanxiaoxi = 0x7f1100de;
    /**
     * The five ucrop_ entries take 0x00df through 0x00e3, ordered by the text after the shared
     * prefix.
     */
    public static final int ucrop_error_input_data_is_absent = 0x7f1100df;
    public static final int ucrop_label_edit_photo = 0x7f1100e0;
    public static final int ucrop_label_original = 0x7f1100e1;
    public static final int ucrop_menu_crop = 0x7f1100e2;
    public static final int ucrop_mutate_exception_hint = 0x7f1100e3;
    public static final int umeng_key = 0x7f1100e4;
    public static final int update_phone_fail = 0x7f1100e5;
    public static final int update_phone_success = 0x7f1100e6;
    public static final int video_easy_photos = 0x7f1100e7;
    public static final int weikaoqing = 0x7f1100e8;
    public static final int wu_kecheng = 0x7f1100e9;
    public static final int wu_wutuo = 0x7f1100ea;
    /**
     * xueshengkaoqing also appears as mipmap 0x7f0e00bf; here its index is 0x00eb.
     */
    public static final int xueshengkaoqing = 0x7f1100eb;
    public static final int yanzheng_fail = 0x7f1100ec;
    public static final int yijiesuan = 0x7f1100ed;
    public static final int zailaiyici = 0x7f1100ee;
    public static final int zanweikaifang = 0x7f1100ef;
    public static final int zaotui = 0x7f1100f0;
    /**
     * Last entry, index 0x00f1 = 241, so the table holds 242 ids counting index 0. Every string id
     * stays below 0x7f120000 because the index fits in the low 16 bits.
     */
    public static final int zhongyaoxiaoxi = 0x7f1100f1;
}
