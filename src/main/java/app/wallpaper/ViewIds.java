/*
 * Holds one flat table of int identifiers that other code reads by field name; there are no
 * methods and no instance state. Most fields get their value where they are declared, while a
 * smaller group is declared blank and gets its value in the static initializer at the end, which
 * runs once when the class is first initialized. Across both groups the values run from 2131230720
 * to 2131231553 and rise by one per field in written order, so the 834 fields hold 834 distinct
 * values. Field names follow character-code order, which puts upper-case names before lower-case
 * ones.
 */
package app.wallpaper;

/** Resource ids for views and message codes. */
public final class ViewIds {
  /**
   * Lowest value in the table. Upper-case names such as this one come first because capital
   * letters sort before lower-case letters by character code.
   */
  public static final int ALT = 2131230720;

  /**
   * Rises by one from ALT, 2131230720 + 1 = 2131230721. The same single step holds for each
   * following field in written order.
   */
  public static final int BOTTOM_END = 2131230721;

  public static final int BOTTOM_START = 2131230722;

  /**
   * Comes after BOTTOM_START although 'a' reads earlier in the alphabet than 'O'. By character
   * code, 'O' is 79 and 'a' is 97, so "BOTTOM" sorts first.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131230723;

  public static final int BaseQuickAdapter_dragging_support = 2131230724;

  public static final int BaseQuickAdapter_swiping_support = 2131230725;

  public static final int BaseQuickAdapter_viewholder_support = 2131230726;

  /**
   * Falls back to an upper-case name after the BaseQuickAdapter entries. The first characters
   * decide the order here: 'B' (66) sorts before 'C' (67).
   */
  public static final int CTRL = 2131230727;

  public static final int FUNCTION = 2131230728;

  public static final int META = 2131230729;

  public static final int NO_DEBUG = 2131230730;

  public static final int SHIFT = 2131230731;

  public static final int SHOW_ALL = 2131230732;

  public static final int SHOW_PATH = 2131230733;

  public static final int SHOW_PROGRESS = 2131230734;

  public static final int SYM = 2131230735;

  public static final int TOP_END = 2131230736;

  /**
   * Last upper-case name. The next field, about_title, starts the lower-case run.
   */
  public static final int TOP_START = 2131230737;

  /**
   * First lower-case name. Eighteen upper-case fields come before it, so its value is 2131230720 +
   * 18 = 2131230738.
   */
  public static final int about_title = 2131230738;

  public static final int about_us_version = 2131230739;

  public static final int accelerate = 2131230740;

  public static final int accessibility_action_clickable_span = 2131230741;

  /**
   * Suffixes 0 to 31 are ordered as text, not as numbers. After _0 and _1 come _10 through _19,
   * and only then _2.
   */
  public static final int accessibility_custom_action_0 = 2131230742;

  public static final int accessibility_custom_action_1 = 2131230743;

  /**
   * Holds 2131230744, two above _0. String order places "10" directly after "1" because the
   * shorter prefix sorts first.
   */
  public static final int accessibility_custom_action_10 = 2131230744;

  public static final int accessibility_custom_action_11 = 2131230745;

  public static final int accessibility_custom_action_12 = 2131230746;

  public static final int accessibility_custom_action_13 = 2131230747;

  public static final int accessibility_custom_action_14 = 2131230748;

  public static final int accessibility_custom_action_15 = 2131230749;

  public static final int accessibility_custom_action_16 = 2131230750;

  public static final int accessibility_custom_action_17 = 2131230751;

  public static final int accessibility_custom_action_18 = 2131230752;

  public static final int accessibility_custom_action_19 = 2131230753;

  /**
   * Its value 2131230754 sits after _19 (2131230753). The numeric suffix is therefore not an
   * offset from _0: _2 is 12 steps above _0, not 2.
   */
  public static final int accessibility_custom_action_2 = 2131230754;

  public static final int accessibility_custom_action_20 = 2131230755;

  public static final int accessibility_custom_action_21 = 2131230756;

  public static final int accessibility_custom_action_22 = 2131230757;

  public static final int accessibility_custom_action_23 = 2131230758;

  public static final int accessibility_custom_action_24 = 2131230759;

  public static final int accessibility_custom_action_25 = 2131230760;

  public static final int accessibility_custom_action_26 = 2131230761;

  public static final int accessibility_custom_action_27 = 2131230762;

  public static final int accessibility_custom_action_28 = 2131230763;

  public static final int accessibility_custom_action_29 = 2131230764;

  /**
   * Follows _29 and precedes _30 under the same text ordering, taking 2131230765.
   */
  public static final int accessibility_custom_action_3 = 2131230765;

  public static final int accessibility_custom_action_30 = 2131230766;

  public static final int accessibility_custom_action_31 = 2131230767;

  public static final int accessibility_custom_action_4 = 2131230768;

  public static final int accessibility_custom_action_5 = 2131230769;

  public static final int accessibility_custom_action_6 = 2131230770;

  public static final int accessibility_custom_action_7 = 2131230771;

  public static final int accessibility_custom_action_8 = 2131230772;

  /**
   * Closes the accessibility_custom_action run of 32 fields, at 2131230773 = 2131230742 + 31.
   */
  public static final int accessibility_custom_action_9 = 2131230773;

  /**
   * Precedes action_bar because the digit '0' (48) sorts before the underscore '_' (95).
   */
  public static final int action0 = 2131230774;

  public static final int action_bar = 2131230775;

  public static final int action_bar_activity_content = 2131230776;

  public static final int action_bar_container = 2131230777;

  public static final int action_bar_root = 2131230778;

  public static final int action_bar_spinner = 2131230779;

  public static final int action_bar_subtitle = 2131230780;

  public static final int action_bar_title = 2131230781;

  public static final int action_container = 2131230782;

  public static final int action_context_bar = 2131230783;

  public static final int action_divider = 2131230784;

  public static final int action_image = 2131230785;

  public static final int action_menu_divider = 2131230786;

  public static final int action_menu_presenter = 2131230787;

  public static final int action_mode_bar = 2131230788;

  public static final int action_mode_bar_stub = 2131230789;

  public static final int action_mode_close_button = 2131230790;

  public static final int action_text = 2131230791;

  /**
   * Follows action_text because '_' (95) sorts before 's' (115), so every "action_" name comes
   * first.
   */
  public static final int actions = 2131230792;

  public static final int activity_chooser_view_content = 2131230793;

  public static final int ad_detail_content_layout = 2131230794;

  public static final int ad_mopub_banner_view = 2131230795;

  public static final int ad_native_container = 2131230796;

  public static final int ad_web = 2131230797;

  public static final int add = 2131230798;

  public static final int adv_button_layout = 2131230799;

  public static final int adv_fb_social_text = 2131230800;

  public static final int adv_sdk_am_media = 2131230801;

  public static final int adv_sdk_click_mask = 2131230802;

  public static final int adv_sdk_close_btn = 2131230803;

  public static final int adv_sdk_close_btn2 = 2131230804;

  public static final int adv_sdk_corner_container = 2131230805;

  public static final int adv_sdk_corner_im = 2131230806;

  public static final int adv_sdk_corner_img = 2131230807;

  public static final int adv_sdk_corner_text = 2131230808;

  public static final int adv_sdk_desc = 2131230809;

  public static final int adv_sdk_detail_layout = 2131230810;

  public static final int adv_sdk_install_dl = 2131230811;

  public static final int adv_sdk_install_icon = 2131230812;

  public static final int adv_sdk_install_image = 2131230813;

  public static final int adv_sdk_media_container = 2131230814;

  public static final int adv_sdk_media_layout = 2131230815;

  public static final int adv_sdk_time_close_btn = 2131230816;

  public static final int adv_sdk_title = 2131230817;

  public static final int adv_web_back_btn = 2131230818;

  public static final int adv_web_close_btn = 2131230819;

  public static final int adv_web_forward_btn = 2131230820;

  public static final int adv_web_refresh_btn = 2131230821;

  public static final int alertTitle = 2131230822;

  public static final int aligned = 2131230823;

  public static final int all = 2131230824;

  public static final int always = 2131230825;

  public static final int am_ad_container = 2131230826;

  public static final int animateToEnd = 2131230827;

  public static final int animateToStart = 2131230828;

  public static final int ap_loading = 2131230829;

  public static final int asConfigured = 2131230830;

  public static final int async = 2131230831;

  public static final int auto = 2131230832;

  public static final int autoComplete = 2131230833;

  public static final int autoCompleteToEnd = 2131230834;

  public static final int autoCompleteToStart = 2131230835;

  public static final int automatic = 2131230836;

  public static final int barrier = 2131230837;

  public static final int baseline = 2131230838;

  public static final int beginOnFirstDraw = 2131230839;

  public static final int beginning = 2131230840;

  public static final int blocking = 2131230841;

  public static final int bottom = 2131230842;

  public static final int bounce = 2131230843;

  public static final int browser_actions_header_text = 2131230844;

  public static final int browser_actions_menu_item_icon = 2131230845;

  public static final int browser_actions_menu_item_text = 2131230846;

  public static final int browser_actions_menu_items = 2131230847;

  public static final int browser_actions_menu_view = 2131230848;

  /**
   * This constant and button_unlock enclose the blank final button_apply. Their values 2131230850
   * and 2131230852 leave 2131230851 for the static initializer to assign.
   */
  public static final int btn_ok = 2131230849;

  public static final int buttonPanel = 2131230850;

  /**
   * Declared without a value, so this is a blank final rather than a constant variable. It cannot
   * appear in a switch case label or an annotation. Reading it triggers initialization of ViewIds
   * and returns the value the static initializer stored, 2131230851.
   */
  public static final int button_apply;

  /**
   * Has a constant value, so a reference from another class is fixed at compile time. That
   * reference does not initialize this class, unlike a read of button_apply.
   */
  public static final int button_unlock = 2131230852;

  public static final int cache_measures = 2131230853;

  public static final int cancel_action = 2131230854;

  public static final int cancel_button = 2131230855;

  public static final int center = 2131230856;

  public static final int center_horizontal = 2131230857;

  public static final int center_vertical = 2131230858;

  public static final int chain = 2131230859;

  public static final int chains = 2131230860;

  public static final int checkbox = 2131230861;

  public static final int checked = 2131230862;

  public static final int chip = 2131230863;

  /**
   * Ordering is "chip" < "chip1" < "chip2" < "chip3" < "chip_group". A bare prefix sorts first,
   * and digits sort before '_'.
   */
  public static final int chip1 = 2131230864;

  public static final int chip2 = 2131230865;

  public static final int chip3 = 2131230866;

  /**
   * Follows chip3 because '3' (51) sorts before '_' (95).
   */
  public static final int chip_group = 2131230867;

  public static final int chronometer = 2131230868;

  public static final int circle_center = 2131230869;

  public static final int clear_text = 2131230870;

  public static final int clip_horizontal = 2131230871;

  public static final int clip_vertical = 2131230872;

  public static final int clockwise = 2131230873;

  public static final int collapseActionView = 2131230874;

  public static final int confirm_button = 2131230875;

  public static final int conner_layout = 2131230876;

  public static final int container = 2131230877;

  public static final int content = 2131230878;

  public static final int contentPanel = 2131230879;

  public static final int contiguous = 2131230880;

  public static final int coordinator = 2131230881;

  public static final int cos = 2131230882;

  public static final int counterclockwise = 2131230883;

  public static final int custom = 2131230884;

  public static final int customPanel = 2131230885;

  public static final int cut = 2131230886;

  public static final int dataBinding = 2131230887;

  public static final int date_picker_actions = 2131230888;

  public static final int decelerate = 2131230889;

  public static final int decelerateAndComplete = 2131230890;

  public static final int decor_content_parent = 2131230891;

  public static final int default_activity_button = 2131230892;

  public static final int deltaRelative = 2131230893;

  public static final int dependency_ordering = 2131230894;

  public static final int design_bottom_sheet = 2131230895;

  public static final int design_menu_item_action_area = 2131230896;

  public static final int design_menu_item_action_area_stub = 2131230897;

  public static final int design_menu_item_text = 2131230898;

  public static final int design_navigation_view = 2131230899;

  public static final int dialog_button = 2131230900;

  public static final int dialog_dalnerex_content_container = 2131230901;

  public static final int dialog_dalnerex_out_most_container = 2131230902;

  public static final int dialogplus_footer_container = 2131230903;

  public static final int dialogplus_header_container = 2131230904;

  public static final int dialogplus_list = 2131230905;

  public static final int dialogplus_view_container = 2131230906;

  public static final int dimensions = 2131230907;

  public static final int direct = 2131230908;

  public static final int disableHome = 2131230909;

  public static final int disablePostScroll = 2131230910;

  public static final int disableScroll = 2131230911;

  public static final int disjoint = 2131230912;

  public static final int dragDown = 2131230913;

  public static final int dragEnd = 2131230914;

  public static final int dragLeft = 2131230915;

  public static final int dragRight = 2131230916;

  public static final int dragStart = 2131230917;

  public static final int dragUp = 2131230918;

  public static final int drawerLayout = 2131230919;

  public static final int drawer_root = 2131230920;

  public static final int dropdown_menu = 2131230921;

  public static final int easeIn = 2131230922;

  public static final int easeInOut = 2131230923;

  public static final int easeOut = 2131230924;

  public static final int edit_query = 2131230925;

  public static final int elastic = 2131230926;

  public static final int end = 2131230927;

  public static final int endToStart = 2131230928;

  public static final int end_padder = 2131230929;

  public static final int enterAlways = 2131230930;

  public static final int enterAlwaysCollapsed = 2131230931;

  public static final int et_message = 2131230932;

  public static final int exitUntilCollapsed = 2131230933;

  public static final int expand_activities_button = 2131230934;

  public static final int expanded_menu = 2131230935;

  public static final int fade = 2131230936;

  public static final int fill = 2131230937;

  public static final int fill_horizontal = 2131230938;

  public static final int fill_vertical = 2131230939;

  public static final int filled = 2131230940;

  public static final int fitToContents = 2131230941;

  public static final int fixed = 2131230942;

  public static final int flip = 2131230943;

  public static final int floating = 2131230944;

  public static final int forever = 2131230945;

  public static final int fragment_container_view_tag = 2131230946;

  public static final int ghost_view = 2131230947;

  public static final int ghost_view_holder = 2131230948;

  public static final int glide_custom_view_target_tag = 2131230949;

  public static final int gone = 2131230950;

  public static final int graph = 2131230951;

  public static final int graph_wrap = 2131230952;

  public static final int group_divider = 2131230953;

  public static final int grouping = 2131230954;

  public static final int groups = 2131230955;

  public static final int guideline = 2131230956;

  public static final int hardware = 2131230957;

  public static final int header_title = 2131230958;

  public static final int hideable = 2131230959;

  public static final int home = 2131230960;

  public static final int homeAsUp = 2131230961;

  public static final int honorRequest = 2131230962;

  public static final int icon = 2131230963;

  public static final int icon_group = 2131230964;

  public static final int ifRoom = 2131230965;

  public static final int ignore = 2131230966;

  public static final int ignoreRequest = 2131230967;

  public static final int image = 2131230968;

  public static final int info = 2131230969;

  public static final int inside = 2131230970;

  public static final int invisible = 2131230971;

  public static final int inward = 2131230972;

  public static final int italic = 2131230973;

  public static final int item_bg = 2131230974;

  public static final int item_double_root = 2131230975;

  public static final int item_home_apps = 2131230976;

  public static final int item_home_google = 2131230977;

  public static final int item_home_google_icon = 2131230978;

  public static final int item_home_group = 2131230979;

  public static final int item_home_icons = 2131230980;

  public static final int item_home_image = 2131230981;

  public static final int item_home_state_bar = 2131230982;

  public static final int item_lock_icon = 2131230983;

  public static final int item_lock_image = 2131230984;

  public static final int item_lock_image_container = 2131230985;

  public static final int item_phone = 2131230986;

  public static final int item_phone_container = 2131230987;

  public static final int item_title = 2131230988;

  public static final int item_touch_helper_previous_elevation = 2131230989;

  /**
   * Last constant before the blank iv_1 to iv_8 run. The next written value, iv_about_icon, jumps
   * from 2131230990 to 2131230999.
   */
  public static final int item_unlock = 2131230990;

  /**
   * Start of eight blank finals. The static initializer gives iv_1 to iv_8 the values 2131230991
   * to 2131230998, filling the eight missing steps exactly.
   */
  public static final int iv_1;

  public static final int iv_2;

  public static final int iv_3;

  public static final int iv_4;

  public static final int iv_5;

  public static final int iv_6;

  public static final int iv_7;

  /**
   * Blank final that receives 2131230998, one below iv_about_icon. Any other value here would
   * repeat or skip a step in the rising sequence.
   */
  public static final int iv_8;

  /**
   * Resumes the constant run at 2131230999, right after iv_8's assigned 2131230998.
   */
  public static final int iv_about_icon = 2131230999;

  /**
   * Blank final set to 2131231000, between iv_about_icon (2131230999) and iv_back (2131231001).
   * iv_back is blank as well.
   */
  public static final int iv_action_collect;

  /**
   * Blank final set to 2131231001. The next constant, iv_blur_bg, continues at 2131231002.
   */
  public static final int iv_back;

  public static final int iv_blur_bg = 2131231002;

  public static final int iv_call_pic = 2131231003;

  public static final int iv_call_pic_bg = 2131231004;

  public static final int iv_close = 2131231005;

  public static final int iv_collect = 2131231006;

  public static final int iv_current = 2131231007;

  public static final int iv_downloaded = 2131231008;

  public static final int iv_ios = 2131231009;

  public static final int iv_lock = 2131231010;

  public static final int iv_lock_pic = 2131231011;

  public static final int iv_logo_vip = 2131231012;

  public static final int iv_menu = 2131231013;

  public static final int iv_newly = 2131231014;

  public static final int iv_pic = 2131231015;

  /**
   * Blank final set to 2131231016, between iv_pic (2131231015) and iv_res_type (2131231017).
   */
  public static final int iv_preview;

  public static final int iv_res_type = 2131231017;

  public static final int iv_star_1 = 2131231018;

  public static final int iv_star_2 = 2131231019;

  public static final int iv_star_3 = 2131231020;

  public static final int iv_star_4 = 2131231021;

  public static final int iv_star_5 = 2131231022;

  public static final int iv_switch = 2131231023;

  public static final int iv_trans_img = 2131231024;

  public static final int iv_trigger = 2131231025;

  public static final int iv_upgrade = 2131231026;

  public static final int iv_vip_angle = 2131231027;

  public static final int iv_wait = 2131231028;

  /**
   * Blank final set to 2131231029, between iv_wait (2131231028) and jumpToEnd (2131231030).
   */
  public static final int iv_wallpaper;

  public static final int jumpToEnd = 2131231030;

  public static final int jumpToStart = 2131231031;

  public static final int labelGroup = 2131231032;

  public static final int labeled = 2131231033;

  public static final int largeLabel = 2131231034;

  public static final int lav_loading = 2131231035;

  public static final int lav_ok = 2131231036;

  public static final int lav_open = 2131231037;

  public static final int lav_trigger = 2131231038;

  /**
   * "layout" sorts before "layout_1" because the shorter string is a prefix of the longer one.
   */
  public static final int layout = 2131231039;

  /**
   * "layout_1" comes before "layout_ad_banner_container" because '1' (49) sorts before 'a' (97).
   */
  public static final int layout_1 = 2131231040;

  public static final int layout_ad_banner_container = 2131231041;

  public static final int layout_ad_container = 2131231042;

  public static final int layout_ad_container_top = 2131231043;

  public static final int layout_border_width = 2131231044;

  /**
   * Starts a run of blank finals. layout_collect gets 2131231045, and the three dialer layouts get
   * 2131231046 to 2131231048 in name order: classic, emoji, normal.
   */
  public static final int layout_collect;

  public static final int layout_dialer_classic;

  public static final int layout_dialer_emoji;

  /**
   * Blank final set to 2131231048. The static initializer assigns it first, even though both
   * dialer siblings hold lower values.
   */
  public static final int layout_dialer_normal;

  /**
   * Blank final set to 2131231049, just before the constant layout_fake_color_select at
   * 2131231050.
   */
  public static final int layout_download;

  public static final int layout_fake_color_select = 2131231050;

  /**
   * Blank final set to 2131231051, between layout_fake_color_select (2131231050) and
   * layout_gap_width (2131231052).
   */
  public static final int layout_flash;

  public static final int layout_gap_width = 2131231052;

  /**
   * Blank final set to 2131231053, between layout_gap_width and layout_loading (2131231054).
   */
  public static final int layout_launcher;

  public static final int layout_loading = 2131231054;

  /**
   * Blank final set to 2131231055. It is the last statement in the static initializer, so it holds
   * its value only once that block finishes.
   */
  public static final int layout_lock;

  public static final int layout_lock_pic = 2131231056;

  public static final int layout_lock_screen = 2131231057;

  public static final int layout_mask = 2131231058;

  /**
   * Blank final set to 2131231059. layout_name follows it at 2131231060, and layout_progress_bar
   * resumes constants at 2131231061.
   */
  public static final int layout_message;

  public static final int layout_name;

  public static final int layout_progress_bar = 2131231061;

  public static final int layout_rate = 2131231062;

  /**
   * Blank final set to 2131231063, right after layout_rate (2131231062).
   */
  public static final int layout_save_gallery;

  /**
   * First of five blank finals, layout_select_0 to layout_select_4, set to 2131231064 to
   * 2131231068. The static initializer assigns each one alongside its matching v_style field.
   */
  public static final int layout_select_0;

  public static final int layout_select_1;

  public static final int layout_select_2;

  public static final int layout_select_3;

  public static final int layout_select_4;

  /**
   * Blank final set to 2131231069, one below layout_setting_theme_ad at 2131231070.
   */
  public static final int layout_setting;

  public static final int layout_setting_theme_ad = 2131231070;

  public static final int layout_setting_wp = 2131231071;

  /**
   * Blank final set to 2131231072. The static initializer assigns it next to surface_3d, whose
   * value 2131231404 lies far away because names starting with "s" sort much later.
   */
  public static final int layout_surface;

  /**
   * Blank final set to 2131231073, between layout_setting_wp (2131231071) and layout_switch_ad
   * (2131231074); layout_surface takes 2131231072.
   */
  public static final int layout_switch;

  public static final int layout_switch_ad = 2131231074;

  public static final int layout_switch_wp = 2131231075;

  public static final int layout_trigger = 2131231076;

  public static final int layout_unlock = 2131231077;

  public static final int layout_wallpaper_action = 2131231078;

  public static final int left = 2131231079;

  public static final int leftToRight = 2131231080;

  public static final int line1 = 2131231081;

  public static final int line3 = 2131231082;

  public static final int linear = 2131231083;

  public static final int listMode = 2131231084;

  public static final int list_item = 2131231085;

  public static final int load_more_load_complete_view = 2131231086;

  public static final int load_more_load_end_view = 2131231087;

  public static final int load_more_load_fail_view = 2131231088;

  public static final int load_more_loading_view = 2131231089;

  public static final int loading_progress = 2131231090;

  public static final int loading_text = 2131231091;

  public static final int lottie_layer_name = 2131231092;

  public static final int lv_answer = 2131231093;

  public static final int lv_fun = 2131231094;

  public static final int lv_refuse = 2131231095;

  public static final int masked = 2131231096;

  public static final int material_clock_display = 2131231097;

  public static final int material_clock_face = 2131231098;

  public static final int material_clock_hand = 2131231099;

  public static final int material_clock_period_am_button = 2131231100;

  public static final int material_clock_period_pm_button = 2131231101;

  public static final int material_clock_period_toggle = 2131231102;

  public static final int material_hour_text_input = 2131231103;

  public static final int material_hour_tv = 2131231104;

  public static final int material_label = 2131231105;

  public static final int material_minute_text_input = 2131231106;

  public static final int material_minute_tv = 2131231107;

  public static final int material_textinput_timepicker = 2131231108;

  public static final int material_timepicker_cancel_button = 2131231109;

  public static final int material_timepicker_container = 2131231110;

  public static final int material_timepicker_edit_text = 2131231111;

  public static final int material_timepicker_mode_button = 2131231112;

  public static final int material_timepicker_ok_button = 2131231113;

  public static final int material_timepicker_view = 2131231114;

  public static final int material_value_index = 2131231115;

  public static final int media_actions = 2131231116;

  public static final int message = 2131231117;

  public static final int middle = 2131231118;

  public static final int mini = 2131231119;

  public static final int month_grid = 2131231120;

  public static final int month_navigation_bar = 2131231121;

  public static final int month_navigation_fragment_toggle = 2131231122;

  public static final int month_navigation_next = 2131231123;

  public static final int month_navigation_previous = 2131231124;

  public static final int month_title = 2131231125;

  public static final int mopub_container = 2131231126;

  public static final int motion_base = 2131231127;

  /**
   * Start of the msg_ names, at 2131231128. They share one numbering with the view ids, so no
   * message code in this table equals any view id here.
   */
  public static final int msg_3d_app_on_live_wallpaper_service_detach = 2131231128;

  public static final int msg_3d_setting_new_wallpaper = 2131231129;

  public static final int msg_3d_wallpaper_change = 2131231130;

  /**
   * Like each msg_ field, this is a plain int with no link to any view. Its meaning comes only
   * from code that compares against it.
   */
  public static final int msg_accept_privacy_policy = 2131231131;

  public static final int msg_ad_admob_sdk_init_finish = 2131231132;

  public static final int msg_ad_always_reload = 2131231133;

  public static final int msg_ad_background_already_show = 2131231134;

  public static final int msg_ad_background_wait_out_time = 2131231135;

  public static final int msg_ad_charging_refresh_ad = 2131231136;

  public static final int msg_ad_close_app_outer_activity = 2131231137;

  public static final int msg_ad_common_interstitial_click = 2131231138;

  public static final int msg_ad_common_request_all_fail = 2131231139;

  public static final int msg_ad_common_request_fail = 2131231140;

  public static final int msg_ad_common_scene_click = 2131231141;

  public static final int msg_ad_common_scene_loaded = 2131231142;

  public static final int msg_ad_engine_outer_ad = 2131231143;

  public static final int msg_ad_fecth_finish = 2131231144;

  public static final int msg_ad_fetch_cloud_success = 2131231145;

  public static final int msg_ad_game_load_out_time = 2131231146;

  public static final int msg_ad_game_play = 2131231147;

  public static final int msg_ad_game_reward = 2131231148;

  public static final int msg_ad_game_spinning = 2131231149;

  public static final int msg_ad_in_reward_loaded = 2131231150;

  public static final int msg_ad_interstitial_all_failed = 2131231151;

  public static final int msg_ad_interstitial_closed = 2131231152;

  public static final int msg_ad_interstitial_failed = 2131231153;

  public static final int msg_ad_interstitial_loaded = 2131231154;

  public static final int msg_ad_interstitial_show = 2131231155;

  public static final int msg_ad_load_finish = 2131231156;

  public static final int msg_ad_load_splash_first_dey = 2131231157;

  public static final int msg_ad_open_closed = 2131231158;

  public static final int msg_ad_open_failed = 2131231159;

  public static final int msg_ad_open_loaded = 2131231160;

  public static final int msg_ad_open_show = 2131231161;

  public static final int msg_ad_open_wait_delay = 2131231162;

  public static final int msg_ad_prepare_outer_ad = 2131231163;

  public static final int msg_ad_preview_caller_close = 2131231164;

  public static final int msg_ad_record = 2131231165;

  public static final int msg_ad_report_kochava_channel = 2131231166;

  public static final int msg_ad_reward_load_out_time = 2131231167;

  public static final int msg_ad_sdk_init_finish = 2131231168;

  public static final int msg_ad_show_app_outer_activity = 2131231169;

  public static final int msg_ad_smart_monitor_app_info = 2131231170;

  public static final int msg_ad_trigger_delay = 2131231171;

  public static final int msg_ad_trigger_fail = 2131231172;

  public static final int msg_ad_trigger_loaded = 2131231173;

  public static final int msg_ad_trigger_time_out = 2131231174;

  public static final int msg_ad_unlock_caller_show_fail = 2131231175;

  public static final int msg_ad_unlock_close = 2131231176;

  public static final int msg_ad_unlock_delay = 2131231177;

  public static final int msg_ad_unlock_fail = 2131231178;

  public static final int msg_ad_unlock_loaded = 2131231179;

  public static final int msg_ad_unlock_reward = 2131231180;

  public static final int msg_ad_unlock_video_show_close = 2131231181;

  public static final int msg_ad_unlock_video_show_loaded = 2131231182;

  public static final int msg_ad_unlock_video_show_reward = 2131231183;

  public static final int msg_app_charging_update_memory_info = 2131231184;

  public static final int msg_app_charging_update_storage_info = 2131231185;

  public static final int msg_app_list_error = 2131231186;

  public static final int msg_app_measure_channel = 2131231187;

  public static final int msg_app_pre_view_hide_delay_after_surface = 2131231188;

  public static final int msg_app_submit_referrer = 2131231189;

  public static final int msg_app_subscription_on = 2131231190;

  public static final int msg_app_time_tick = 2131231191;

  public static final int msg_app_vpn_sku_list_loaded = 2131231192;

  public static final int msg_attribution_channel = 2131231193;

  public static final int msg_base_app_on_start = 2131231194;

  public static final int msg_base_app_on_start_first = 2131231195;

  public static final int msg_base_app_on_stop = 2131231196;

  public static final int msg_base_delay = 2131231197;

  public static final int msg_billing_purchase_success = 2131231198;

  public static final int msg_call_active = 2131231199;

  public static final int msg_caller_develop_mode_enable = 2131231200;

  public static final int msg_caller_reward_wait_delay = 2131231201;

  public static final int msg_caller_show_next_screen = 2131231202;

  public static final int msg_caller_smart_charging_dismiss_keyguard = 2131231203;

  public static final int msg_caller_splash_show_clause_delay = 2131231204;

  public static final int msg_caller_splash_show_without_ad = 2131231205;

  public static final int msg_caller_splash_wait_delay = 2131231206;

  public static final int msg_caller_splash_wait_slogan = 2131231207;

  public static final int msg_caller_theme_list_loaded = 2131231208;

  public static final int msg_channel = 2131231209;

  public static final int msg_charge_option_flash = 2131231210;

  public static final int msg_check_caller_listener = 2131231211;

  public static final int msg_check_download_speed = 2131231212;

  public static final int msg_check_wallpaper_gift_notify = 2131231213;

  public static final int msg_cleaner_smart_charging_dismiss_keyguard = 2131231214;

  public static final int msg_close_main = 2131231215;

  public static final int msg_connection_billing_client = 2131231216;

  public static final int msg_dialer_count = 2131231217;

  public static final int msg_dialog_delay_for_ad = 2131231218;

  public static final int msg_disconnection_billing_client = 2131231219;

  public static final int msg_download_ad_wait = 2131231220;

  public static final int msg_download_event = 2131231221;

  public static final int msg_end_connection_billing = 2131231222;

  public static final int msg_favorite_theme = 2131231223;

  public static final int msg_func_record = 2131231224;

  public static final int msg_global_update_pz = 2131231225;

  public static final int msg_need_load_ad_swipe_close = 2131231226;

  public static final int msg_need_load_ad_weather_close = 2131231227;

  public static final int msg_period_ready = 2131231228;

  public static final int msg_post_logs = 2131231229;

  public static final int msg_push_and_set_phone_number = 2131231230;

  public static final int msg_request_permission_tip_delay = 2131231231;

  public static final int msg_restart_main = 2131231232;

  public static final int msg_setting_theme_delay_for_ad = 2131231233;

  public static final int msg_sign_in_success = 2131231234;

  public static final int msg_simple_status_downlaod_needsdcard = 2131231235;

  public static final int msg_simple_status_download_cancel = 2131231236;

  public static final int msg_simple_status_download_complete = 2131231237;

  public static final int msg_simple_status_download_delete = 2131231238;

  public static final int msg_simple_status_download_fail = 2131231239;

  public static final int msg_simple_status_download_file_attributes_error = 2131231240;

  public static final int msg_simple_status_download_later = 2131231241;

  public static final int msg_simple_status_download_pause = 2131231242;

  public static final int msg_simple_status_download_retry = 2131231243;

  public static final int msg_simple_status_download_service_over = 2131231244;

  public static final int msg_simple_status_download_start = 2131231245;

  public static final int msg_splash_wait_for_fake_stop = 2131231246;

  public static final int msg_sub_success = 2131231247;

  public static final int msg_switch_delay_for_ad = 2131231248;

  public static final int msg_switch_theme_delay_for_ad = 2131231249;

  public static final int msg_swith_done = 2131231250;

  public static final int msg_task_event = 2131231251;

  public static final int msg_unlock_pro_theme = 2131231252;

  public static final int msg_update_auto_message = 2131231253;

  public static final int msg_update_border_style = 2131231254;

  public static final int msg_update_theme = 2131231255;

  public static final int msg_wait_downloading_ad = 2131231256;

  public static final int msg_wait_for_check_developer_mode = 2131231257;

  public static final int msg_wait_page_turning = 2131231258;

  public static final int msg_wait_setting_ad = 2131231259;

  /**
   * Last msg_ field, at 2131231260. In total 133 message codes run from 2131231128 to this value.
   */
  public static final int msg_wallpaper_info = 2131231260;

  /**
   * Follows the msg_ block because "ms" sorts before "mt" ('s' is 115, 't' is 116).
   */
  public static final int mtrl_anchor_parent = 2131231261;

  public static final int mtrl_calendar_day_selector_frame = 2131231262;

  public static final int mtrl_calendar_days_of_week = 2131231263;

  public static final int mtrl_calendar_frame = 2131231264;

  public static final int mtrl_calendar_main_pane = 2131231265;

  public static final int mtrl_calendar_months = 2131231266;

  public static final int mtrl_calendar_selection_frame = 2131231267;

  public static final int mtrl_calendar_text_input_frame = 2131231268;

  public static final int mtrl_calendar_year_selector_frame = 2131231269;

  public static final int mtrl_card_checked_layer_id = 2131231270;

  public static final int mtrl_child_content_container = 2131231271;

  public static final int mtrl_internal_children_alpha_tag = 2131231272;

  public static final int mtrl_motion_snapshot_view = 2131231273;

  public static final int mtrl_picker_fullscreen = 2131231274;

  public static final int mtrl_picker_header = 2131231275;

  public static final int mtrl_picker_header_selection_text = 2131231276;

  public static final int mtrl_picker_header_title_and_selection = 2131231277;

  public static final int mtrl_picker_header_toggle = 2131231278;

  public static final int mtrl_picker_text_input_date = 2131231279;

  public static final int mtrl_picker_text_input_range_end = 2131231280;

  public static final int mtrl_picker_text_input_range_start = 2131231281;

  public static final int mtrl_picker_title_text = 2131231282;

  public static final int mtrl_view_tag_bottom_padding = 2131231283;

  public static final int multiply = 2131231284;

  public static final int navigation_header_container = 2131231285;

  public static final int never = 2131231286;

  public static final int noScroll = 2131231287;

  public static final int none = 2131231288;

  public static final int normal = 2131231289;

  public static final int notification_background = 2131231290;

  public static final int notification_button = 2131231291;

  public static final int notification_content = 2131231292;

  public static final int notification_icon = 2131231293;

  public static final int notification_main_column = 2131231294;

  public static final int notification_main_column_container = 2131231295;

  public static final int notification_title = 2131231296;

  public static final int npb_loading = 2131231297;

  public static final int off = 2131231298;

  public static final int on = 2131231299;

  public static final int onAttachStateChangeListener = 2131231300;

  public static final int onDateChanged = 2131231301;

  public static final int outline = 2131231302;

  public static final int outward = 2131231303;

  public static final int packed = 2131231304;

  public static final int parallax = 2131231305;

  public static final int parent = 2131231306;

  public static final int parentPanel = 2131231307;

  public static final int parentRelative = 2131231308;

  public static final int parent_matrix = 2131231309;

  public static final int password_toggle = 2131231310;

  public static final int path = 2131231311;

  public static final int pathRelative = 2131231312;

  public static final int pb_loading_ad_video = 2131231313;

  public static final int peekHeight = 2131231314;

  public static final int percent = 2131231315;

  public static final int pin = 2131231316;

  public static final int position = 2131231317;

  public static final int postLayout = 2131231318;

  /**
   * These two names begin with "poster_", so character order places them under 'p', well away from
   * the msg_ run, at 2131231319 and 2131231320.
   */
  public static final int poster_msg_ad_import_local_theme_banner_loaded = 2131231319;

  public static final int poster_msg_ad_import_local_theme_loaded = 2131231320;

  public static final int preview2_bg = 2131231321;

  public static final int progress = 2131231322;

  public static final int progress_circular = 2131231323;

  public static final int progress_horizontal = 2131231324;

  public static final int progress_loading = 2131231325;

  public static final int radio = 2131231326;

  public static final int ratio = 2131231327;

  public static final int rectangles = 2131231328;

  public static final int restart = 2131231329;

  public static final int reverse = 2131231330;

  public static final int reverseSawtooth = 2131231331;

  public static final int right = 2131231332;

  public static final int rightToLeft = 2131231333;

  public static final int right_icon = 2131231334;

  public static final int right_side = 2131231335;

  public static final int root = 2131231336;

  public static final int rounded = 2131231337;

  public static final int row_index_key = 2131231338;

  public static final int rv = 2131231339;

  /**
   * Blank final set to 2131231340, between rv (2131231339) and save_non_transition_alpha
   * (2131231341).
   */
  public static final int rv_show;

  public static final int save_non_transition_alpha = 2131231341;

  public static final int save_overlay_view = 2131231342;

  public static final int sawtooth = 2131231343;

  public static final int scale = 2131231344;

  public static final int screen = 2131231345;

  public static final int scroll = 2131231346;

  public static final int scrollIndicatorDown = 2131231347;

  public static final int scrollIndicatorUp = 2131231348;

  public static final int scrollView = 2131231349;

  public static final int scrollable = 2131231350;

  public static final int search_badge = 2131231351;

  public static final int search_bar = 2131231352;

  public static final int search_button = 2131231353;

  public static final int search_close_btn = 2131231354;

  public static final int search_edit_frame = 2131231355;

  public static final int search_go_btn = 2131231356;

  public static final int search_mag_icon = 2131231357;

  public static final int search_plate = 2131231358;

  public static final int search_src_text = 2131231359;

  public static final int search_voice_btn = 2131231360;

  public static final int select_dialog_listview = 2131231361;

  public static final int selected = 2131231362;

  public static final int selection_type = 2131231363;

  public static final int setting_wp_close = 2131231364;

  public static final int shortcut = 2131231365;

  public static final int showCustom = 2131231366;

  public static final int showHome = 2131231367;

  public static final int showTitle = 2131231368;

  public static final int sin = 2131231369;

  public static final int skipCollapsed = 2131231370;

  public static final int slide = 2131231371;

  /**
   * Blank final set to 2131231372. slider_top_gap_width takes 2131231373, because "slider_b" sorts
   * before "slider_t".
   */
  public static final int slider_border_width;

  /**
   * Blank final set to 2131231373. The static initializer assigns it before slider_border_width;
   * the order has no effect because neither statement reads the other field.
   */
  public static final int slider_top_gap_width;

  public static final int smallLabel = 2131231374;

  public static final int snackbar_action = 2131231375;

  public static final int snackbar_text = 2131231376;

  public static final int snap = 2131231377;

  public static final int snapMargins = 2131231378;

  public static final int software = 2131231379;

  public static final int spacer = 2131231380;

  public static final int special_effects_controller_view_tag = 2131231381;

  public static final int spline = 2131231382;

  public static final int split_action_bar = 2131231383;

  public static final int spread = 2131231384;

  public static final int spread_inside = 2131231385;

  public static final int square = 2131231386;

  public static final int src_atop = 2131231387;

  public static final int src_in = 2131231388;

  public static final int src_over = 2131231389;

  public static final int standard = 2131231390;

  public static final int start = 2131231391;

  public static final int startHorizontal = 2131231392;

  public static final int startToEnd = 2131231393;

  public static final int startVertical = 2131231394;

  public static final int staticLayout = 2131231395;

  public static final int staticPostLayout = 2131231396;

  public static final int status_bar_latest_event_content = 2131231397;

  public static final int statusbarutil_fake_status_bar_view = 2131231398;

  public static final int statusbarutil_translucent_view = 2131231399;

  public static final int stop = 2131231400;

  public static final int stretch = 2131231401;

  public static final int submenuarrow = 2131231402;

  public static final int submit_area = 2131231403;

  /**
   * Blank final set to 2131231404, right after submit_area (2131231403).
   */
  public static final int surface_3d;

  /**
   * Blank final set to 2131231405. The constant switch_lock_screen holds 2131231406, and the blank
   * switch_name takes 2131231407.
   */
  public static final int switch_flash;

  public static final int switch_lock_screen = 2131231406;

  /**
   * Blank final set to 2131231407, one below tabMode (2131231408). tabMode sorts before tab_anim
   * because 'M' (77) sorts before '_' (95).
   */
  public static final int switch_name;

  public static final int tabMode = 2131231408;

  public static final int tab_anim = 2131231409;

  public static final int tab_dot = 2131231410;

  public static final int tab_icon = 2131231411;

  public static final int tab_item = 2131231412;

  public static final int tab_layout = 2131231413;

  public static final int tab_title = 2131231414;

  public static final int tag_accessibility_actions = 2131231415;

  public static final int tag_accessibility_clickable_spans = 2131231416;

  public static final int tag_accessibility_heading = 2131231417;

  public static final int tag_accessibility_pane_title = 2131231418;

  public static final int tag_on_apply_window_listener = 2131231419;

  public static final int tag_on_receive_content_listener = 2131231420;

  public static final int tag_on_receive_content_mime_types = 2131231421;

  public static final int tag_screen_reader_focusable = 2131231422;

  public static final int tag_state_description = 2131231423;

  public static final int tag_transition_group = 2131231424;

  public static final int tag_unhandled_key_event_manager = 2131231425;

  public static final int tag_unhandled_key_listeners = 2131231426;

  public static final int tag_window_insets_animation_callback = 2131231427;

  public static final int test_checkbox_android_button_tint = 2131231428;

  public static final int test_checkbox_app_button_tint = 2131231429;

  public static final int test_radiobutton_android_button_tint = 2131231430;

  public static final int test_radiobutton_app_button_tint = 2131231431;

  /**
   * "text" sorts before "text2", and both sort before "textEnd": the bare prefix comes first, then
   * '2' (50) before 'E' (69).
   */
  public static final int text = 2131231432;

  public static final int text2 = 2131231433;

  public static final int textEnd = 2131231434;

  public static final int textSpacerNoButtons = 2131231435;

  public static final int textSpacerNoTitle = 2131231436;

  public static final int textStart = 2131231437;

  public static final int textTop = 2131231438;

  /**
   * textWatcher precedes text_input_end_icon because 'W' (87) sorts before '_' (95).
   */
  public static final int textWatcher = 2131231439;

  public static final int text_input_end_icon = 2131231440;

  public static final int text_input_error_icon = 2131231441;

  public static final int text_input_start_icon = 2131231442;

  public static final int textinput_counter = 2131231443;

  public static final int textinput_error = 2131231444;

  public static final int textinput_helper_text = 2131231445;

  public static final int textinput_placeholder = 2131231446;

  public static final int textinput_prefix_text = 2131231447;

  public static final int textinput_suffix_text = 2131231448;

  public static final int time = 2131231449;

  public static final int title = 2131231450;

  public static final int titleDividerNoCustom = 2131231451;

  public static final int title_bar_back = 2131231452;

  public static final int title_bar_main = 2131231453;

  public static final int title_template = 2131231454;

  public static final int toggle = 2131231455;

  public static final int top = 2131231456;

  public static final int topPanel = 2131231457;

  public static final int top_arrow_mask = 2131231458;

  public static final int touch_outside = 2131231459;

  public static final int transitionToEnd = 2131231460;

  public static final int transitionToStart = 2131231461;

  public static final int transition_current_scene = 2131231462;

  public static final int transition_layout_save = 2131231463;

  public static final int transition_position = 2131231464;

  public static final int transition_scene_layoutid_cache = 2131231465;

  public static final int transition_transform = 2131231466;

  public static final int triangle = 2131231467;

  public static final int trigger = 2131231468;

  /**
   * Start of eight blank finals, tv_1 to tv_8. The static initializer sets them to 2131231469 to
   * 2131231476 in suffix order; tv_about resumes constants at 2131231477.
   */
  public static final int tv_1;

  public static final int tv_2;

  public static final int tv_3;

  public static final int tv_4;

  public static final int tv_5;

  public static final int tv_6;

  public static final int tv_7;

  public static final int tv_8;

  public static final int tv_about = 2131231477;

  public static final int tv_action = 2131231478;

  /**
   * Blank final set to 2131231479, between tv_action (2131231478) and tv_app (2131231480).
   */
  public static final int tv_action_download_size;

  public static final int tv_app = 2131231480;

  /**
   * Blank final set to 2131231481, between tv_app (2131231480) and tv_attr (2131231482).
   */
  public static final int tv_apply;

  public static final int tv_attr = 2131231482;

  /**
   * Blank final set to 2131231483, between tv_attr and tv_cancel (2131231484).
   */
  public static final int tv_caller_name;

  public static final int tv_cancel = 2131231484;

  /**
   * Blank final set to 2131231485. It sits between tv_cancel (2131231484) and tv_close
   * (2131231486) because "cla" sorts before "clo".
   */
  public static final int tv_classic;

  public static final int tv_close = 2131231486;

  public static final int tv_close_ad = 2131231487;

  public static final int tv_date_1 = 2131231488;

  public static final int tv_date_2 = 2131231489;

  public static final int tv_desc = 2131231490;

  public static final int tv_download_progressbar = 2131231491;

  public static final int tv_download_status = 2131231492;

  /**
   * Blank final set to 2131231493, between tv_download_status (2131231492) and tv_exit
   * (2131231494).
   */
  public static final int tv_emoji;

  public static final int tv_exit = 2131231494;

  public static final int tv_fb_social_text = 2131231495;

  public static final int tv_feed_back = 2131231496;

  public static final int tv_home_time = 2131231497;

  /**
   * Blank final set to 2131231498, right after tv_home_time (2131231497).
   */
  public static final int tv_led_flash;

  public static final int tv_loading = 2131231499;

  public static final int tv_lock_screen = 2131231500;

  public static final int tv_lock_tip = 2131231501;

  public static final int tv_logcat = 2131231502;

  public static final int tv_menu_setting = 2131231503;

  /**
   * Blank final set to 2131231504. It precedes tv_message_title (2131231505) because 'r' sorts
   * before 't'.
   */
  public static final int tv_message_reply;

  public static final int tv_message_title;

  /**
   * Blank final set to 2131231506, right before tv_privacy (2131231507).
   */
  public static final int tv_normal;

  public static final int tv_privacy = 2131231507;

  public static final int tv_prompt = 2131231508;

  public static final int tv_rate = 2131231509;

  public static final int tv_recommend_title = 2131231510;

  public static final int tv_save = 2131231511;

  public static final int tv_setting = 2131231512;

  public static final int tv_setting_title = 2131231513;

  public static final int tv_slogan = 2131231514;

  public static final int tv_sub = 2131231515;

  public static final int tv_submit = 2131231516;

  public static final int tv_term = 2131231517;

  public static final int tv_test = 2131231518;

  public static final int tv_tip = 2131231519;

  public static final int tv_tip_2 = 2131231520;

  public static final int tv_title = 2131231521;

  /**
   * Blank final set to 2131231522, one above tv_title (2131231521) since "tv_title" is a prefix of
   * this name.
   */
  public static final int tv_title_dialer_type;

  public static final int tv_unlock_lock = 2131231523;

  public static final int tv_unlock_tip = 2131231524;

  public static final int tv_unlock_watch = 2131231525;

  public static final int unchecked = 2131231526;

  public static final int uniform = 2131231527;

  public static final int unlabeled = 2131231528;

  public static final int up = 2131231529;

  public static final int useLogo = 2131231530;

  public static final int v_bg = 2131231531;

  public static final int v_lock_1 = 2131231532;

  public static final int v_rating = 2131231533;

  /**
   * Start of five blank finals, v_style_0 to v_style_4, set to 2131231534 to 2131231538.
   * v_trigger_dot resumes constants at 2131231539.
   */
  public static final int v_style_0;

  public static final int v_style_1;

  public static final int v_style_2;

  public static final int v_style_3;

  public static final int v_style_4;

  public static final int v_trigger_dot = 2131231539;

  public static final int view_offset_helper = 2131231540;

  public static final int view_pager = 2131231541;

  public static final int view_tree_lifecycle_owner = 2131231542;

  public static final int view_tree_saved_state_registry_owner = 2131231543;

  public static final int view_tree_view_model_store_owner = 2131231544;

  public static final int visible = 2131231545;

  public static final int visible_removing_fragment_view_tag = 2131231546;

  /**
   * webView and webview are two separate fields, at 2131231547 and 2131231548, because Java names
   * are case-sensitive. 'V' (86) sorts before 'v' (118).
   */
  public static final int webView = 2131231547;

  public static final int webview = 2131231548;

  public static final int withText = 2131231549;

  public static final int withinBounds = 2131231550;

  public static final int wrap = 2131231551;

  public static final int wrap_content = 2131231552;

  /**
   * Highest value in the table, 2131231553. That is 833 above ALT, and still 16252094 below
   * Integer.MAX_VALUE (2147483647), so every value fits in an int.
   */
  public static final int zero_corner_chip = 2131231553;

  static {
    // Runs once, during class initialization. Java requires each blank final above to be assigned
    // exactly once here; a missing or repeated assignment fails to compile. Each statement stores
    // a literal and reads no other field, so the statements may appear in any order.
    layout_dialer_normal = 2131231048;
    tv_normal = 2131231506;
    // Assigned after layout_dialer_normal although its value 2131231046 is two lower. The
    // assignment order does not change any stored value.
    layout_dialer_classic = 2131231046;
    tv_classic = 2131231485;
    layout_dialer_emoji = 2131231047;
    tv_emoji = 2131231493;
    // Assigned before layout_flash in this block, while in value order layout_flash (2131231051)
    // comes first and tv_led_flash (2131231498) later.
    tv_led_flash = 2131231498;
    layout_flash = 2131231051;
    switch_flash = 2131231405;
    // Stores 2131231522. Its name falls after tv_title (2131231521) in character order.
    tv_title_dialer_type = 2131231522;
    layout_message = 2131231059;
    tv_message_title = 2131231505;
    tv_message_reply = 2131231504;
    layout_download = 2131231049;
    // Stores 2131231479. tv_action holds the constant 2131231478 just below it.
    tv_action_download_size = 2131231479;
    layout_save_gallery = 2131231063;
    layout_collect = 2131231045;
    layout_setting = 2131231069;
    layout_surface = 2131231072;
    // Stores 2131231404. It sits next to layout_surface here, even though the two values are 332
    // apart.
    surface_3d = 2131231404;
    layout_launcher = 2131231053;
    iv_wallpaper = 2131231029;
    iv_preview = 2131231016;
    tv_apply = 2131231481;
    // Stores 2131230851, the only value missing between the constants buttonPanel and
    // button_unlock.
    button_apply = 2131230851;
    layout_name = 2131231060;
    tv_caller_name = 2131231483;
    iv_action_collect = 2131231000;
    // The iv_ fields are assigned out of order: 2, 4, 3, 5 to 8, with iv_1 near the end. Each
    // stored value still equals 2131230990 plus the suffix.
    iv_2 = 2131230992;
    iv_4 = 2131230994;
    iv_3 = 2131230993;
    iv_5 = 2131230995;
    iv_6 = 2131230996;
    iv_7 = 2131230997;
    iv_8 = 2131230998;
    layout_switch = 2131231073;
    switch_name = 2131231407;
    // The tv_ fields are assigned in suffix order, each equal to 2131231468 plus the suffix. For
    // example, tv_5 = 2131231468 + 5 = 2131231473.
    tv_1 = 2131231469;
    tv_2 = 2131231470;
    tv_3 = 2131231471;
    tv_4 = 2131231472;
    tv_5 = 2131231473;
    tv_6 = 2131231474;
    tv_7 = 2131231475;
    tv_8 = 2131231476;
    iv_back = 2131231001;
    rv_show = 2131231340;
    // Pairs each layout_select_N with v_style_N. Values follow layout_select_N = 2131231064 + N
    // and v_style_N = 2131231534 + N; for N = 3 that gives 2131231067 and 2131231537.
    layout_select_0 = 2131231064;
    v_style_0 = 2131231534;
    layout_select_1 = 2131231065;
    v_style_1 = 2131231535;
    layout_select_2 = 2131231066;
    v_style_2 = 2131231536;
    layout_select_3 = 2131231067;
    v_style_3 = 2131231537;
    layout_select_4 = 2131231068;
    v_style_4 = 2131231538;
    slider_top_gap_width = 2131231373;
    slider_border_width = 2131231372;
    // iv_1 is assigned near the end but holds the lowest iv_ value, 2131230991. This is safe
    // because nothing in this block reads iv_1.
    iv_1 = 2131230991;
    // Final assignment. After it runs, each blank final is set and the class is initialized, so
    // later reads of these fields see fixed values.
    layout_lock = 2131231055;
  }
}
