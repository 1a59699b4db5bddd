package com.syrotro.gcloud.msdk.pelronix.core;

public final class R {

  private R() {
  }

  public static final class style {
    public static final int DialogTransparentFullScreen = 2131689711;
    public static final int MSDK = 2131689716;
    public static final int MSDK_Bind_Button_Normal = 2131689717;
    public static final int MSDK_Bind_Button_Normal_Clickable = 2131689718;
    public static final int MSDK_Bind_Checkbox = 2131689719;
    public static final int MSDK_Bind_Window_Inner = 2131689720;
    public static final int MSDK_Bind_Window_Outer_Background = 2131689721;
    public static final int MSDK_Policy_Confirm_Button_Large = 2131689722;
    public static final int MSDK_Policy_Confirm_Button_Large_Size = 2131689723;
    public static final int MSDK_Policy_Confirm_Button_Small = 2131689724;
    public static final int MSDK_Policy_Confirm_Button_Small_Size = 2131689725;
    public static final int MSDK_Policy_Content_Window = 2131689726;
    public static final int MSDK_Policy_Other_Button_Large = 2131689727;
    public static final int MSDK_Policy_Other_Button_Small = 2131689728;
    public static final int MSDK_Policy_Popup = 2131689729;
    public static final int MSDK_Policy_Popup_Permission_Second = 2131689730;
    public static final int MSDK_Policy_Title = 2131689731;
    public static final int MSDK_Policy_Window_Inner = 2131689732;
    public static final int MSDK_VerificationCode_TextView = 2131689733;
    public static final int MSDKPolicyTheme = 2131689734;
    public static final int MSDKPopupDefaultDialog = 2131689735;
    public static final int MSDKPopupDialogWindowAnim = 2131689736;
    public static final int msdk_dialog_button_default = 2131690237;
    public static final int msdk_dialog_button_land = 2131690238;
    public static final int msdk_dialog_button_land_other = 2131690239;
    public static final int msdk_dialog_button_other = 2131690240;

    private style() {
    }
  }

  public static final class string {
    public static final int cancel = 2131623989;
    public static final int msdk_bind_account_exists = 2131624078;
    public static final int msdk_bind_and = 2131624079;
    public static final int msdk_bind_button_confirm = 2131624080;
    public static final int msdk_bind_button_next = 2131624081;
    public static final int msdk_bind_email_hint = 2131624082;
    public static final int msdk_bind_enter_valid_verification_code = 2131624083;
    public static final int msdk_bind_enter_verification_code = 2131624084;
    public static final int msdk_bind_enter_your_email = 2131624085;
    public static final int msdk_bind_not_get_verification_code = 2131624086;
    public static final int msdk_bind_please_enter_valid_email = 2131624087;
    public static final int msdk_bind_privacy_policy = 2131624088;
    public static final int msdk_bind_receive_email_notice = 2131624089;
    public static final int msdk_bind_resend = 2131624090;
    public static final int msdk_bind_terms_of_service = 2131624091;
    public static final int msdk_bind_verification_sent_notification = 2131624092;
    public static final int msdk_bind_you_are_all_set = 2131624093;

    public static final int msdk_permission_layout_confirm_button_text = 2131624099;
    public static final int msdk_permission_layout_second_confirm_button_text = 2131624100;
    public static final int msdk_permission_layout_second_quit_button_text = 2131624101;
    public static final int msdk_permission_layout_second_request_permission_msg = 2131624102;
    public static final int msdk_permission_layout_second_setting_button_text = 2131624103;
    public static final int msdk_permission_layout_second_title = 2131624104;
    public static final int msdk_permission_layout_title = 2131624105;

    public static final int msdk_policy_layout_confirm_button_text = 2131624106;
    public static final int msdk_policy_layout_reject_button_text = 2131624107;
    public static final int msdk_policy_layout_title = 2131624108;
    public static final int msdkpopup_dialog_common_agree = 2131624126;
    public static final int msdkpopup_dialog_common_cancel = 2131624127;
    public static final int msdkpopup_dialog_common_confirm = 2131624128;
    public static final int msdkpopup_dialog_common_reject = 2131624129;

    private string() {
    }
  }

  public static final class layout {
    public static final int activity_msdk_policy = 2131492897;
    public static final int activity_msdk_policy_v2 = 2131492898;
    public static final int layout_msdk_bind_ui_enter_email = 2131492926;
    public static final int layout_msdk_bind_ui_enter_verifycode = 2131492927;
    public static final int layout_msdk_verify_code = 2131492928;
    public static final int msdk_bind_ui_container = 2131492947;
    public static final int msdk_permission_layout = 2131492948;
    public static final int msdk_permission_layout_second = 2131492949;
    public static final int msdk_policy_layout = 2131492950;
    public static final int msdkpopup_dialog_fragment_layout = 2131492956;
    public static final int msdkpopup_dialog_policy_layout = 2131492957;
    public static final int msdkpopup_dialog_richtext_layout = 2131492958;
    public static final int msdkpopup_dialog_webview_layout = 2131492959;

    private layout() {
    }
  }

  public static final class id {
    public static final int edit_text_view = 2131296540;
    public static final int layout_msdk_bind_ui_enter_email = 2131296786;
    public static final int layout_msdk_bind_ui_enter_verify_code = 2131296787;
    public static final int msdk_bind_email_check_group = 2131297035;
    public static final int msdk_bind_email_input_edittext = 2131297036;
    public static final int msdk_bind_email_notice_textview = 2131297037;
    public static final int msdk_bind_email_title = 2131297038;
    public static final int msdk_bind_enter_verify_code_home_layout = 2131297039;
    public static final int msdk_bind_enter_verifycode_title = 2131297040;
    public static final int msdk_bind_not_get_code = 2131297041;
    public static final int msdk_bind_not_get_code_textview = 2131297042;
    public static final int msdk_bind_receive_email = 2131297043;
    public static final int msdk_bind_receive_email_check_group = 2131297044;
    public static final int msdk_bind_resend = 2131297045;
    public static final int msdk_bind_resent_countdown = 2131297046;
    public static final int msdk_bind_ui_back = 2131297047;
    public static final int msdk_bind_ui_bg_container = 2131297048;
    public static final int msdk_bind_ui_close = 2131297049;
    public static final int msdk_bind_ui_email_confirm_button = 2131297050;
    public static final int msdk_bind_ui_email_next_button = 2131297051;
    public static final int msdk_bind_ui_main_container = 2131297052;
    public static final int msdk_bind_ui_receive_email_notice_checkbox = 2131297053;
    public static final int msdk_bind_ui_send_email_notice_checkbox = 2131297054;
    public static final int msdk_bind_ui_success_textview = 2131297055;
    public static final int msdk_bind_ui_terms_and_policy_text = 2131297056;
    public static final int msdk_bind_verification_sent_notification = 2131297057;
    public static final int msdk_bind_verify_code_layout = 2131297058;
    public static final int msdk_bind_verify_code_notice = 2131297059;
    public static final int msdk_bindui_success_layout = 2131297060;
    public static final int msdk_perimission_layout = 2131297061;
    public static final int msdk_perimission_layout_second = 2131297062;
    public static final int msdk_permission_btn_layout = 2131297063;
    public static final int msdk_permission_confirm_btn = 2131297064;
    public static final int msdk_permission_content_tv = 2131297065;
    public static final int msdk_permission_second_btn_layout = 2131297066;
    public static final int msdk_permission_second_confirm_btn = 2131297067;
    public static final int msdk_permission_second_content_tv = 2131297068;
    public static final int msdk_permission_second_quit_btn = 2131297069;
    public static final int msdk_permission_second_setting_btn = 2131297070;
    public static final int msdk_permission_second_title_tv = 2131297071;
    public static final int msdk_permission_title_tv = 2131297072;
    public static final int msdk_policy_btn_layout = 2131297073;
    public static final int msdk_policy_confirm_btn = 2131297074;
    public static final int msdk_policy_content_tv = 2131297075;
    public static final int msdk_policy_layout = 2131297076;
    public static final int msdk_policy_reject_btn = 2131297077;
    public static final int msdk_policy_title_tv = 2131297078;
    public static final int msdkpopup_policy_dialog_cancel = 2131297079;
    public static final int msdkpopup_policy_dialog_confirm = 2131297080;
    public static final int msdkpopup_policy_dialog_content = 2131297081;
    public static final int msdkpopup_policy_dialog_html_view = 2131297082;
    public static final int msdkpopup_richtext_dialog_cancel = 2131297083;
    public static final int msdkpopup_richtext_dialog_close = 2131297084;
    public static final int msdkpopup_richtext_dialog_confirm = 2131297085;
    public static final int msdkpopup_richtext_dialog_content = 2131297086;
    public static final int msdkpopup_richtext_dialog_html_view = 2131297087;
    public static final int msdkpopup_webview_dialog_back = 2131297088;
    public static final int msdkpopup_webview_dialog_close = 2131297089;
    public static final int msdkpopup_webview_dialog_container = 2131297090;
    public static final int msdkpopup_webview_dialog_refresh = 2131297091;
    public static final int tv_0 = 2131297504;
    public static final int tv_1 = 2131297505;
    public static final int tv_2 = 2131297506;
    public static final int tv_3 = 2131297507;
    public static final int tv_4 = 2131297508;
    public static final int tv_5 = 2131297509;

    private id() {
    }
  }

  public static final class drawable {
    public static final int msdk_bind_checkbox_selector = 2131230892;
    public static final int msdk_bind_ui_button_disabled_bg = 2131230893;
    public static final int msdk_bind_ui_button_enabled_bg = 2131230894;
    public static final int msdk_bind_ui_button_selector = 2131230895;
    public static final int msdk_bind_ui_circle_checked = 2131230896;
    public static final int msdk_bind_ui_gradient_bg = 2131230897;
    public static final int msdk_bind_ui_inner_window_bg = 2131230898;
    public static final int msdk_bind_ui_text_line = 2131230899;
    public static final int msdk_img_icon_bind_back = 2131230900;
    public static final int msdk_img_icon_bind_cancel = 2131230901;
    public static final int msdk_img_icon_check_white = 2131230902;
    public static final int msdk_img_icon_checkbox_checked = 2131230903;
    public static final int msdk_img_icon_checkbox_unchecked = 2131230904;
    public static final int msdk_policy_bg = 2131230905;
    public static final int msdk_policy_confirm_button_bg = 2131230906;
    public static final int msdk_policy_confirm_button_bg_pressed = 2131230907;
    public static final int msdk_policy_confirm_button_selector = 2131230908;
    public static final int msdk_policy_dialog_bg = 2131230909;
    public static final int msdk_policy_dialog_grey_bg = 2131230910;
    public static final int msdk_policy_grey_bg = 2131230911;
    public static final int msdk_policy_layout_button_group_bg = 2131230912;
    public static final int msdk_policy_layout_inner_window_bg = 2131230913;
    public static final int msdk_policy_other_button_bg = 2131230914;
    public static final int msdk_policy_other_button_bg_pressed = 2131230915;
    public static final int msdk_policy_other_button_selector = 2131230916;
    public static final int msdk_popup_back = 2131230917;
    public static final int msdk_popup_close = 2131230918;
    public static final int msdk_popup_refresh = 2131230919;
    public static final int msdknotify = 2131230939;
    public static final int msdkpopup_dialog_button_bg = 2131230940;
    public static final int msdkpopup_dialog_other_button_bg = 2131230941;
    public static final int msdkpopup_dialog_window_write_bg = 2131230942;

    private drawable() {
    }
  }

  public static final class dimen {
    public static final int msdk_bind_checked_height = 2131165390;
    public static final int msdk_bind_checked_width = 2131165391;
    public static final int msdk_bind_edittext_with = 2131165392;
    public static final int msdk_bind_home_page_height = 2131165393;
    public static final int msdk_bind_home_page_outer_height = 2131165394;
    public static final int msdk_bind_home_page_outer_width = 2131165395;
    public static final int msdk_bind_home_page_width = 2131165396;
    public static final int msdk_bind_icon_height = 2131165397;
    public static final int msdk_bind_icon_width = 2131165398;
    public static final int msdk_bind_next_button_height = 2131165399;
    public static final int msdk_bind_next_button_with = 2131165400;
    public static final int msdk_bind_space_positive_10 = 2131165401;
    public static final int msdk_bind_space_positive_13_5 = 2131165402;
    public static final int msdk_bind_space_positive_15 = 2131165403;
    public static final int msdk_bind_space_positive_2 = 2131165404;
    public static final int msdk_bind_space_positive_210 = 2131165405;
    public static final int msdk_bind_space_positive_22 = 2131165406;
    public static final int msdk_bind_space_positive_27 = 2131165407;
    public static final int msdk_bind_space_positive_31_5 = 2131165408;
    public static final int msdk_bind_space_positive_35 = 2131165409;
    public static final int msdk_bind_space_positive_40 = 2131165410;
    public static final int msdk_bind_space_positive_43 = 2131165411;
    public static final int msdk_bind_space_positive_43_75 = 2131165412;
    public static final int msdk_bind_space_positive_5 = 2131165413;
    public static final int msdk_bind_space_positive_58 = 2131165414;
    public static final int msdk_bind_space_positive_72 = 2131165415;
    public static final int msdk_bind_space_positive_73 = 2131165416;
    public static final int msdk_bind_space_positive_7_5 = 2131165417;
    public static final int msdk_bind_space_positive_8_5 = 2131165418;
    public static final int msdk_bind_space_positive_90 = 2131165419;
    public static final int msdk_bind_ui_text_size_10 = 2131165420;
    public static final int msdk_bind_ui_text_size_12_5 = 2131165421;
    public static final int msdk_bind_ui_text_size_13 = 2131165422;
    public static final int msdk_bind_ui_text_size_15 = 2131165423;
    public static final int msdk_bind_ui_text_size_17_5 = 2131165424;
    public static final int msdk_bind_ui_text_size_22_5 = 2131165425;
    public static final int msdk_bind_ui_text_size_30 = 2131165426;
    public static final int msdk_bind_verify_code_view_height = 2131165427;
    public static final int msdk_bind_verify_code_view_width = 2131165428;

    public static final int msdk_permission_layout_button_margin = 2131165429;
    public static final int msdk_permission_layout_second_button_group_height = 2131165430;
    public static final int msdk_permission_layout_second_content_height = 2131165431;
    public static final int msdk_permission_layout_second_title_text_size = 2131165432;
    public static final int msdk_permission_layout_title_text_size = 2131165433;
    public static final int msdk_permisson_layout_button_group_height = 2131165434;

    public static final int msdk_policy_button_corner_radius = 2131165435;
    public static final int msdk_policy_button_text_size = 2131165436;
    public static final int msdk_policy_content_height = 2131165437;
    public static final int msdk_policy_content_text_size = 2131165438;
    public static final int msdk_policy_content_width = 2131165439;
    public static final int msdk_policy_dialog_button_height = 2131165440;
    public static final int msdk_policy_dialog_button_land_height = 2131165441;
    public static final int msdk_policy_dialog_button_land_margin = 2131165442;
    public static final int msdk_policy_dialog_button_land_width = 2131165443;
    public static final int msdk_policy_dialog_button_margin = 2131165444;
    public static final int msdk_policy_dialog_button_width = 2131165445;
    public static final int msdk_policy_dialog_content_height = 2131165446;
    public static final int msdk_policy_dialog_content_land_height = 2131165447;
    public static final int msdk_policy_dialog_content_land_margin = 2131165448;
    public static final int msdk_policy_dialog_content_land_padding = 2131165449;
    public static final int msdk_policy_dialog_content_margin = 2131165450;
    public static final int msdk_policy_dialog_content_padding = 2131165451;
    public static final int msdk_policy_dialog_title_land_margin = 2131165452;
    public static final int msdk_policy_dialog_title_land_textsize = 2131165453;
    public static final int msdk_policy_dialog_title_margin = 2131165454;
    public static final int msdk_policy_dialog_title_textsize = 2131165455;
    public static final int msdk_policy_dialog_window_grey_bg_height = 2131165456;
    public static final int msdk_policy_dialog_window_grey_bg_width = 2131165457;
    public static final int msdk_policy_dialog_window_height = 2131165458;
    public static final int msdk_policy_dialog_window_width = 2131165459;
    public static final int msdk_policy_large_button_height = 2131165460;
    public static final int msdk_policy_large_button_width = 2131165461;
    public static final int msdk_policy_layout_button_group_height = 2131165462;
    public static final int msdk_policy_layout_title_text_size = 2131165463;
    public static final int msdk_policy_popup_window_grey_bg_height = 2131165464;
    public static final int msdk_policy_popup_window_grey_bg_width = 2131165465;
    public static final int msdk_policy_popup_window_height = 2131165466;
    public static final int msdk_policy_popup_window_height_second = 2131165467;
    public static final int msdk_policy_popup_window_width = 2131165468;
    public static final int msdk_policy_popup_window_width_second = 2131165469;
    public static final int msdk_policy_positive_space_width_12dp = 2131165470;
    public static final int msdk_policy_positive_space_width_16dp = 2131165471;
    public static final int msdk_policy_positive_space_width_24dp = 2131165472;
    public static final int msdk_policy_positive_space_width_30dp = 2131165473;
    public static final int msdk_policy_small_button_height = 2131165474;
    public static final int msdk_policy_small_button_margin = 2131165475;
    public static final int msdk_policy_small_button_width = 2131165476;

    public static final int msdk_popup_dialog_common_bt_margin = 2131165477;
    public static final int msdk_popup_dialog_common_bt_size = 2131165478;
    public static final int msdk_popup_richtext_dialog_button_height = 2131165479;
    public static final int msdk_popup_richtext_dialog_button_width = 2131165480;
    public static final int msdk_popup_richtext_dialog_layout_height = 2131165481;
    public static final int msdk_popup_richtext_dialog_layout_width = 2131165482;
    public static final int msdk_popup_richtext_dialog_richtext_height = 2131165483;
    public static final int msdk_popup_richtext_dialog_richtext_padding = 2131165484;
    public static final int msdk_popup_webview_dialog_refresh_bt_size = 2131165485;

    private dimen() {
    }
  }

  public static final class color {
    public static final int bg_gray = 2131099691;
    public static final int button_bg_blue_color = 2131099702;
    public static final int button_bg_pressed_color = 2131099703;
    public static final int msdk_button_bg_color_13c9c5 = 2131099811;
    public static final int msdk_button_bg_color_397afe = 2131099812;
    public static final int msdk_button_bg_disabled_color_bcbcbc = 2131099813;
    public static final int msdk_button_color = 2131099814;
    public static final int msdk_clickable_text_color_2d98d3 = 2131099815;
    public static final int msdk_container_bg_color_13c9c6 = 2131099816;
    public static final int msdk_container_bg_color_397aff = 2131099817;
    public static final int msdk_inner_bg_color_000000 = 2131099818;
    public static final int msdk_inner_bg_color_2c2c2c = 2131099819;
    public static final int msdk_inner_bg_color_ffffff = 2131099820;
    public static final int msdk_inner_bg_color_ffffffff = 2131099821;
    public static final int msdk_notice_text_color_e93a29 = 2131099822;
    public static final int msdk_policy_confirm_button_color_end = 2131099823;
    public static final int msdk_policy_confirm_button_color_start = 2131099824;
    public static final int msdk_policy_confirm_button_pressed_color_end = 2131099825;
    public static final int msdk_policy_confirm_button_pressed_color_start = 2131099826;
    public static final int msdk_policy_confirm_button_text_color = 2131099827;
    public static final int msdk_policy_content_text_color = 2131099828;
    public static final int msdk_policy_layout_inner_bg_color = 2131099829;
    public static final int msdk_policy_layout_inner_bg_outline_color = 2131099830;
    public static final int msdk_policy_other_button_color = 2131099831;
    public static final int msdk_policy_other_button_pressed_color = 2131099832;
    public static final int msdk_policy_other_button_text_color = 2131099833;
    public static final int msdk_policy_title_text_color = 2131099834;
    public static final int msdk_transparent_color = 2131099835;

    private color() {
    }
  }

  public static final class array {
    public static final int msdk_permission_list = 2130903042;

    private array() {
    }
  }

  public static final class anim {
    public static final int msdkpopup_dialog_enter_anim = 2130772003;
    public static final int msdkpopup_dialog_exit_anim = 2130772004;

    private anim() {
    }
  }
}
