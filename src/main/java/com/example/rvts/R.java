package com.example.rvts;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static int scanner_animation = 2130837550;

    public static int slide_in = 2130837551;

    public static int slide_out = 2130837552;
  }

  public static final class array {
    private array() {}

    public static int apns = 2130903040;

    public static int apns_code = 2130903041;

    public static int nav_drawer_icons = 2130903042;

    public static int nav_drawer_titles = 2130903043;

    public static int period_settings = 2130903044;

    public static int progress_colors = 2130903045;

    public static int sensitivity_settings = 2130903046;
  }

  public static final class color {
    private color() {}

    public static int black = 2131099681;

    public static int dark_blue = 2131099705;

    public static int dark_red = 2131099706;

    public static int dark_text_color = 2131099707;

    public static int green_700 = 2131099754;

    public static int green_notification = 2131099755;

    public static int ic_launcher_background = 2131099758;

    public static int light_blue = 2131099759;

    public static int light_blue_25 = 2131099760;

    public static int light_gray = 2131099761;

    public static int light_text_color = 2131099762;

    public static int mtrl_textinput_default_box_stroke_color = 2131100381;

    public static int orange = 2131100388;

    public static int pretty_black = 2131100389;

    public static int pretty_white = 2131100390;

    public static int red_700 = 2131100399;

    public static int red_700_with_shading = 2131100400;

    public static int red_notification = 2131100401;

    public static int thumb_selector = 2131100414;

    public static int track_selector = 2131100417;

    public static int transparent = 2131100418;

    public static int transparent_with_shading = 2131100419;

    public static int unselected_color = 2131100420;

    public static int white = 2131100421;

    public static int yellow_notification = 2131100422;
  }

  public static final class drawable {
    private drawable() {}

    public static int backgroud_bottom_black_snackbar = 2131230841;

    public static int backgroud_bottom_orange_snackbar = 2131230842;

    public static int background_dialog = 2131230843;

    public static int background_round_icon = 2131230844;

    public static int background_splash_screen = 2131230845;

    public static int background_tab_selected = 2131230846;

    public static int background_tab_unselected = 2131230847;

    public static int calendar_continuous_selected_bg_end = 2131230856;

    public static int calendar_continuous_selected_bg_middle = 2131230857;

    public static int calendar_continuous_selected_bg_start = 2131230858;

    public static int calendar_single_selected_bg = 2131230859;

    public static int calendar_today_bg = 2131230860;

    public static int circular_progress_bar = 2131230861;

    public static int ic_launcher_background = 2131230894;

    public static int icon_account_settings = 2131230903;

    public static int icon_arrow_back_black = 2131230904;

    public static int icon_arrow_back_white = 2131230905;

    public static int icon_calendar = 2131230907;

    public static int icon_chart = 2131230908;

    public static int icon_circle = 2131230909;

    public static int icon_close = 2131230910;

    public static int icon_delete = 2131230911;

    public static int icon_edit = 2131230912;

    public static int icon_filter = 2131230913;

    public static int icon_foreground = 2131230914;

    public static int icon_from_galley = 2131230915;

    public static int icon_key = 2131230916;

    public static int icon_logo_black = 2131230917;

    public static int icon_logo_white = 2131230918;

    public static int icon_logout = 2131230919;

    public static int icon_nfc = 2131230920;

    public static int icon_nfc_with_phone = 2131230921;

    public static int icon_qr_rectangle = 2131230922;

    public static int icon_question_mark = 2131230923;

    public static int icon_reload = 2131230924;

    public static int icon_scan_qr = 2131230925;

    public static int icon_scan_with_phone = 2131230926;

    public static int icon_three_dots = 2131230927;

    public static int icon_upload_data = 2131230928;

    public static int icon_upload_image = 2131230929;

    public static int icon_user = 2131230930;

    public static int shape_circular = 2131231002;

    public static int tabs_selector = 2131231003;
  }

  public static final class font {
    private font() {}

    public static int exo = 2131296256;

    public static int roboto = 2131296257;
  }

  public static final class id {
    private id() {}

    public static int QRScanerFragment = 2131361799;

    public static int accountFragment = 2131361841;

    public static int accountNotificationsModule = 2131361842;

    public static int accountSIDescriptionFragment = 2131361843;

    public static int accountSensorChartCalendarFragment = 2131361844;

    public static int accountSettingsModule = 2131361845;

    public static int accountShowQRFragment = 2131361846;

    public static int account_cpi = 2131361847;

    public static int account_settings_cpi = 2131361848;

    public static int account_swipe_refresh_layout = 2131361849;

    public static int action_QRScanerFragment_to_accountFragment = 2131361853;

    public static int action_QRScanerFragment_to_scanFragment = 2131361854;

    public static int action_QRScanerFragment_to_uploadDataFragment = 2131361855;

    public static int action_accountFragment_to_QRScanerFragment = 2131361856;

    public static int action_accountFragment_to_accountNotificationsModule = 2131361857;

    public static int action_accountFragment_to_accountSIDescriptionFragment = 2131361858;

    public static int action_accountFragment_to_accountSettingsModule = 2131361859;

    public static int action_accountFragment_to_accountShowQRFragment = 2131361860;

    public static int action_accountFragment_to_loadingDialog = 2131361861;

    public static int action_accountFragment_to_moderDialog = 2131361862;

    public static int action_accountFragment_to_scanFragment = 2131361863;

    public static int action_accountFragment_to_uploadDataFragment = 2131361864;

    public static int action_accountNotificationsModule_to_accountFragment = 2131361865;

    public static int action_accountSIDescriptionFragment_to_accountSensorChartCalendarFragment = 2131361866;

    public static int action_accountSIDescriptionFragment_to_settingsFragment = 2131361867;

    public static int action_accountShowQRFragment_to_accountFragment = 2131361868;

    public static int action_loadingDialog_to_accountFragment = 2131361880;

    public static int action_moderDialog_to_moderFragment = 2131361886;

    public static int action_scanFragment_to_QRScanerFragment = 2131361887;

    public static int action_scanFragment_to_accountFragment = 2131361888;

    public static int action_scanFragment_to_accountNotificationsModule = 2131361889;

    public static int action_scanFragment_to_accountSettingsModule = 2131361890;

    public static int action_scanFragment_to_settingsFragment = 2131361891;

    public static int action_scanFragment_to_uploadDataBleFragment = 2131361892;

    public static int action_scanFragment_to_uploadDataFragment = 2131361893;

    public static int action_settingsFragment_to_scanFragment = 2131361894;

    public static int action_splashScreenFragment_to_accountSettingsModule = 2131361895;

    public static int action_splashScreenFragment_to_scanFragment = 2131361896;

    public static int action_uploadDataBleFragment_to_QRScanerFragment = 2131361898;

    public static int action_uploadDataBleFragment_to_accountFragment = 2131361899;

    public static int action_uploadDataBleFragment_to_scanFragment = 2131361900;

    public static int action_uploadDataBleFragment_to_uploadDataFragment = 2131361901;

    public static int action_uploadDataFragment_to_QRScanerFragment = 2131361902;

    public static int action_uploadDataFragment_to_accountFragment = 2131361903;

    public static int action_uploadDataFragment_to_scanFragment = 2131361904;

    public static int action_uploadDataFragment_to_uploadDataBleFragment = 2131361905;

    public static int action_uploadDataFragment_to_uploadDataChartsFragment = 2131361906;

    public static int all = 2131361914;

    public static int animationView = 2131361920;

    public static int apn_bs_settings = 2131361923;

    public static int apn_period_settings = 2131361924;

    public static int app_bar_chart_upload_data = 2131361925;

    public static int app_bar_delete = 2131361926;

    public static int app_bar_filter_upload_data = 2131361927;

    public static int app_bar_layout = 2131361928;

    public static int app_bar_scan_three_dots = 2131361929;

    public static int app_bar_three_dots = 2131361930;

    public static int back_arrow_account_notifications = 2131361939;

    public static int back_arrow_account_settings = 2131361940;

    public static int back_arrow_settings = 2131361941;

    public static int back_arrow_upload_data_charts = 2131361942;

    public static int barcode_line = 2131361943;

    public static int battery_voltage = 2131361946;

    public static int bluetooth_is_off_container = 2131361951;

    public static int bluetooth_is_off_cv = 2131361952;

    public static int bluetooth_is_off_tv = 2131361953;

    public static int bs_additional_conf_container = 2131361959;

    public static int bs_rv = 2131361960;

    public static int card_view_item_bs_or_si = 2131361965;

    public static int change_sn_cv = 2131361975;

    public static int change_sn_tiet = 2131361976;

    public static int change_sn_til = 2131361977;

    public static int circle_noti_iv = 2131361982;

    public static int close_descr_iv = 2131361987;

    public static int close_sensor_chart_iv = 2131361988;

    public static int close_show_qr_iv = 2131361989;

    public static int configure_ble_cv = 2131361993;

    public static int configure_cv = 2131361994;

    public static int container_icons = 2131361998;

    public static int container_noti = 2131361999;

    public static int container_notifications_settings = 2131362000;

    public static int container_period_settings = 2131362001;

    public static int container_sensitivity_settings = 2131362002;

    public static int container_separator_3_4 = 2131362003;

    public static int container_separator_4_5 = 2131362004;

    public static int container_switch_1 = 2131362005;

    public static int container_switch_1_2_3 = 2131362006;

    public static int container_switch_2 = 2131362007;

    public static int container_switch_3 = 2131362008;

    public static int container_switch_4 = 2131362009;

    public static int container_switch_5 = 2131362010;

    public static int date_bs_or_si_tv = 2131362024;

    public static int date_noti_tv = 2131362025;

    public static int descr_tiet = 2131362033;

    public static int descr_til = 2131362034;

    public static int dialog_error_error_tv = 2131362041;

    public static int dialog_error_info_tv = 2131362042;

    public static int dialog_error_ok_tv = 2131362043;

    public static int dialog_master_container = 2131362044;

    public static int dialog_master_et = 2131362045;

    public static int dialog_master_ok_tv = 2131362046;

    public static int dialog_master_title = 2131362047;

    public static int dialog_master_tv = 2131362048;

    public static int dialog_moder_et = 2131362049;

    public static int dialog_moder_ok_tv = 2131362050;

    public static int dialog_select_cpi = 2131362051;

    public static int dialog_select_miss_tv = 2131362052;

    public static int dialog_select_rv = 2131362053;

    public static int dialog_select_tv = 2131362054;

    public static int dialog_setting_name_cpi = 2131362055;

    public static int dialog_setting_name_tv = 2131362056;

    public static int dismantling = 2131362064;

    public static int empty_bs_or_si_rv_tv = 2131362082;

    public static int empty_notifications_tv = 2131362083;

    public static int erase_flash_cv = 2131362090;

    public static int exFourCalendar = 2131362091;

    public static int exFourHeaderText = 2131362092;

    public static int ex_four_continuous_background_view = 2131362093;

    public static int ex_four_day_text = 2131362094;

    public static int ex_four_end_date_text = 2131362095;

    public static int ex_four_round_background_view = 2131362096;

    public static int ex_four_save_button = 2131362097;

    public static int ex_four_start_date_text = 2131362098;

    public static int filter_tv = 2131362107;

    public static int finish_settings = 2131362108;

    public static int fragment_container_view = 2131362118;

    public static int humidity = 2131362139;

    public static int humidity_chart = 2131362140;

    public static int humidity_chart_title = 2131362141;

    public static int icon = 2131362142;

    public static int icon_nfc_iv = 2131362144;

    public static int info_notifications = 2131362154;

    public static int info_settings = 2131362155;

    public static int info_time_bounds = 2131362156;

    public static int item_bluetooth = 2131362161;

    public static int item_bluetooth_loading = 2131362162;

    public static int item_bluetooth_mac_tv = 2131362163;

    public static int item_bluetooth_name_tv = 2131362164;

    public static int item_bluetooth_settings_tv = 2131362165;

    public static int item_bs_or_si_humidity = 2131362166;

    public static int item_bs_or_si_humidity_container = 2131362167;

    public static int item_bs_or_si_humidity_text = 2131362168;

    public static int item_bs_or_si_id = 2131362169;

    public static int item_bs_or_si_separator1 = 2131362170;

    public static int item_bs_or_si_temperature = 2131362171;

    public static int item_bs_or_si_temperature_container = 2131362172;

    public static int item_bs_or_si_temperature_text = 2131362173;

    public static int item_bs_or_si_tv = 2131362174;

    public static int item_noti_tv = 2131362175;

    public static int key_account_settings = 2131362179;

    public static int legendText1 = 2131362185;

    public static int legend_layout = 2131362186;

    public static int link_sensor_to_acc_cv = 2131362191;

    public static int list = 2131362192;

    public static int loadingDialog = 2131362195;

    public static int logo_iv = 2131362197;

    public static int moderDialog = 2131362229;

    public static int moderFragment = 2131362230;

    public static int moder_view_1 = 2131362231;

    public static int moder_view_2 = 2131362232;

    public static int name_tiet = 2131362264;

    public static int name_til = 2131362265;

    public static int navigation = 2131362268;

    public static int not_allowed_bluetooth_container = 2131362284;

    public static int not_allowed_bluetooth_tv = 2131362285;

    public static int notifications = 2131362289;

    public static int notifications_bounds_settings_hum_tiet_from = 2131362290;

    public static int notifications_bounds_settings_hum_tiet_to = 2131362291;

    public static int notifications_bounds_settings_hum_til_from = 2131362292;

    public static int notifications_bounds_settings_hum_til_to = 2131362293;

    public static int notifications_bounds_settings_temp_tiet_from = 2131362294;

    public static int notifications_bounds_settings_temp_tiet_to = 2131362295;

    public static int notifications_bounds_settings_temp_til_from = 2131362296;

    public static int notifications_bounds_settings_temp_til_to = 2131362297;

    public static int notifications_cpi = 2131362298;

    public static int notifications_rv = 2131362299;

    public static int period_settings = 2131362317;

    public static int progress_bar = 2131362323;

    public static int progress_text = 2131362326;

    public static int qr_arrow_back_iv = 2131362327;

    public static int qr_from_gallery_iv = 2131362328;

    public static int qr_iv = 2131362329;

    public static int qr_rectangle_iv = 2131362330;

    public static int qr_tv = 2131362331;

    public static int reset_cv = 2131362337;

    public static int save_show_qr_cv = 2131362350;

    public static int scanFragment = 2131362353;

    public static int scan_titles_container = 2131362354;

    public static int scan_tv = 2131362355;

    public static int scroll_view_account_container = 2131362361;

    public static int sensitivity_settings = 2131362390;

    public static int sensor_chart_dates_container = 2131362391;

    public static int separator_noti = 2131362392;

    public static int separator_upload_data = 2131362393;

    public static int setting_name_buttons_container = 2131362394;

    public static int setting_name_descr_tiet = 2131362395;

    public static int setting_name_descr_til = 2131362396;

    public static int setting_name_miss_tv = 2131362397;

    public static int setting_name_name_tiet = 2131362398;

    public static int setting_name_name_til = 2131362399;

    public static int setting_name_ok_tv = 2131362400;

    public static int settings = 2131362401;

    public static int settingsFragment = 2131362402;

    public static int share_acc = 2131362404;

    public static int show_qr_cv = 2131362411;

    public static int show_qr_iv = 2131362412;

    public static int si_descr_chart_titles_container = 2131362413;

    public static int si_descr_charts_calendar = 2131362414;

    public static int si_descr_charts_container = 2131362415;

    public static int si_descr_charts_container_cpi = 2131362416;

    public static int si_descr_charts_empty_tv = 2131362417;

    public static int si_descr_charts_info = 2131362418;

    public static int si_descr_humidity_chart = 2131362419;

    public static int si_descr_humidity_chart_title = 2131362420;

    public static int si_descr_id = 2131362421;

    public static int si_descr_name = 2131362422;

    public static int si_descr_name_editable = 2131362423;

    public static int si_descr_settings = 2131362424;

    public static int si_descr_temperature_chart = 2131362425;

    public static int si_descr_temperature_chart_title = 2131362426;

    public static int si_rv = 2131362427;

    public static int si_titles_bluetooth = 2131362428;

    public static int si_titles_nfc = 2131362429;

    public static int slider = 2131362434;

    public static int snackbar_delete_delete_tv = 2131362438;

    public static int snackbar_delete_text_tv = 2131362439;

    public static int snackbar_delete_undo_tv = 2131362440;

    public static int snackbar_item_bottom_rl = 2131362441;

    public static int snackbar_text_tv = 2131362443;

    public static int splashScreenFragment = 2131362450;

    public static int start_data_upload_cv = 2131362467;

    public static int start_upload_ble_data = 2131362468;

    public static int surface_view = 2131362476;

    public static int switch1 = 2131362477;

    public static int switch2 = 2131362478;

    public static int switch3 = 2131362479;

    public static int switch4 = 2131362480;

    public static int switch5 = 2131362481;

    public static int temperature = 2131362496;

    public static int temperature_chart = 2131362497;

    public static int temperature_chart_title = 2131362498;

    public static int time_bounds_settings_tiet_from = 2131362516;

    public static int time_bounds_settings_tiet_to = 2131362517;

    public static int time_bounds_settings_til_from = 2131362518;

    public static int time_bounds_settings_til_to = 2131362519;

    public static int title = 2131362520;

    public static int title_account_bs = 2131362522;

    public static int title_account_notifications = 2131362523;

    public static int title_account_settings = 2131362524;

    public static int title_account_si = 2131362525;

    public static int title_settings = 2131362526;

    public static int toolbar = 2131362529;

    public static int turn_sensor_off_cv = 2131362541;

    public static int tv_bounds_settings = 2131362542;

    public static int tv_notifications_bounds_settings = 2131362543;

    public static int tv_notifications_bounds_settings_hum = 2131362544;

    public static int tv_notifications_bounds_settings_temp = 2131362545;

    public static int tv_settings = 2131362546;

    public static int tv_settings_container = 2131362547;

    public static int tv_time_bounds_settings = 2131362548;

    public static int update_acc_cv = 2131362553;

    public static int uploadDataBleFragment = 2131362554;

    public static int uploadDataChartsFragment = 2131362555;

    public static int uploadDataFragment = 2131362556;

    public static int upload_ble_titles_bluetooth = 2131362557;

    public static int upload_ble_titles_container = 2131362558;

    public static int upload_ble_titles_nfc = 2131362559;

    public static int upload_data_ble_available_devs_container = 2131362560;

    public static int upload_data_ble_available_devs_iv = 2131362561;

    public static int upload_data_ble_available_devs_tv = 2131362562;

    public static int upload_data_ble_devices_rv = 2131362563;

    public static int upload_data_by_bluetooth = 2131362564;

    public static int upload_data_by_nfc = 2131362565;

    public static int upload_data_date_tv = 2131362566;

    public static int upload_data_empty = 2131362567;

    public static int upload_data_info_tv = 2131362568;

    public static int upload_data_no_data = 2131362569;

    public static int upload_data_rv = 2131362570;

    public static int upload_data_text_tv = 2131362571;

    public static int upload_image_apply = 2131362572;

    public static int upload_image_container = 2131362573;

    public static int upload_image_descr_tiet = 2131362574;

    public static int upload_image_descr_til = 2131362575;

    public static int upload_image_image = 2131362576;

    public static int upload_image_miss = 2131362577;

    public static int upload_image_preview = 2131362578;

    public static int upload_image_text = 2131362579;

    public static int upload_titles_bluetooth = 2131362580;

    public static int upload_titles_container = 2131362581;

    public static int upload_titles_nfc = 2131362582;

    public static int uploaded_data_rv = 2131362583;
  }

  public static final class layout {
    private layout() {}

    public static int activity_main = 2131558428;

    public static int calendar_day = 2131558429;

    public static int calendar_day_legend_container = 2131558430;

    public static int calendar_day_legend_text = 2131558431;

    public static int calendar_header = 2131558432;

    public static int dialog_info = 2131558449;

    public static int dialog_loading = 2131558450;

    public static int dialog_master_account = 2131558451;

    public static int dialog_moder = 2131558452;

    public static int dialog_nfc = 2131558453;

    public static int dialog_progress = 2131558454;

    public static int dialog_progress_ble = 2131558455;

    public static int dialog_select_bs = 2131558456;

    public static int dialog_setting_sensor_name = 2131558457;

    public static int dialog_show_qr = 2131558458;

    public static int fragment_account = 2131558459;

    public static int fragment_account_notifications = 2131558460;

    public static int fragment_account_s_i_description = 2131558461;

    public static int fragment_account_sensor_chart_calendar = 2131558462;

    public static int fragment_account_settings = 2131558463;

    public static int fragment_account_show_qr = 2131558464;

    public static int fragment_moder = 2131558465;

    public static int fragment_qr_scaner = 2131558466;

    public static int fragment_scan = 2131558467;

    public static int fragment_settings = 2131558468;

    public static int fragment_settings_ble = 2131558469;

    public static int fragment_splashscreen = 2131558470;

    public static int fragment_upload_data = 2131558471;

    public static int fragment_upload_data_ble = 2131558472;

    public static int fragment_upload_data_charts = 2131558473;

    public static int fragment_upload_image_settings = 2131558474;

    public static int item_bluetooth = 2131558475;

    public static int item_bs_or_si = 2131558476;

    public static int item_dropdown = 2131558477;

    public static int item_notification = 2131558478;

    public static int item_option = 2131558479;

    public static int item_qr = 2131558480;

    public static int item_upload_data = 2131558481;

    public static int menu_left_drawer = 2131558501;

    public static int snackbar_delete_item_bottom = 2131558543;

    public static int snackbar_item_bottom = 2131558544;
  }

  public static final class menu {
    private menu() {}

    public static int account_options = 2131689472;

    public static int filter_upload_data = 2131689473;

    public static int scan_options = 2131689474;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131755008;

    public static int ic_launcher_round = 2131755009;
  }

  public static final class navigation {
    private navigation() {}

    public static int navigation = 2131820544;
  }

  public static final class raw {
    private raw() {}

    public static int nfc_animation_lottie = 2131951617;
  }

  public static final class string {
    private string() {}

    public static int account_settings = 2132017179;

    public static int app_name = 2132017181;

    public static int apply = 2132017184;

    public static int are_you_not_registered_yet = 2132017185;

    public static int attach_and_hold_the_phone = 2132017186;

    public static int attach_sensor = 2132017187;

    public static int attach_sensor_to_complete_settings = 2132017188;

    public static int auth_error = 2132017189;

    public static int available_devices = 2132017190;

    public static int backend_is_unhealthy = 2132017191;

    public static int beginning = 2132017192;

    public static int ble_device_disconnect = 2132017193;

    public static int bluetooth = 2132017194;

    public static int bluetooth_is_turned_off = 2132017195;

    public static int bs = 2132017202;

    public static int choose_QR_code_from_the_gallery = 2132017206;

    public static int complete_the_setup = 2132017226;

    public static int configure = 2132017227;

    public static int connected_base_stations = 2132017228;

    public static int continue_uploading_data = 2132017229;

    public static int create_an_account = 2132017230;

    public static int data_filled_incorrectly = 2132017231;

    public static int data_uploading_completed = 2132017232;

    public static int default_notification_channel_id = 2132017233;

    public static int default_web_client_id = 2132017234;

    public static int delete_successful = 2132017236;

    public static int description = 2132017237;

    public static int double_back_pressed = 2132017239;

    public static int dt_create = 2132017240;

    public static int dt_update = 2132017241;

    public static int enable_nfc = 2132017242;

    public static int end = 2132017243;

    public static int enter_another_acc = 2132017244;

    public static int enter_master_password = 2132017245;

    public static int erase_flash_card = 2132017246;

    public static int error = 2132017247;

    public static int error_has_occured = 2132017249;

    public static int error_saving_the_image = 2132017251;

    public static int error_writing_settings = 2132017252;

    public static int finish = 2132017257;

    public static int fist_settings_descr = 2132017258;

    public static int friday = 2132017259;

    public static int from = 2132017260;

    public static int gcm_defaultSenderId = 2132017261;

    public static int getting_in_touch = 2132017262;

    public static int google_api_key = 2132017263;

    public static int google_app_id = 2132017264;

    public static int google_crash_reporting_api_key = 2132017265;

    public static int google_storage_bucket = 2132017266;

    public static int hold_the_phone = 2132017268;

    public static int humidity = 2132017269;

    public static int humidity_ = 2132017270;

    public static int image_saved_to_gallery = 2132017272;

    public static int image_was_not_saved = 2132017273;

    public static int image_was_saved = 2132017274;

    public static int incorrect_password = 2132017275;

    public static int link_sensor_to_an_account = 2132017286;

    public static int link_web_to_mob_successful = 2132017287;

    public static int link_web_to_mob_unsuccessful = 2132017288;

    public static int log_in_to_your_account = 2132017289;

    public static int log_in_via_the_web_service = 2132017290;

    public static int log_out = 2132017291;

    public static int master_password_is = 2132017307;

    public static int min_10 = 2132017330;

    public static int min_30 = 2132017331;

    public static int min_60 = 2132017332;

    public static int miss = 2132017333;

    public static int monday = 2132017334;

    public static int name = 2132017397;

    public static int new_account_has_been_created = 2132017400;

    public static int next = 2132017401;

    public static int nfc = 2132017402;

    public static int nfc_not_supported = 2132017403;

    public static int no_connected_devices = 2132017404;

    public static int no_data = 2132017405;

    public static int no_data_for_the_specified_period = 2132017406;

    public static int no_interner_message = 2132017407;

    public static int no_nfc_message = 2132017408;

    public static int not_delete_successful = 2132017409;

    public static int not_update_successful = 2132017410;

    public static int notification_history = 2132017411;

    public static int ok = 2132017412;

    public static int password = 2132017413;

    public static int periodic_survey = 2132017419;

    public static int periodic_survey_with_range = 2132017420;

    public static int periodic_survey_with_sensitivity = 2132017421;

    public static int personal_account = 2132017422;

    public static int polling_period = 2132017423;

    public static int power = 2132017424;

    public static int project_id = 2132017425;

    public static int qr_scanned_value_unsuccessful = 2132017426;

    public static int qr_scanner = 2132017427;

    public static int reading_error = 2132017428;

    public static int reading_tag_error = 2132017429;

    public static int reset = 2132017430;

    public static int response_bs_post_successful = 2132017431;

    public static int response_bs_post_unsuccessful = 2132017432;

    public static int response_bs_update_successful = 2132017433;

    public static int response_get_bs_list_unsuccessful = 2132017434;

    public static int response_get_notifications_list_unsuccessful = 2132017435;

    public static int response_get_pc_unsuccessful = 2132017436;

    public static int response_get_si_list_unsuccessful = 2132017437;

    public static int response_si_post_successful = 2132017438;

    public static int response_si_post_unsuccessful = 2132017439;

    public static int response_si_update_successful = 2132017440;

    public static int response_update_pc_successful = 2132017441;

    public static int response_update_pc_unsuccessful = 2132017442;

    public static int saturday = 2132017443;

    public static int save = 2132017444;

    public static int save_image_to_gallery = 2132017445;

    public static int scan_nfc_tag = 2132017446;

    public static int scan_nfc_tag_to_finish_settings = 2132017447;

    public static int scan_qr_code = 2132017448;

    public static int scan_qr_to_log_another_acc = 2132017449;

    public static int scanning = 2132017450;

    public static int second_settings_descr = 2132017455;

    public static int select_bs_to_si = 2132017456;

    public static int select_the_mode = 2132017457;

    public static int select_this_mode = 2132017458;

    public static int sensor_is_off_enable_it = 2132017459;

    public static int sensor_successfully_linked_to_account = 2132017460;

    public static int server_error = 2132017461;

    public static int set = 2132017462;

    public static int set_radio_exchange_period_with_bs = 2132017463;

    public static int set_sensor_name = 2132017464;

    public static int setting_up_bs = 2132017465;

    public static int setting_up_si = 2132017466;

    public static int settings = 2132017467;

    public static int share_acc = 2132017468;

    public static int si = 2132017469;

    public static int specify_bounds_for_notifications = 2132017472;

    public static int specify_bounds_in_celsius = 2132017473;

    public static int specify_radio_exchange_period = 2132017474;

    public static int specify_radio_exchange_period_with_bs = 2132017475;

    public static int specify_sensitivity = 2132017476;

    public static int specify_sensitivity_in_celsius = 2132017477;

    public static int still_empty_here = 2132017483;

    public static int success = 2132017484;

    public static int successful_login_to_another_account = 2132017485;

    public static int sunday = 2132017486;

    public static int take_into_account_humidity_changes = 2132017487;

    public static int temperature = 2132017488;

    public static int temperature_ = 2132017489;

    public static int there_are_no_notifications = 2132017490;

    public static int third_settings_descr = 2132017491;

    public static int thursday = 2132017492;

    public static int to = 2132017493;

    public static int tuesday = 2132017494;

    public static int turn_on = 2132017495;

    public static int turn_sensor_off = 2132017496;

    public static int unknown_qr_code = 2132017497;

    public static int update = 2132017498;

    public static int update_settings = 2132017499;

    public static int update_successful = 2132017500;

    public static int upload_data = 2132017501;

    public static int upload_data_by_bluetooth = 2132017502;

    public static int upload_data_by_nfc = 2132017503;

    public static int upload_image_text = 2132017504;

    public static int uploading_data = 2132017505;

    public static int use_sensor_in_mesh_network = 2132017506;

    public static int voltage = 2132017507;

    public static int warning = 2132017508;

    public static int wednesday = 2132017509;

    public static int when_you_log_out = 2132017510;

    public static int write = 2132017511;

    public static int you_have_not_allowed_access_to_bluetooth = 2132017512;

    public static int you_received_full_access = 2132017513;

    public static int zero_settings_descr = 2132017514;

    public static int сonnected_sensors = 2132017519;
  }

  public static final class style {
    private style() {}

    public static int Base_Theme_RVTS = 2132082802;

    public static int CustomStyleWidget_MaterialComponents_CompoundButton_Switch = 2132082980;

    public static int ExposedDropdownMenu = 2132082981;

    public static int RoundedTabLayoutStyle = 2132083016;

    public static int SplashScreen = 2132083093;

    public static int TextAppearance_App_Tooltip = 2132083094;

    public static int TextInputLayoutStyle = 2132083215;

    public static int ThemeOverlay_App_Slider = 2132083322;

    public static int Theme_RVTS = 2132083318;

    public static int Widget_App_Slider = 2132083434;

    public static int Widget_App_Tooltip = 2132083435;

    public static int cursor = 2132083810;

    public static int style_toolbar = 2132083811;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 2132213760;

    public static int data_extraction_rules = 2132213761;
  }
}
