package com.evrebex.umengutil;

/**
 * Resource IDs.
 *
 * <p>This file defines constants referenced by Java code to access drawables,
 * strings, and layouts from the resource bundle.
 *
 */
public final class R {

    /**
     * Style resources.
     */
    public static final class style {
        public static final int Theme_UMDefault = 0x7f090114;
        public static final int Theme_UMDialog = 0x7f090115;
        public static final int umeng_socialize_action_bar_item_im = 0x7f090170;
        public static final int umeng_socialize_action_bar_item_tv = 0x7f090171;
        public static final int umeng_socialize_action_bar_itemlayout = 0x7f090172;
        public static final int umeng_socialize_dialog_anim_fade = 0x7f090173;
        public static final int umeng_socialize_dialog_animations = 0x7f090174;
        public static final int umeng_socialize_divider = 0x7f090175;
        public static final int umeng_socialize_edit_padding = 0x7f090176;
        public static final int umeng_socialize_list_item = 0x7f090177;
        public static final int umeng_socialize_popup_dialog = 0x7f090178;
        public static final int umeng_socialize_popup_dialog_anim = 0x7f090179;
        public static final int umeng_socialize_shareboard_animation = 0x7f09017a;
    }

    /**
     * String resources.
     */
    public static final class string {
        public static final int UMAppUpdate = 0x7f060014;
        public static final int UMBreak_Network = 0x7f060015;
        public static final int UMDialog_InstallAPK = 0x7f060016;
        public static final int UMGprsCondition = 0x7f060017;
        public static final int UMIgnore = 0x7f060018;
        public static final int UMNewVersion = 0x7f060019;
        public static final int UMNotNow = 0x7f06001a;
        public static final int UMTargetSize = 0x7f06001b;
        public static final int UMToast_IsUpdating = 0x7f06001c;
        public static final int UMUpdateCheck = 0x7f06003c;
        public static final int UMUpdateContent = 0x7f06001d;
        public static final int UMUpdateNow = 0x7f06001e;
        public static final int UMUpdateSize = 0x7f06001f;
        public static final int UMUpdateTitle = 0x7f060020;
        public static final int pull_to_refresh_pull_label = 0x7f0600ac;
        public static final int pull_to_refresh_refreshing_label = 0x7f0600ad;
        public static final int pull_to_refresh_release_label = 0x7f0600ae;
        public static final int pull_to_refresh_tap_label = 0x7f0600af;
        public static final int tb_munion_tip_download_prefix = 0x7f0600bc;
        public static final int umeng_common_action_cancel = 0x7f06002c;
        public static final int umeng_common_action_continue = 0x7f06002d;
        public static final int umeng_common_action_info_exist = 0x7f06002e;
        public static final int umeng_common_action_pause = 0x7f06002f;
        public static final int umeng_common_download_failed = 0x7f060030;
        public static final int umeng_common_download_finish = 0x7f060031;
        public static final int umeng_common_download_notification_prefix = 0x7f060032;
        public static final int umeng_common_icon = 0x7f060129;
        public static final int umeng_common_info_interrupt = 0x7f060033;
        public static final int umeng_common_network_break_alert = 0x7f060034;
        public static final int umeng_common_patch_finish = 0x7f060035;
        public static final int umeng_common_pause_notification_prefix = 0x7f060036;
        public static final int umeng_common_silent_download_finish = 0x7f060037;
        public static final int umeng_common_start_download_notification = 0x7f060038;
        public static final int umeng_common_start_patch_notification = 0x7f060039;
        public static final int umeng_example_home_btn_plus = 0x7f06012a;
        public static final int umeng_socialize_back = 0x7f06012b;
        public static final int umeng_socialize_cancel_btn_str = 0x7f06012c;
        public static final int umeng_socialize_comment = 0x7f06012d;
        public static final int umeng_socialize_comment_detail = 0x7f06012e;
        public static final int umeng_socialize_content_hint = 0x7f06012f;
        public static final int umeng_socialize_friends = 0x7f060130;
        public static final int umeng_socialize_img_des = 0x7f060131;
        public static final int umeng_socialize_login = 0x7f060132;
        public static final int umeng_socialize_login_qq = 0x7f060133;
        public static final int umeng_socialize_mail = 0x7f060134;
        public static final int umeng_socialize_msg_hor = 0x7f060135;
        public static final int umeng_socialize_msg_min = 0x7f060136;
        public static final int umeng_socialize_msg_sec = 0x7f060137;
        public static final int umeng_socialize_near_At = 0x7f060138;
        public static final int umeng_socialize_network_break_alert = 0x7f060139;
        public static final int umeng_socialize_send = 0x7f06013a;
        public static final int umeng_socialize_send_btn_str = 0x7f06013b;
        public static final int umeng_socialize_share = 0x7f06013c;
        public static final int umeng_socialize_share_content = 0x7f06013d;
        public static final int umeng_socialize_sina = 0x7f06013e;
        public static final int umeng_socialize_sms = 0x7f06013f;
        public static final int umeng_socialize_text_add_custom_platform = 0x7f060140;
        public static final int umeng_socialize_text_alipay_key = 0x7f060141;
        public static final int umeng_socialize_text_authorize = 0x7f060142;
        public static final int umeng_socialize_text_choose_account = 0x7f060143;
        public static final int umeng_socialize_text_comment_hint = 0x7f060144;
        public static final int umeng_socialize_text_douban_key = 0x7f060145;
        public static final int umeng_socialize_text_evernote_key = 0x7f060146;
        public static final int umeng_socialize_text_facebook_key = 0x7f060147;
        public static final int umeng_socialize_text_flickr_key = 0x7f060148;
        public static final int umeng_socialize_text_foursquare_key = 0x7f060149;
        public static final int umeng_socialize_text_friend_list = 0x7f06014a;
        public static final int umeng_socialize_text_googleplus_key = 0x7f06014b;
        public static final int umeng_socialize_text_instagram_key = 0x7f06014c;
        public static final int umeng_socialize_text_kakao_key = 0x7f06014d;
        public static final int umeng_socialize_text_laiwangdynamic_key = 0x7f06014e;
        public static final int umeng_socialize_text_line_key = 0x7f06014f;
        public static final int umeng_socialize_text_linkedin_key = 0x7f060150;
        public static final int umeng_socialize_text_loading_message = 0x7f060151;
        public static final int umeng_socialize_text_login_fail = 0x7f060152;
        public static final int umeng_socialize_text_pinterest_key = 0x7f060153;
        public static final int umeng_socialize_text_pocket_key = 0x7f060154;
        public static final int umeng_socialize_text_qq_key = 0x7f060155;
        public static final int umeng_socialize_text_qq_zone_key = 0x7f060156;
        public static final int umeng_socialize_text_renren_key = 0x7f060157;
        public static final int umeng_socialize_text_sina_key = 0x7f060158;
        public static final int umeng_socialize_text_tencent_key = 0x7f060159;
        public static final int umeng_socialize_text_tencent_no_connection = 0x7f06015a;
        public static final int umeng_socialize_text_tencent_no_install = 0x7f06015b;
        public static final int umeng_socialize_text_tencent_oauth_login_fail = 0x7f06015c;
        public static final int umeng_socialize_text_tencent_version_no_match = 0x7f06015d;
        public static final int umeng_socialize_text_tumblr_key = 0x7f06015e;
        public static final int umeng_socialize_text_twitter_key = 0x7f06015f;
        public static final int umeng_socialize_text_ucenter = 0x7f060160;
        public static final int umeng_socialize_text_unauthorize = 0x7f060161;
        public static final int umeng_socialize_text_visitor = 0x7f060162;
        public static final int umeng_socialize_text_waitting = 0x7f060163;
        public static final int umeng_socialize_text_waitting_message = 0x7f060164;
        public static final int umeng_socialize_text_waitting_qq = 0x7f060165;
        public static final int umeng_socialize_text_waitting_qzone = 0x7f060166;
        public static final int umeng_socialize_text_waitting_redirect = 0x7f060167;
        public static final int umeng_socialize_text_waitting_share = 0x7f060168;
        public static final int umeng_socialize_text_waitting_weixin = 0x7f060169;
        public static final int umeng_socialize_text_waitting_weixin_circle = 0x7f06016a;
        public static final int umeng_socialize_text_waitting_yixin = 0x7f06016b;
        public static final int umeng_socialize_text_waitting_yixin_circle = 0x7f06016c;
        public static final int umeng_socialize_text_weixin_circle_key = 0x7f06016d;
        public static final int umeng_socialize_text_weixin_key = 0x7f06016e;
        public static final int umeng_socialize_text_whatsapp_key = 0x7f06016f;
        public static final int umeng_socialize_text_ydnote_key = 0x7f060170;
        public static final int umeng_socialize_text_yixin_key = 0x7f060171;
        public static final int umeng_socialize_text_yixincircle_key = 0x7f060172;
        public static final int umeng_socialize_tip_blacklist = 0x7f060173;
        public static final int umeng_socialize_tip_loginfailed = 0x7f060174;
        public static final int umeng_socialize_ucenter_login_title_guide = 0x7f060175;
        public static final int umeng_socialize_ucenter_login_title_platform = 0x7f060176;
    }

    /**
     * Layout resources.
     */
    public static final class layout {
        public static final int tb_munion_aditem = 0x7f040103;
        public static final int umeng_bak_at_list = 0x7f040109;
        public static final int umeng_bak_at_list_item = 0x7f04010a;
        public static final int umeng_bak_platform_item_simple = 0x7f04010b;
        public static final int umeng_bak_platform_selector_dialog = 0x7f04010c;
        public static final int umeng_common_download_notification = 0x7f04010d;
        public static final int umeng_socialize_base_alert_dialog = 0x7f04010e;
        public static final int umeng_socialize_base_alert_dialog_button = 0x7f04010f;
        public static final int umeng_socialize_bind_select_dialog = 0x7f040110;
        public static final int umeng_socialize_failed_load_page = 0x7f040111;
        public static final int umeng_socialize_full_alert_dialog = 0x7f040112;
        public static final int umeng_socialize_full_alert_dialog_item = 0x7f040113;
        public static final int umeng_socialize_full_curtain = 0x7f040114;
        public static final int umeng_socialize_oauth_dialog = 0x7f040115;
        public static final int umeng_socialize_post_share = 0x7f040116;
        public static final int umeng_socialize_shareboard_item = 0x7f040117;
        public static final int umeng_socialize_simple_spinner_item = 0x7f040118;
        public static final int umeng_socialize_titile_bar = 0x7f040119;
        public static final int umeng_update_dialog = 0x7f04011a;
    }

    /**
     * ID resources.
     */
    public static final class id {
        public static final int ad_image = 0x7f0d0325;
        public static final int progress_bar_parent = 0x7f0d0355;
        public static final int umeng_common_icon_view = 0x7f0d0338;
        public static final int umeng_common_notification = 0x7f0d033c;
        public static final int umeng_common_notification_controller = 0x7f0d0339;
        public static final int umeng_common_progress_bar = 0x7f0d033f;
        public static final int umeng_common_progress_text = 0x7f0d033e;
        public static final int umeng_common_rich_notification_cancel = 0x7f0d033b;
        public static final int umeng_common_rich_notification_continue = 0x7f0d033a;
        public static final int umeng_common_title = 0x7f0d033d;
        public static final int umeng_socialize_alert_body = 0x7f0d0341;
        public static final int umeng_socialize_alert_button = 0x7f0d0343;
        public static final int umeng_socialize_alert_footer = 0x7f0d0342;
        public static final int umeng_socialize_avatar_imv = 0x7f0d032f;
        public static final int umeng_socialize_bind_cancel = 0x7f0d034a;
        public static final int umeng_socialize_bind_douban = 0x7f0d0348;
        public static final int umeng_socialize_bind_no_tip = 0x7f0d0349;
        public static final int umeng_socialize_bind_qzone = 0x7f0d0344;
        public static final int umeng_socialize_bind_renren = 0x7f0d0347;
        public static final int umeng_socialize_bind_sina = 0x7f0d0346;
        public static final int umeng_socialize_bind_tel = 0x7f0d0345;
        public static final int umeng_socialize_first_area = 0x7f0d034d;
        public static final int umeng_socialize_first_area_title = 0x7f0d034c;
        public static final int umeng_socialize_follow = 0x7f0d0352;
        public static final int umeng_socialize_follow_check = 0x7f0d0353;
        public static final int umeng_socialize_follow_layout = 0x7f0d0359;
        public static final int umeng_socialize_full_alert_dialog_divider = 0x7f0d0350;
        public static final int umeng_socialize_full_alert_dialog_item_icon = 0x7f0d0331;
        public static final int umeng_socialize_full_alert_dialog_item_status = 0x7f0d0333;
        public static final int umeng_socialize_full_alert_dialog_item_text = 0x7f0d0332;
        public static final int umeng_socialize_list_fds = 0x7f0d032c;
        public static final int umeng_socialize_list_fds_root = 0x7f0d032e;
        public static final int umeng_socialize_list_progress = 0x7f0d032d;
        public static final int umeng_socialize_list_recently_fds_root = 0x7f0d032b;
        public static final int umeng_socialize_location_ic = 0x7f0d035b;
        public static final int umeng_socialize_location_progressbar = 0x7f0d035c;
        public static final int umeng_socialize_platforms_lv = 0x7f0d0336;
        public static final int umeng_socialize_platforms_lv_second = 0x7f0d0337;
        public static final int umeng_socialize_second_area = 0x7f0d034f;
        public static final int umeng_socialize_second_area_title = 0x7f0d034e;
        public static final int umeng_socialize_share_at = 0x7f0d035d;
        public static final int umeng_socialize_share_bottom_area = 0x7f0d0358;
        public static final int umeng_socialize_share_edittext = 0x7f0d0362;
        public static final int umeng_socialize_share_image = 0x7f0d035e;
        public static final int umeng_socialize_share_info = 0x7f0d0335;
        public static final int umeng_socialize_share_location = 0x7f0d035a;
        public static final int umeng_socialize_share_previewImg = 0x7f0d035f;
        public static final int umeng_socialize_share_previewImg_progressbar = 0x7f0d0361;
        public static final int umeng_socialize_share_previewImg_remove = 0x7f0d0360;
        public static final int umeng_socialize_share_root = 0x7f0d0356;
        public static final int umeng_socialize_share_titlebar = 0x7f0d0357;
        public static final int umeng_socialize_share_word_num = 0x7f0d0363;
        public static final int umeng_socialize_shareboard_image = 0x7f0d0364;
        public static final int umeng_socialize_shareboard_pltform_name = 0x7f0d0365;
        public static final int umeng_socialize_spinner_img = 0x7f0d0366;
        public static final int umeng_socialize_spinner_txt = 0x7f0d0367;
        public static final int umeng_socialize_switcher = 0x7f0d032a;
        public static final int umeng_socialize_text_view = 0x7f0d0330;
        public static final int umeng_socialize_tipinfo = 0x7f0d0340;
        public static final int umeng_socialize_title = 0x7f0d0334;
        public static final int umeng_socialize_title_bar_leftBt = 0x7f0d0368;
        public static final int umeng_socialize_title_bar_middleTv = 0x7f0d0369;
        public static final int umeng_socialize_title_bar_middle_tab = 0x7f0d036a;
        public static final int umeng_socialize_title_bar_rightBt = 0x7f0d036d;
        public static final int umeng_socialize_title_bar_rightBt_progress = 0x7f0d036e;
        public static final int umeng_socialize_title_middle_left = 0x7f0d036b;
        public static final int umeng_socialize_title_middle_right = 0x7f0d036c;
        public static final int umeng_socialize_titlebar = 0x7f0d0351;
        public static final int umeng_update_content = 0x7f0d0372;
        public static final int umeng_update_frame = 0x7f0d036f;
        public static final int umeng_update_id_cancel = 0x7f0d0375;
        public static final int umeng_update_id_check = 0x7f0d0373;
        public static final int umeng_update_id_close = 0x7f0d0371;
        public static final int umeng_update_id_ignore = 0x7f0d0376;
        public static final int umeng_update_id_ok = 0x7f0d0374;
        public static final int umeng_update_wifi_indicator = 0x7f0d0370;
        public static final int umeng_xp_ScrollView = 0x7f0d034b;
        public static final int webView = 0x7f0d0354;
    }

    /**
     * Drawable resources.
     */
    public static final class drawable {
        public static final int tb_munion_icon = 0x7f0201e3;
        public static final int tb_munion_item_selector = 0x7f0201e4;
        public static final int umeng_common_gradient_green = 0x7f0201e7;
        public static final int umeng_common_gradient_orange = 0x7f0201e8;
        public static final int umeng_common_gradient_red = 0x7f0201e9;
        public static final int umeng_socialize_action_back = 0x7f0201ea;
        public static final int umeng_socialize_action_back_normal = 0x7f0201eb;
        public static final int umeng_socialize_action_back_selected = 0x7f0201ec;
        public static final int umeng_socialize_at_button = 0x7f0201ed;
        public static final int umeng_socialize_at_normal = 0x7f0201ee;
        public static final int umeng_socialize_at_selected = 0x7f0201ef;
        public static final int umeng_socialize_bind_bg = 0x7f0201f0;
        public static final int umeng_socialize_button_blue = 0x7f0201f1;
        public static final int umeng_socialize_button_grey = 0x7f0201f2;
        public static final int umeng_socialize_button_grey_blue = 0x7f0201f3;
        public static final int umeng_socialize_button_login = 0x7f0201f4;
        public static final int umeng_socialize_button_login_normal = 0x7f0201f5;
        public static final int umeng_socialize_button_login_pressed = 0x7f0201f6;
        public static final int umeng_socialize_button_red = 0x7f0201f7;
        public static final int umeng_socialize_button_red_blue = 0x7f0201f8;
        public static final int umeng_socialize_button_white = 0x7f0201f9;
        public static final int umeng_socialize_button_white_blue = 0x7f0201fa;
        public static final int umeng_socialize_default_avatar = 0x7f0201fb;
        public static final int umeng_socialize_douban_off = 0x7f0201fc;
        public static final int umeng_socialize_douban_on = 0x7f0201fd;
        public static final int umeng_socialize_facebook = 0x7f0201fe;
        public static final int umeng_socialize_fetch_image = 0x7f0201ff;
        public static final int umeng_socialize_follow_check = 0x7f020200;
        public static final int umeng_socialize_follow_off = 0x7f020201;
        public static final int umeng_socialize_follow_on = 0x7f020202;
        public static final int umeng_socialize_google = 0x7f020203;
        public static final int umeng_socialize_light_bar_bg = 0x7f020204;
        public static final int umeng_socialize_light_bar_bg_pad = 0x7f020205;
        public static final int umeng_socialize_location_ic = 0x7f020206;
        public static final int umeng_socialize_location_off = 0x7f020207;
        public static final int umeng_socialize_location_on = 0x7f020208;
        public static final int umeng_socialize_nav_bar_bg = 0x7f020209;
        public static final int umeng_socialize_nav_bar_bg_pad = 0x7f02020a;
        public static final int umeng_socialize_oauth_check = 0x7f02020b;
        public static final int umeng_socialize_oauth_check_off = 0x7f02020c;
        public static final int umeng_socialize_oauth_check_on = 0x7f02020d;
        public static final int umeng_socialize_qq_off = 0x7f02020e;
        public static final int umeng_socialize_qq_on = 0x7f02020f;
        public static final int umeng_socialize_qzone_off = 0x7f020210;
        public static final int umeng_socialize_qzone_on = 0x7f020211;
        public static final int umeng_socialize_refersh = 0x7f020212;
        public static final int umeng_socialize_renren_off = 0x7f020213;
        public static final int umeng_socialize_renren_on = 0x7f020214;
        public static final int umeng_socialize_search_icon = 0x7f020215;
        public static final int umeng_socialize_shape_solid_black = 0x7f020216;
        public static final int umeng_socialize_shape_solid_grey = 0x7f020217;
        public static final int umeng_socialize_share_music = 0x7f020218;
        public static final int umeng_socialize_share_pic = 0x7f020219;
        public static final int umeng_socialize_share_to_button = 0x7f02021a;
        public static final int umeng_socialize_share_transparent_corner = 0x7f02021b;
        public static final int umeng_socialize_share_video = 0x7f02021c;
        public static final int umeng_socialize_shareboard_item_background = 0x7f02021d;
        public static final int umeng_socialize_sidebar_normal = 0x7f02021e;
        public static final int umeng_socialize_sidebar_selected = 0x7f02021f;
        public static final int umeng_socialize_sidebar_selector = 0x7f020220;
        public static final int umeng_socialize_sina_off = 0x7f020221;
        public static final int umeng_socialize_sina_on = 0x7f020222;
        public static final int umeng_socialize_title_back_bt = 0x7f020223;
        public static final int umeng_socialize_title_back_bt_normal = 0x7f020224;
        public static final int umeng_socialize_title_back_bt_selected = 0x7f020225;
        public static final int umeng_socialize_title_right_bt = 0x7f020226;
        public static final int umeng_socialize_title_right_bt_normal = 0x7f020227;
        public static final int umeng_socialize_title_right_bt_selected = 0x7f020228;
        public static final int umeng_socialize_title_tab_button_left = 0x7f020229;
        public static final int umeng_socialize_title_tab_button_right = 0x7f02022a;
        public static final int umeng_socialize_title_tab_left_normal = 0x7f02022b;
        public static final int umeng_socialize_title_tab_left_pressed = 0x7f02022c;
        public static final int umeng_socialize_title_tab_right_normal = 0x7f02022d;
        public static final int umeng_socialize_title_tab_right_pressed = 0x7f02022e;
        public static final int umeng_socialize_twitter = 0x7f02022f;
        public static final int umeng_socialize_tx_off = 0x7f020230;
        public static final int umeng_socialize_tx_on = 0x7f020231;
        public static final int umeng_socialize_wechat = 0x7f020232;
        public static final int umeng_socialize_wechat_gray = 0x7f020233;
        public static final int umeng_socialize_window_shadow_pad = 0x7f020234;
        public static final int umeng_socialize_wxcircle = 0x7f020235;
        public static final int umeng_socialize_wxcircle_gray = 0x7f020236;
        public static final int umeng_socialize_x_button = 0x7f020237;
        public static final int umeng_update_btn_check_off_focused_holo_light = 0x7f020238;
        public static final int umeng_update_btn_check_off_holo_light = 0x7f020239;
        public static final int umeng_update_btn_check_off_pressed_holo_light = 0x7f02023a;
        public static final int umeng_update_btn_check_on_focused_holo_light = 0x7f02023b;
        public static final int umeng_update_btn_check_on_holo_light = 0x7f02023c;
        public static final int umeng_update_btn_check_on_pressed_holo_light = 0x7f02023d;
        public static final int umeng_update_button_cancel_bg_focused = 0x7f02023e;
        public static final int umeng_update_button_cancel_bg_normal = 0x7f02023f;
        public static final int umeng_update_button_cancel_bg_selector = 0x7f020240;
        public static final int umeng_update_button_cancel_bg_tap = 0x7f020241;
        public static final int umeng_update_button_check_selector = 0x7f020242;
        public static final int umeng_update_button_close_bg_selector = 0x7f020243;
        public static final int umeng_update_button_ok_bg_focused = 0x7f020244;
        public static final int umeng_update_button_ok_bg_normal = 0x7f020245;
        public static final int umeng_update_button_ok_bg_selector = 0x7f020246;
        public static final int umeng_update_button_ok_bg_tap = 0x7f020247;
        public static final int umeng_update_close_bg_normal = 0x7f020248;
        public static final int umeng_update_close_bg_tap = 0x7f020249;
        public static final int umeng_update_dialog_bg = 0x7f02024a;
        public static final int umeng_update_title_bg = 0x7f02024b;
        public static final int umeng_update_wifi_disable = 0x7f02024c;
    }

    /**
     * Dimen resources.
     */
    public static final class dimen {
        public static final int alphabet_size = 0x7f08004e;
        public static final int umeng_socialize_pad_window_height = 0x7f0800ac;
        public static final int umeng_socialize_pad_window_width = 0x7f0800ad;
    }

    /**
     * Color resources.
     */
    public static final class color {
        public static final int tb_munion_item_force = 0x7f0b0088;
        public static final int umeng_socialize_color_group = 0x7f0b008e;
        public static final int umeng_socialize_comments_bg = 0x7f0b008f;
        public static final int umeng_socialize_divider = 0x7f0b0090;
        public static final int umeng_socialize_edit_bg = 0x7f0b0091;
        public static final int umeng_socialize_grid_divider_line = 0x7f0b0092;
        public static final int umeng_socialize_list_item_bgcolor = 0x7f0b0093;
        public static final int umeng_socialize_list_item_textcolor = 0x7f0b0094;
        public static final int umeng_socialize_text_friends_list = 0x7f0b0095;
        public static final int umeng_socialize_text_share_content = 0x7f0b0096;
        public static final int umeng_socialize_text_time = 0x7f0b0097;
        public static final int umeng_socialize_text_title = 0x7f0b0098;
        public static final int umeng_socialize_text_ucenter = 0x7f0b0099;
        public static final int umeng_socialize_ucenter_bg = 0x7f0b009a;
    }

    /**
     * Animation resources.
     */
    public static final class anim {
        public static final int umeng_socialize_fade_in = 0x7f05001e;
        public static final int umeng_socialize_fade_out = 0x7f05001f;
        public static final int umeng_socialize_shareboard_animation_in = 0x7f050020;
        public static final int umeng_socialize_shareboard_animation_out = 0x7f050021;
        public static final int umeng_socialize_slide_in_from_bottom = 0x7f050022;
        public static final int umeng_socialize_slide_out_from_bottom = 0x7f050023;
    }
}
