/*
 * Holds named int constants, one per view identifier, in a single holder class, so other code can
 * write ViewIds.name instead of a bare number. Every field is a public static final int set from a
 * literal, which makes each one a compile-time constant that the Java compiler copies into any
 * class that reads it. A number changed here therefore reaches another class only after that class
 * is recompiled. The names are listed in character-code order, and the values rise by one along
 * that order, from 2131296256 at the top to 2131297639 at the bottom. Nothing changes at run time,
 * and no call order is involved.
 */
package app.ui.ids;

/**
 * 定义所有的ViewId，统一入口管理，其中包括不局限于App内定义的所有id
 *
 */
public final class ViewIds {
    /**
     * The empty private constructor, together with the final modifier on the class, stops any
     * other class from creating an instance or a subclass. The class only carries static fields,
     * which are read through the class name or a static import. Without this constructor, Java
     * would add a public no-argument one and allow instances of a class that has no instance
     * state.
     */
    private ViewIds() {
    }

    /**
     * ALT is the first and lowest value. Because the values climb by one in listing order, a
     * constant's value is 2131296256 plus its zero-based position: ALT is at position 0, and
     * Backward, at position 1, is 2131296257. Since every value is different, any group of these
     * constants can be case labels of one switch on an int. Placing a new name in its sorted slot
     * while keeping the one-step pattern would mean renumbering every field after it, and each
     * caller compiled against the old numbers would keep them until it is rebuilt.
     */
    public static final int ALT = 2131296256;

    /**
     * Java names are case-sensitive, so upper-case Backward (2131296257) and lower-case backward
     * further down (2131296403) are separate fields. They are 146 apart, so a test written against
     * one never matches a value taken from the other.
     */
    public static final int Backward = 2131296257;

    public static final int BaseQuickAdapter_databinding_support = 2131296258;

    public static final int BaseQuickAdapter_dragging_support = 2131296259;

    public static final int BaseQuickAdapter_swiping_support = 2131296260;

    public static final int BaseQuickAdapter_viewholder_support = 2131296261;

    /**
     * All-capital names get no block of their own; they fall wherever their letters sort among the
     * mixed-case names. CTRL (2131296262) lands just before DefaultScale (2131296263), and META
     * (2131296276) lands just after LineScalePulseOutWave (2131296275).
     */
    public static final int CTRL = 2131296262;

    public static final int DefaultScale = 2131296263;

    public static final int Down = 2131296264;

    public static final int FUNCTION = 2131296265;

    public static final int FixedBehind = 2131296266;

    public static final int FixedFront = 2131296267;

    /**
     * Forward (2131296268) and lower-case forward (2131296722) are different fields, 454 apart.
     * Choose the one whose exact spelling is wanted, because the compiler accepts either and gives
     * no warning when the wrong case is used.
     */
    public static final int Forward = 2131296268;

    public static final int LB = 2131296269;

    public static final int LT = 2131296270;

    /**
     * Left (2131296271) and left (2131297009) are distinct constants, 738 apart. This is because
     * upper-case names sort ahead of the whole lower-case run and so take the earlier numbers.
     */
    public static final int Left = 2131296271;

    /**
     * A name that is the prefix of another name sorts first. LineScale (2131296272) comes before
     * LineScalePulseOut (2131296273), which comes before its Three and Wave extensions at
     * 2131296274 and 2131296275.
     */
    public static final int LineScale = 2131296272;

    public static final int LineScalePulseOut = 2131296273;

    public static final int LineScalePulseOutThree = 2131296274;

    public static final int LineScalePulseOutWave = 2131296275;

    public static final int META = 2131296276;

    public static final int MatchLayout = 2131296277;

    /**
     * None (2131296278) and none (2131297112) are separate values, 834 apart. A check against one
     * of them says nothing about the other.
     */
    public static final int None = 2131296278;

    public static final int RB = 2131296279;

    public static final int RT = 2131296280;

    /**
     * Right (2131296281) and lower-case right (2131297238) differ by 957. Like the other
     * mixed-case pairs in this table, they cannot be swapped for each other.
     */
    public static final int Right = 2131296281;

    public static final int SHIFT = 2131296282;

    public static final int SYM = 2131296283;

    public static final int Scale = 2131296284;

    public static final int SelfBegin = 2131296285;

    public static final int SelfCenter = 2131296286;

    public static final int SelfEnd = 2131296287;

    public static final int TargetCenter = 2131296288;

    public static final int Translate = 2131296289;

    /**
     * Up is the last upper-case-initial name, at 2131296290. Its lower-case twin, up, is far below
     * at 2131297556, a difference of 1266.
     */
    public static final int Up = 2131296290;


    /**
     * accept is the first name that starts with a lower-case letter. It follows Up with the next
     * value, 2131296291, because character-code order puts every upper-case letter ahead of every
     * lower-case one, even though 'U' comes after 'a' in the alphabet. The extra blank line above
     * only separates the two runs and does not affect the numbering.
     */
    public static final int accept = 2131296291;

    public static final int accessibility_action_clickable_span = 2131296292;

    /**
     * The numbered accessibility_custom_action fields are ordered as text, not by their numeric
     * suffix. After _0 (2131296293) and _1 (2131296294) come _10 through _19, and only then _2 at
     * 2131296305. So the value for suffix n cannot be worked out as _0 plus n: for n = 2 that sum
     * gives 2131296295, which is the value of _10. Look up each field by name.
     */
    public static final int accessibility_custom_action_0 = 2131296293;

    public static final int accessibility_custom_action_1 = 2131296294;

    public static final int accessibility_custom_action_10 = 2131296295;

    public static final int accessibility_custom_action_11 = 2131296296;

    public static final int accessibility_custom_action_12 = 2131296297;

    public static final int accessibility_custom_action_13 = 2131296298;

    public static final int accessibility_custom_action_14 = 2131296299;

    public static final int accessibility_custom_action_15 = 2131296300;

    public static final int accessibility_custom_action_16 = 2131296301;

    public static final int accessibility_custom_action_17 = 2131296302;

    public static final int accessibility_custom_action_18 = 2131296303;

    public static final int accessibility_custom_action_19 = 2131296304;

    /**
     * _2 lands eleven places after _1 (2131296294 to 2131296305) because the ten fields _10 to _19
     * sort between them. In the same way, _20 to _29 sit between _2 and _3, which is at
     * 2131296316.
     */
    public static final int accessibility_custom_action_2 = 2131296305;

    public static final int accessibility_custom_action_20 = 2131296306;

    public static final int accessibility_custom_action_21 = 2131296307;

    public static final int accessibility_custom_action_22 = 2131296308;

    public static final int accessibility_custom_action_23 = 2131296309;

    public static final int accessibility_custom_action_24 = 2131296310;

    public static final int accessibility_custom_action_25 = 2131296311;

    public static final int accessibility_custom_action_26 = 2131296312;

    public static final int accessibility_custom_action_27 = 2131296313;

    public static final int accessibility_custom_action_28 = 2131296314;

    public static final int accessibility_custom_action_29 = 2131296315;

    public static final int accessibility_custom_action_3 = 2131296316;

    public static final int accessibility_custom_action_30 = 2131296317;

    /**
     * _31 is the highest suffix in the run, which has 32 fields from _0 to _31 with values
     * 2131296293 to 2131296324. _31 is followed directly by _4 at 2131296319, and _9 ends the run
     * at 2131296324.
     */
    public static final int accessibility_custom_action_31 = 2131296318;

    public static final int accessibility_custom_action_4 = 2131296319;

    public static final int accessibility_custom_action_5 = 2131296320;

    public static final int accessibility_custom_action_6 = 2131296321;

    public static final int accessibility_custom_action_7 = 2131296322;

    public static final int accessibility_custom_action_8 = 2131296323;

    public static final int accessibility_custom_action_9 = 2131296324;

    public static final int accompanyIcon = 2131296325;

    public static final int accordion = 2131296326;

    public static final int account = 2131296327;

    public static final int accountLine = 2131296328;

    public static final int action0 = 2131296329;

    public static final int action_bar = 2131296330;

    public static final int action_bar_activity_content = 2131296331;

    public static final int action_bar_container = 2131296332;

    public static final int action_bar_root = 2131296333;

    public static final int action_bar_spinner = 2131296334;

    public static final int action_bar_subtitle = 2131296335;

    public static final int action_bar_title = 2131296336;

    public static final int action_bg = 2131296337;

    public static final int action_click_area = 2131296338;

    public static final int action_container = 2131296339;

    public static final int action_context_bar = 2131296340;

    public static final int action_divider = 2131296341;

    public static final int action_icon = 2131296342;

    public static final int action_image = 2131296343;

    public static final int action_label = 2131296344;

    public static final int action_menu_divider = 2131296345;

    public static final int action_menu_presenter = 2131296346;

    public static final int action_mode_bar = 2131296347;

    public static final int action_mode_bar_stub = 2131296348;

    public static final int action_mode_close_button = 2131296349;

    public static final int action_room_mode_fragment_to_room_setting_fragment = 2131296350;

    public static final int action_room_setting_fragment_to_room_loading_fragment = 2131296351;

    public static final int action_text = 2131296352;

    public static final int actions = 2131296353;

    public static final int actions_page_indicator = 2131296354;

    public static final int activity_chooser_view_content = 2131296355;

    public static final int add = 2131296356;

    public static final int add_group_member = 2131296357;

    public static final int add_wording = 2131296358;

    public static final int adjust_height = 2131296359;

    public static final int adjust_width = 2131296360;

    public static final int adult = 2131296361;

    public static final int age = 2131296362;

    public static final int age_limit = 2131296363;

    public static final int age_limit_choice = 2131296364;

    public static final int alertTitle = 2131296365;

    public static final int alert_icon = 2131296366;

    public static final int alert_tip = 2131296367;

    public static final int all = 2131296368;

    public static final int alpha = 2131296369;

    public static final int always = 2131296370;

    public static final int alwaysHide = 2131296371;

    public static final int alwaysShow = 2131296372;

    public static final int alwaysShowAfterTouch = 2131296373;

    public static final int among_us = 2131296374;

    public static final int among_us_footer = 2131296375;

    public static final int among_us_host_area = 2131296376;

    public static final int among_us_logo = 2131296377;

    public static final int among_us_nickname = 2131296378;

    public static final int among_us_nickname_area = 2131296379;

    public static final int among_us_nickname_input = 2131296380;

    public static final int among_us_nickname_tip = 2131296381;

    public static final int any = 2131296382;

    public static final int appIcon = 2131296383;

    public static final int appVersion = 2131296384;

    public static final int appVersionDivider = 2131296385;

    public static final int area_container = 2131296386;

    public static final int area_option = 2131296387;

    public static final int async = 2131296388;

    public static final int audioMessageDuration = 2131296389;

    public static final int audioPlay = 2131296390;

    public static final int audioRecordBtn = 2131296391;

    public static final int audioWave = 2131296392;

    public static final int audio_content_ll = 2131296393;

    public static final int audio_unread = 2131296394;

    public static final int auto = 2131296395;

    public static final int automatic = 2131296396;

    public static final int avatar = 2131296397;

    public static final int awesome = 2131296398;

    public static final int back = 2131296399;

    public static final int back_game = 2131296400;

    public static final int back_game_click_handler = 2131296401;

    public static final int background = 2131296402;

    public static final int backward = 2131296403;

    public static final int banner_indicatorId = 2131296404;

    public static final int barrier = 2131296405;

    public static final int beginning = 2131296406;

    public static final int bg = 2131296407;

    public static final int bg_custom_info = 2131296408;

    public static final int bg_image = 2131296409;

    public static final int bg_input = 2131296410;

    public static final int bind = 2131296411;

    public static final int birthday_bg = 2131296412;

    public static final int blackList = 2131296413;

    public static final int blocking = 2131296414;

    public static final int bottom = 2131296415;

    /**
     * bottomLine (2131296416) and bottom_line (2131296418) differ only in spelling style, yet they
     * are distinct values two apart. bottom_bar sits between them because 'L' has a lower
     * character code than '_', and 'b' sorts before 'l'.
     */
    public static final int bottomLine = 2131296416;

    public static final int bottom_bar = 2131296417;

    public static final int bottom_line = 2131296418;

    public static final int box_count = 2131296419;

    public static final int browser_actions_header_text = 2131296420;

    public static final int browser_actions_menu_item_icon = 2131296421;

    public static final int browser_actions_menu_item_text = 2131296422;

    public static final int browser_actions_menu_items = 2131296423;

    public static final int browser_actions_menu_view = 2131296424;

    public static final int btnChat = 2131296425;

    public static final int btnCheck = 2131296426;

    /**
     * btnDel (2131296427) and btn_del (2131296438) are different fields with different numbers,
     * and so are btnOk (2131296428) and btn_ok (2131296447). The camel-case names sort before the
     * underscore names because upper-case letters come before '_' in character codes.
     */
    public static final int btnDel = 2131296427;

    public static final int btnOk = 2131296428;

    public static final int btnSwitch = 2131296429;

    public static final int btn_back = 2131296430;

    public static final int btn_cancel = 2131296431;

    public static final int btn_commit = 2131296432;

    public static final int btn_confirm = 2131296433;

    public static final int btn_connect = 2131296434;

    public static final int btn_continue = 2131296435;

    public static final int btn_create_host = 2131296436;

    public static final int btn_debug = 2131296437;

    public static final int btn_del = 2131296438;

    public static final int btn_done = 2131296439;

    public static final int btn_finish = 2131296440;

    public static final int btn_finished = 2131296441;

    public static final int btn_hide_and_seek = 2131296442;

    public static final int btn_horizontal_action = 2131296443;

    public static final int btn_horizontal_cancel = 2131296444;

    public static final int btn_neg = 2131296445;

    public static final int btn_next = 2131296446;

    public static final int btn_ok = 2131296447;

    public static final int btn_place_order = 2131296448;

    public static final int btn_pos = 2131296449;

    public static final int btn_preview = 2131296450;

    public static final int btn_right_text = 2131296451;

    public static final int btn_save = 2131296452;

    public static final int btn_send = 2131296453;

    public static final int btn_send_notification = 2131296454;

    public static final int btn_sign_in = 2131296455;

    public static final int btn_single = 2131296456;

    public static final int btn_single_no_title = 2131296457;

    public static final int btn_sub_hor_room = 2131296458;

    public static final int btn_sub_ver_room = 2131296459;

    public static final int btn_unblock = 2131296460;

    public static final int btn_vertical_action = 2131296461;

    public static final int btn_vertical_cancel = 2131296462;

    public static final int button = 2131296463;

    public static final int buttonPanel = 2131296464;

    public static final int button_cancel = 2131296465;

    public static final int button_negative = 2131296466;

    public static final int button_positive = 2131296467;

    public static final int button_refresh = 2131296468;

    public static final int callStatus = 2131296469;

    public static final int camera = 2131296470;

    public static final int cameraView = 2131296471;

    public static final int cancel = 2131296472;

    public static final int cancel_action = 2131296473;

    public static final int cancel_button = 2131296474;

    public static final int capture_layout = 2131296475;

    public static final int category = 2131296476;

    public static final int cb_check = 2131296477;

    public static final int cb_origin = 2131296478;

    public static final int cb_original = 2131296479;

    public static final int center = 2131296480;

    public static final int center_horizontal = 2131296481;

    public static final int center_vertical = 2131296482;

    public static final int chains = 2131296483;

    public static final int chart_face_gv = 2131296484;

    public static final int chat = 2131296485;

    public static final int chatLayout = 2131296486;

    public static final int chat_click_area = 2131296487;

    public static final int chat_group_apply_layout = 2131296488;

    public static final int chat_icon = 2131296489;

    public static final int chat_input_layout = 2131296490;

    public static final int chat_label = 2131296491;

    public static final int chat_language = 2131296492;

    public static final int chat_message_input = 2131296493;

    public static final int chat_message_layout = 2131296494;

    public static final int chat_notice_layout = 2131296495;

    public static final int chat_option = 2131296496;

    public static final int chat_time_tv = 2131296497;

    public static final int chat_tips_tv = 2131296498;

    public static final int chat_title_bar = 2131296499;

    public static final int chat_to_top = 2131296500;

    public static final int chat_to_top_switch = 2131296501;

    public static final int chat_voice_input = 2131296502;

    public static final int check = 2131296503;

    public static final int checkView = 2131296504;

    public static final int check_name_label = 2131296505;

    public static final int check_name_pic = 2131296506;

    public static final int checkbox = 2131296507;

    public static final int checked = 2131296508;

    public static final int child_attach_state_change_listener_tag = 2131296509;

    public static final int choose_game_tip = 2131296510;

    public static final int chronometer = 2131296511;

    public static final int circle = 2131296512;

    public static final int circle_loading = 2131296513;

    public static final int circular_bubble = 2131296514;

    public static final int clear = 2131296515;

    public static final int click_area = 2131296516;

    public static final int click_handler = 2131296517;

    public static final int clip_horizontal = 2131296518;

    public static final int clip_vertical = 2131296519;

    public static final int close = 2131296520;

    public static final int codeNum = 2131296521;

    public static final int code_area = 2131296522;

    public static final int code_bg = 2131296523;

    public static final int code_help_view = 2131296524;

    public static final int collapse = 2131296525;

    public static final int collapseActionView = 2131296526;

    public static final int color = 2131296527;

    public static final int color_label = 2131296528;

    public static final int com_facebook_body_frame = 2131296529;

    public static final int com_facebook_button_xout = 2131296530;

    public static final int com_facebook_device_auth_instructions = 2131296531;

    public static final int com_facebook_fragment_container = 2131296532;

    public static final int com_facebook_login_fragment_progress_bar = 2131296533;

    public static final int com_facebook_smart_instructions_0 = 2131296534;

    public static final int com_facebook_smart_instructions_or = 2131296535;

    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131296536;

    public static final int com_facebook_tooltip_bubble_view_text_body = 2131296537;

    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131296538;

    public static final int commentContent = 2131296539;

    public static final int commentTitle = 2131296540;

    public static final int common_footer = 2131296541;

    public static final int common_host_area = 2131296542;

    public static final int common_room_visibility = 2131296543;

    public static final int compatible = 2131296544;

    public static final int confirmAccount = 2131296545;

    public static final int confirmAccountLine = 2131296546;

    public static final int confirmation_code = 2131296547;

    public static final int congrats = 2131296548;

    public static final int connectView = 2131296549;

    public static final int contactUs = 2131296550;

    public static final int contact_check_box = 2131296551;

    public static final int contact_count = 2131296552;

    public static final int contact_indexBar = 2131296553;

    public static final int contact_listview = 2131296554;

    public static final int contact_member_list = 2131296555;

    public static final int contact_titlebar = 2131296556;

    public static final int contact_tvSideBarHint = 2131296557;

    public static final int container = 2131296558;

    public static final int container_picker = 2131296559;

    public static final int container_toolbar = 2131296560;

    public static final int content = 2131296561;

    /**
     * contentPanel (2131296562) and content_panel (2131296567) are separate constants, five apart.
     * The fields between them, such as contentText and content_area, sort there by their letters.
     */
    public static final int contentPanel = 2131296562;

    public static final int contentText = 2131296563;

    public static final int content_area = 2131296564;

    public static final int content_image_iv = 2131296565;

    public static final int content_list_rg = 2131296566;

    public static final int content_panel = 2131296567;

    public static final int continue_btn = 2131296568;

    public static final int controls_shadow = 2131296569;

    public static final int controls_wrapper = 2131296570;

    public static final int conversationLayout = 2131296571;

    public static final int conversation_icon = 2131296572;

    public static final int conversation_last_msg = 2131296573;

    public static final int conversation_list = 2131296574;

    public static final int conversation_time = 2131296575;

    public static final int conversation_title = 2131296576;

    public static final int conversation_unread = 2131296577;

    public static final int coordinator = 2131296578;

    public static final int copy = 2131296579;

    public static final int copy_tip_content = 2131296580;

    public static final int countryCode = 2131296581;

    public static final int countryList = 2131296582;

    public static final int countryName = 2131296583;

    public static final int country_picker = 2131296584;

    public static final int create_room = 2131296585;

    public static final int create_room_fragment = 2131296586;

    public static final int create_room_fragment_to_room_mode_fragment = 2131296587;

    public static final int create_room_loading = 2131296588;

    public static final int create_room_mode = 2131296589;

    public static final int create_room_setting = 2131296590;

    public static final int cube = 2131296591;

    /**
     * The four currentPassword fields have consecutive values, 2131296592 to 2131296595, only
     * because their names share a prefix and sort together. Nothing in the class links them, so a
     * value from one cannot be turned into another by fixed arithmetic once names are added or
     * removed.
     */
    public static final int currentPassword = 2131296592;

    public static final int currentPasswordEye = 2131296593;

    public static final int currentPasswordInputLine = 2131296594;

    public static final int currentPasswordTip = 2131296595;

    public static final int custom = 2131296596;

    public static final int customPanel = 2131296597;

    public static final int custom_title_bar_shadow = 2131296598;

    public static final int cv_crop_image = 2131296599;

    public static final int dark = 2131296600;

    public static final int dataBinding = 2131296601;

    public static final int debug = 2131296602;

    public static final int decor_content_parent = 2131296603;

    public static final int defaultEffect = 2131296604;

    public static final int default_activity_button = 2131296605;

    public static final int delete = 2131296606;

    public static final int depth = 2131296607;

    public static final int desc = 2131296608;

    public static final int description = 2131296609;

    public static final int design_bottom_sheet = 2131296610;

    public static final int design_menu_item_action_area = 2131296611;

    public static final int design_menu_item_action_area_stub = 2131296612;

    public static final int design_menu_item_text = 2131296613;

    public static final int design_navigation_view = 2131296614;

    public static final int deviceModel = 2131296615;

    public static final int deviceModelName = 2131296616;

    public static final int dialog_button = 2131296617;

    public static final int dialog_cancel_btn = 2131296618;

    public static final int dialog_content = 2131296619;

    public static final int dialog_editor = 2131296620;

    public static final int dialog_hand_icon = 2131296621;

    public static final int dialog_sure_btn = 2131296622;

    public static final int dialog_title = 2131296623;

    public static final int dialog_tv_black = 2131296624;

    public static final int dialog_tv_camera = 2131296625;

    public static final int dialog_tv_cancel = 2131296626;

    public static final int dialog_tv_local = 2131296627;

    public static final int dialog_tv_report = 2131296628;

    public static final int dialog_tv_share = 2131296629;

    public static final int dimensions = 2131296630;

    public static final int direct = 2131296631;

    public static final int disableHome = 2131296632;

    public static final int discord_btn_click_area = 2131296633;

    public static final int display_always = 2131296634;

    public static final int divider = 2131296635;

    public static final int dividerLine = 2131296636;

    public static final int done = 2131296637;

    public static final int drag_handle = 2131296638;

    public static final int drawer = 2131296639;

    public static final int edit_content_et = 2131296640;

    public static final int edit_custom_btn = 2131296641;

    public static final int edit_custom_content = 2131296642;

    public static final int edit_custom_url = 2131296643;

    public static final int edit_email = 2131296644;

    public static final int edit_input = 2131296645;

    public static final int edit_lat = 2131296646;

    public static final int edit_lon = 2131296647;

    public static final int edit_name = 2131296648;

    public static final int edit_new_pwd = 2131296649;

    public static final int edit_nick_name = 2131296650;

    public static final int edit_other_reason = 2131296651;

    public static final int edit_package_name = 2131296652;

    public static final int edit_query = 2131296653;

    public static final int edit_re_pwd = 2131296654;

    public static final int edit_search = 2131296655;

    public static final int edit_text_value = 2131296656;

    public static final int edit_text_view = 2131296657;

    public static final int edit_title_bar = 2131296658;

    public static final int edit_uuid = 2131296659;

    public static final int edit_value = 2131296660;

    /**
     * The number words eight, five, four, nine, one, seven, six, three and two are placed by
     * spelling, so their values do not follow the numbers they spell. eight is 2131296661, while
     * two is 2131297544 and one is 2131297126. Code that needs these in numeric order must list
     * that order itself rather than compare or subtract the constants.
     */
    public static final int eight = 2131296661;

    public static final int emailInput = 2131296662;

    public static final int emailSend = 2131296663;

    public static final int end = 2131296664;

    public static final int end_padder = 2131296665;

    public static final int enterAlways = 2131296666;

    public static final int enterAlwaysCollapsed = 2131296667;

    public static final int error = 2131296668;

    public static final int error_icon = 2131296669;

    public static final int error_root = 2131296670;

    public static final int error_text = 2131296671;

    public static final int error_tip = 2131296672;

    public static final int exit = 2131296673;

    public static final int exitUntilCollapsed = 2131296674;

    public static final int expand_activities_button = 2131296675;

    public static final int expand_collapse = 2131296676;

    public static final int expandable_text = 2131296677;

    public static final int expanded_menu = 2131296678;

    public static final int extra = 2131296679;

    public static final int eye = 2131296680;

    public static final int face_btn = 2131296681;

    public static final int face_first_set = 2131296682;

    public static final int face_group_tab_icon = 2131296683;

    public static final int face_image = 2131296684;

    public static final int face_indicator = 2131296685;

    public static final int face_viewPager = 2131296686;

    public static final int face_view_group = 2131296687;

    public static final int facebook = 2131296688;

    public static final int facebook_login = 2131296689;

    public static final int fade = 2131296690;

    public static final int file_icon_iv = 2131296691;

    public static final int file_name_tv = 2131296692;

    public static final int file_size_tv = 2131296693;

    public static final int file_status_tv = 2131296694;

    public static final int fill = 2131296695;

    public static final int fillCenter = 2131296696;

    public static final int fillEnd = 2131296697;

    public static final int fillStart = 2131296698;

    public static final int fill_horizontal = 2131296699;

    public static final int fill_vertical = 2131296700;

    public static final int filled = 2131296701;

    /**
     * first (2131296702), second (2131297298), third (2131297485) and fourth (2131296725) are
     * placed alphabetically too. As a result, fourth is smaller than second, and a range test such
     * as "between first and third" would also catch many unrelated fields.
     */
    public static final int first = 2131296702;

    /**
     * The firstNewPassword group (2131296703 to 2131296706) and the secondNewPassword group
     * (2131297299 to 2131297302) are laid out alike. However, they are 596 apart, and that gap
     * depends on how many names sort between "f" and "s", so it is not a constant a caller can
     * rely on.
     */
    public static final int firstNewPassword = 2131296703;

    public static final int firstNewPasswordEye = 2131296704;

    public static final int firstNewPasswordInputLine = 2131296705;

    public static final int firstNewPasswordTip = 2131296706;

    public static final int first_image = 2131296707;

    public static final int fitCenter = 2131296708;

    public static final int fitEnd = 2131296709;

    public static final int fitStart = 2131296710;

    public static final int five = 2131296711;

    public static final int fixed = 2131296712;

    public static final int flip = 2131296713;

    public static final int floatMessage = 2131296714;

    public static final int folder_list = 2131296715;

    public static final int follow = 2131296716;

    public static final int follower_click_area = 2131296717;

    public static final int following_click_area = 2131296718;

    public static final int footer_bar = 2131296719;

    public static final int forever = 2131296720;

    public static final int forgetPassword = 2131296721;

    public static final int forward = 2131296722;

    public static final int fouce_view = 2131296723;

    public static final int four = 2131296724;

    public static final int fourth = 2131296725;

    public static final int fragment_container_view_tag = 2131296726;

    public static final int fragment_content = 2131296727;

    public static final int frameContainer = 2131296728;

    public static final int free = 2131296729;

    public static final int friend_profile = 2131296730;

    public static final int friend_titlebar = 2131296731;

    public static final int front = 2131296732;

    public static final int full_content = 2131296733;

    public static final int galleryPager = 2131296734;

    public static final int gallery_fragment_container = 2131296735;

    public static final int gallery_image = 2131296736;

    public static final int gameCover = 2131296737;

    public static final int gameName = 2131296738;

    public static final int game_area = 2131296739;

    public static final int game_card = 2131296740;

    public static final int game_code = 2131296741;

    public static final int game_code_copy_label = 2131296742;

    public static final int game_code_copy_tip = 2131296743;

    public static final int game_help_icon = 2131296744;

    public static final int game_mode = 2131296745;

    public static final int game_mode_icon = 2131296746;

    public static final int game_photo = 2131296747;

    public static final int game_pic = 2131296748;

    public static final int genderChoose = 2131296749;

    public static final int genderPicker = 2131296750;

    public static final int gender_bg = 2131296751;

    public static final int generate_nickname = 2131296752;

    public static final int ghost_view = 2131296753;

    public static final int ghost_view_holder = 2131296754;

    public static final int gift = 2131296755;

    public static final int giftCount = 2131296756;

    public static final int giftNum = 2131296757;

    public static final int giftPic = 2131296758;

    public static final int giftRoot = 2131296759;

    public static final int glide_custom_view_target_tag = 2131296760;

    public static final int gone = 2131296761;

    public static final int google = 2131296762;

    public static final int google_login = 2131296763;

    public static final int group_account = 2131296764;

    public static final int group_all_members = 2131296765;

    public static final int group_apply_accept = 2131296766;

    public static final int group_apply_manager_layout = 2131296767;

    public static final int group_apply_member_icon = 2131296768;

    public static final int group_apply_member_name = 2131296769;

    public static final int group_apply_members = 2131296770;

    public static final int group_apply_reason = 2131296771;

    public static final int group_apply_refuse = 2131296772;

    public static final int group_apply_title_bar = 2131296773;

    public static final int group_del_members = 2131296774;

    public static final int group_dissolve_button = 2131296775;

    public static final int group_divider = 2131296776;

    public static final int group_icon = 2131296777;

    public static final int group_info_layout = 2131296778;

    public static final int group_info_title_bar = 2131296779;

    public static final int group_invite_member_list = 2131296780;

    public static final int group_invite_title_bar = 2131296781;

    public static final int group_manager_base = 2131296782;

    public static final int group_member_bar = 2131296783;

    public static final int group_member_del_check = 2131296784;

    public static final int group_member_del_layout = 2131296785;

    public static final int group_member_grid_layout = 2131296786;

    public static final int group_member_icon = 2131296787;

    public static final int group_member_invite_layout = 2131296788;

    public static final int group_member_name = 2131296789;

    public static final int group_member_title_bar = 2131296790;

    public static final int group_members = 2131296791;

    public static final int group_name = 2131296792;

    public static final int group_notice = 2131296793;

    public static final int group_type_bar = 2131296794;

    public static final int groups = 2131296795;

    public static final int guide_tip = 2131296796;

    public static final int hand_icon = 2131296797;

    public static final int hand_icon_tip = 2131296798;

    public static final int handsFree = 2131296799;

    public static final int hangup = 2131296800;

    public static final int hardware = 2131296801;

    public static final int hate = 2131296802;

    public static final int header = 2131296803;

    public static final int help = 2131296804;

    public static final int hide_and_seek = 2131296805;

    public static final int hide_seek = 2131296806;

    public static final int home = 2131296807;

    public static final int homeAsUp = 2131296808;

    public static final int horizontal = 2131296809;

    public static final int host_area = 2131296810;

    public static final int host_avatar = 2131296811;

    public static final int host_bg = 2131296812;

    public static final int host_flag = 2131296813;

    public static final int host_name = 2131296814;

    public static final int host_new_room = 2131296815;

    public static final int host_note = 2131296816;

    public static final int host_note_edit = 2131296817;

    public static final int host_note_tip = 2131296818;

    public static final int host_room = 2131296819;

    public static final int ib_delete = 2131296820;

    public static final int icon = 2131296821;

    public static final int icon_group = 2131296822;

    public static final int icon_image = 2131296823;

    public static final int icon_logo = 2131296824;

    public static final int icon_only = 2131296825;

    public static final int icon_selected = 2131296826;

    public static final int icon_shield = 2131296827;

    public static final int id = 2131296828;

    public static final int id_recycler = 2131296829;

    public static final int identification_card = 2131296830;

    public static final int identification_text = 2131296831;

    public static final int ifRoom = 2131296832;

    public static final int ignore = 2131296833;

    public static final int image = 2131296834;

    public static final int imageView = 2131296835;

    public static final int image_flash = 2131296836;

    public static final int image_photo = 2131296837;

    public static final int image_preview = 2131296838;

    public static final int image_switch = 2131296839;

    public static final int image_view_crop = 2131296840;

    public static final int image_view_logo = 2131296841;

    public static final int image_view_state_aspect_ratio = 2131296842;

    public static final int image_view_state_rotate = 2131296843;

    public static final int image_view_state_scale = 2131296844;

    public static final int imageview_icon = 2131296845;

    public static final int img_add = 2131296846;

    public static final int img_add_friend = 2131296847;

    public static final int img_arrow = 2131296848;

    public static final int img_avatar = 2131296849;

    public static final int img_back = 2131296850;

    public static final int img_click = 2131296851;

    public static final int img_close = 2131296852;

    public static final int img_copy_tip = 2131296853;

    public static final int img_delete = 2131296854;

    public static final int img_discord = 2131296855;

    public static final int img_drag_handle = 2131296856;

    public static final int img_edit = 2131296857;

    public static final int img_edit_avatar = 2131296858;

    public static final int img_faq = 2131296859;

    public static final int img_female_avatar = 2131296860;

    public static final int img_game = 2131296861;

    public static final int img_game_icon = 2131296862;

    public static final int img_google = 2131296863;

    public static final int img_icon = 2131296864;

    public static final int img_left_first = 2131296865;

    public static final int img_left_second = 2131296866;

    public static final int img_line = 2131296867;

    public static final int img_loading = 2131296868;

    public static final int img_male_avatar = 2131296869;

    public static final int img_more = 2131296870;

    public static final int img_name_status = 2131296871;

    public static final int img_phone = 2131296872;

    public static final int img_picture = 2131296873;

    public static final int img_platform = 2131296874;

    public static final int img_play = 2131296875;

    public static final int img_quick_match = 2131296876;

    public static final int img_right = 2131296877;

    /**
     * Within the img_ names, img_right_icon (2131296879) sits between img_right_first (2131296878)
     * and img_right_second (2131296880), because 'f' < 'i' < 's'. img_left_first and
     * img_left_second, by contrast, are adjacent at 2131296865 and 2131296866.
     */
    public static final int img_right_first = 2131296878;

    public static final int img_right_icon = 2131296879;

    public static final int img_right_second = 2131296880;

    public static final int img_selected = 2131296881;

    public static final int img_setting = 2131296882;

    public static final int img_skill_icon = 2131296883;

    public static final int img_tip = 2131296884;

    public static final int img_title = 2131296885;

    public static final int img_title_avatar = 2131296886;

    public static final int img_title_right_drawable = 2131296887;

    public static final int img_update = 2131296888;

    public static final int img_voice = 2131296889;

    public static final int img_warning = 2131296890;

    public static final int immersion_fits_layout_overlap = 2131296891;

    public static final int immersion_navigation_bar_view = 2131296892;

    public static final int immersion_status_bar_view = 2131296893;

    public static final int imposter_option = 2131296894;

    public static final int in_game_tip = 2131296895;

    public static final int indicator_arrow = 2131296896;

    public static final int indicator_container = 2131296897;

    public static final int info = 2131296898;

    public static final int inline = 2131296899;

    public static final int input = 2131296900;

    public static final int inputLine = 2131296901;

    public static final int input_extra_area = 2131296902;

    public static final int inside = 2131296903;

    public static final int invisible = 2131296904;

    public static final int is_read_tv = 2131296905;

    public static final int isb_progress = 2131296906;

    public static final int italic = 2131296907;

    public static final int item_copy = 2131296908;

    public static final int item_left = 2131296909;

    public static final int item_more = 2131296910;

    public static final int item_sms = 2131296911;

    public static final int item_touch_helper_previous_elevation = 2131296912;

    public static final int ivArrow = 2131296913;

    public static final int ivAvatar = 2131296914;

    public static final int ivImage = 2131296915;

    public static final int ivPicture = 2131296916;

    public static final int ivPlay = 2131296917;

    public static final int iv_cover = 2131296918;

    public static final int iv_dialogloading_img = 2131296919;

    public static final int iv_dot = 2131296920;

    public static final int iv_folder_check = 2131296921;

    public static final int iv_left_title_back = 2131296922;

    public static final int iv_photo = 2131296923;

    public static final int iv_play = 2131296924;

    public static final int iv_right_title_back = 2131296925;

    public static final int iv_thumb = 2131296926;

    public static final int iv_video = 2131296927;

    public static final int jcameraview = 2131296928;

    public static final int join = 2131296929;

    public static final int join_type_bar = 2131296930;

    public static final int labeled = 2131296931;

    public static final int large = 2131296932;

    public static final int largeLabel = 2131296933;

    public static final int last_step_tip = 2131296934;

    public static final int layoutFloatPanel = 2131296935;

    public static final int layout_account = 2131296936;

    public static final int layout_action_bottom = 2131296937;

    public static final int layout_add_friends = 2131296938;

    public static final int layout_add_voice = 2131296939;

    public static final int layout_address = 2131296940;

    public static final int layout_aspect_ratio = 2131296941;

    public static final int layout_base_title = 2131296942;

    public static final int layout_base_title_second = 2131296943;

    public static final int layout_bg = 2131296944;

    public static final int layout_bio = 2131296945;

    public static final int layout_birthday = 2131296946;

    public static final int layout_black_list = 2131296947;

    public static final int layout_button = 2131296948;

    public static final int layout_check_content = 2131296949;

    public static final int layout_city = 2131296950;

    public static final int layout_common_web_view_layout = 2131296951;

    public static final int layout_content = 2131296952;

    public static final int layout_country_code = 2131296953;

    public static final int layout_country_name = 2131296954;

    public static final int layout_create = 2131296955;

    public static final int layout_dialog = 2131296956;

    public static final int layout_direct = 2131296957;

    public static final int layout_discord = 2131296958;

    public static final int layout_edit = 2131296959;

    public static final int layout_email = 2131296960;

    public static final int layout_face_content = 2131296961;

    public static final int layout_facebook = 2131296962;

    public static final int layout_female = 2131296963;

    public static final int layout_frame = 2131296964;

    public static final int layout_friends = 2131296965;

    public static final int layout_gender = 2131296966;

    public static final int layout_google = 2131296967;

    public static final int layout_images = 2131296968;

    public static final int layout_info = 2131296969;

    public static final int layout_input = 2131296970;

    public static final int layout_item_pic_wall = 2131296971;

    public static final int layout_items = 2131296972;

    public static final int layout_lan_lon = 2131296973;

    public static final int layout_line = 2131296974;

    public static final int layout_list = 2131296975;

    public static final int layout_location = 2131296976;

    public static final int layout_logout = 2131296977;

    public static final int layout_main_bg = 2131296978;

    public static final int layout_main_content = 2131296979;

    public static final int layout_male = 2131296980;

    public static final int layout_menu = 2131296981;

    public static final int layout_message = 2131296982;

    public static final int layout_message_content = 2131296983;

    public static final int layout_name = 2131296984;

    public static final int layout_normal_content = 2131296985;

    public static final int layout_phone = 2131296986;

    public static final int layout_postal_code = 2131296987;

    public static final int layout_privacy = 2131296988;

    public static final int layout_quick_talk = 2131296989;

    public static final int layout_radio = 2131296990;

    public static final int layout_report_content = 2131296991;

    public static final int layout_report_items = 2131296992;

    public static final int layout_response_in_network_debug = 2131296993;

    public static final int layout_rotate_wheel = 2131296994;

    public static final int layout_scale_wheel = 2131296995;

    public static final int layout_scroll = 2131296996;

    public static final int layout_sign_in = 2131296997;

    public static final int layout_tag = 2131296998;

    public static final int layout_term = 2131296999;

    /**
     * layout_title is the first value with the 2131297000 ending, one above layout_term at
     * 2131296999. The class treats this round number like any other step of one.
     */
    public static final int layout_title = 2131297000;

    public static final int layout_title_bar = 2131297001;

    public static final int layout_title_content = 2131297002;

    public static final int layout_title_left = 2131297003;

    public static final int layout_title_right = 2131297004;

    public static final int layout_twitter = 2131297005;

    public static final int layout_violation_content = 2131297006;

    public static final int layout_voice = 2131297007;

    public static final int layout_voice_container = 2131297008;

    public static final int left = 2131297009;

    public static final int left_back = 2131297010;

    public static final int left_line = 2131297011;

    public static final int left_to_right = 2131297012;

    public static final int left_user_icon_view = 2131297013;

    public static final int length = 2131297014;

    public static final int light = 2131297015;

    public static final int like = 2131297016;

    /**
     * line1 and line3 are neighbours at 2131297018 and 2131297019. The digit in a name here cannot
     * be turned into an offset from line1.
     */
    public static final int line = 2131297017;

    public static final int line1 = 2131297018;

    public static final int line3 = 2131297019;

    public static final int line_follow = 2131297020;

    public static final int line_share = 2131297021;

    public static final int listMode = 2131297022;

    public static final int listView = 2131297023;

    public static final int list_item = 2131297024;

    public static final int ll_alert = 2131297025;

    public static final int ll_background = 2131297026;

    public static final int ll_dir = 2131297027;

    public static final int load_more_load_end_view = 2131297028;

    public static final int load_more_load_fail_view = 2131297029;

    public static final int load_more_loading_view = 2131297030;

    public static final int loading = 2131297031;

    public static final int loading_area = 2131297032;

    public static final int loading_holder = 2131297033;

    public static final int loading_icon = 2131297034;

    public static final int loading_progress = 2131297035;

    public static final int loading_root = 2131297036;

    public static final int loading_text = 2131297037;

    public static final int loading_tip = 2131297038;

    public static final int lock_icon = 2131297039;

    public static final int login = 2131297040;

    public static final int loginTip = 2131297041;

    public static final int longImg = 2131297042;

    public static final int lottie_layer_name = 2131297043;

    public static final int lottie_vector = 2131297044;

    public static final int main_content = 2131297045;

    public static final int map_option = 2131297046;

    public static final int margin = 2131297047;

    public static final int margin_bottom = 2131297048;

    public static final int mask = 2131297049;

    public static final int masked = 2131297050;

    public static final int masker = 2131297051;

    public static final int match_animation = 2131297052;

    public static final int media_actions = 2131297053;

    public static final int menu_crop = 2131297054;

    public static final int menu_loader = 2131297055;

    public static final int message = 2131297056;

    public static final int message_bg = 2131297057;

    public static final int message_content = 2131297058;

    public static final int message_list = 2131297059;

    public static final int message_sending_pb = 2131297060;

    public static final int message_status_iv = 2131297061;

    public static final int messenger_send_button = 2131297062;

    public static final int mic = 2131297063;

    public static final int mic_icon = 2131297064;

    public static final int middle = 2131297065;

    public static final int mini = 2131297066;

    public static final int mirahq = 2131297067;

    public static final int mixed = 2131297068;

    public static final int mode_area = 2131297069;

    public static final int monospace = 2131297070;

    public static final int more_groups = 2131297071;

    public static final int msg_body_tv = 2131297072;

    public static final int msg_content_fl = 2131297073;

    public static final int msg_content_ll = 2131297074;

    public static final int msg_content_parent = 2131297075;

    public static final int msg_unread_tip = 2131297076;

    public static final int mtrl_child_content_container = 2131297077;

    public static final int mtrl_internal_children_alpha_tag = 2131297078;

    public static final int multiply = 2131297079;

    public static final int musicSeekBar = 2131297080;

    public static final int music_ic_trash = 2131297081;

    public static final int music_trash_view = 2131297082;

    public static final int music_tv_trash = 2131297083;

    public static final int music_window_juke = 2131297084;

    public static final int mute = 2131297085;

    public static final int name = 2131297086;

    public static final int name_bg = 2131297087;

    public static final int name_label = 2131297088;

    public static final int name_tip = 2131297089;

    public static final int nav_controller_view_tag = 2131297090;

    public static final int nav_host = 2131297091;

    public static final int navigation_header_container = 2131297092;

    public static final int need = 2131297093;

    public static final int net_debug = 2131297094;

    public static final int never = 2131297095;

    public static final int never_display = 2131297096;

    public static final int newbie_avatar = 2131297097;

    public static final int next = 2131297098;

    /**
     * nickName (2131297099) and nickname (2131297100) differ only in the case of one letter, and
     * they hold adjacent but different values. 'N' sorts before 'n', so the camel-case field comes
     * first.
     */
    public static final int nickName = 2131297099;

    public static final int nickname = 2131297100;

    public static final int nickname_area = 2131297101;

    public static final int nickname_error = 2131297102;

    public static final int nickname_label = 2131297103;

    public static final int nine = 2131297104;

    public static final int nine_player_mode = 2131297105;

    public static final int noBottomCorner = 2131297106;

    public static final int noLT_RBCorner = 2131297107;

    /**
     * noLT_RBCorner (2131297107) sorts before noLeftCorner (2131297108) because 'T' has a lower
     * character code than 'e'. For the same reason noRT_LBCorner (2131297109) comes before
     * noRightCorner (2131297110). The run ends with noTopCorner at 2131297111, just before none at
     * 2131297112.
     */
    public static final int noLeftCorner = 2131297108;

    public static final int noRT_LBCorner = 2131297109;

    public static final int noRightCorner = 2131297110;

    public static final int noTopCorner = 2131297111;

    public static final int none = 2131297112;

    public static final int normal = 2131297113;

    public static final int notice_content = 2131297114;

    public static final int notice_content_extra = 2131297115;

    public static final int notification_background = 2131297116;

    public static final int notification_main_column = 2131297117;

    public static final int notification_main_column_container = 2131297118;

    public static final int number = 2131297119;

    public static final int number_bg = 2131297120;

    /**
     * off (2131297121) and on (2131297123) are not adjacent, because officialFlag (2131297122)
     * sorts between them. Code must not count on on being off plus one.
     */
    public static final int off = 2131297121;

    public static final int officialFlag = 2131297122;

    public static final int on = 2131297123;

    public static final int onAttachStateChangeListener = 2131297124;

    public static final int onDateChanged = 2131297125;

    public static final int one = 2131297126;

    public static final int open_app = 2131297127;

    public static final int open_au = 2131297128;

    public static final int open_game = 2131297129;

    public static final int open_graph = 2131297130;

    public static final int option_area = 2131297131;

    public static final int or = 2131297132;

    public static final int orderMessage = 2131297133;

    public static final int orderMessageLayout = 2131297134;

    public static final int orderTip = 2131297135;

    public static final int other = 2131297136;

    public static final int otherRecordView = 2131297137;

    public static final int outline = 2131297138;

    public static final int outside = 2131297139;

    public static final int oval = 2131297140;

    public static final int packed = 2131297141;

    public static final int padding = 2131297142;

    public static final int page = 2131297143;

    public static final int page_title = 2131297144;

    public static final int page_title_layout = 2131297145;

    public static final int page_title_left_group = 2131297146;

    public static final int page_title_left_icon = 2131297147;

    public static final int page_title_left_text = 2131297148;

    public static final int page_title_right_group = 2131297149;

    public static final int page_title_right_icon = 2131297150;

    public static final int page_title_right_text = 2131297151;

    public static final int pager_indicator = 2131297152;

    public static final int parallax = 2131297153;

    public static final int parent = 2131297154;

    public static final int parentPanel = 2131297155;

    public static final int parent_matrix = 2131297156;

    public static final int password = 2131297157;

    public static final int passwordDivider = 2131297158;

    public static final int passwordTip = 2131297159;

    public static final int passwordView = 2131297160;

    public static final int paste_code_label = 2131297161;

    public static final int paste_tip = 2131297162;

    public static final int percent = 2131297163;

    public static final int performance = 2131297164;

    public static final int period = 2131297165;

    public static final int phoneLogin = 2131297166;

    public static final int phoneNum = 2131297167;

    public static final int phoneNumLine = 2131297168;

    public static final int phoneVerify = 2131297169;

    public static final int phone_login = 2131297170;

    public static final int photo_view = 2131297171;

    public static final int photo_view_back = 2131297172;

    /**
     * The six picker_ fields follow spelling order (day, hour, meridian, minute, month, year),
     * which is not the size order of the units. minute (2131297176) is below month (2131297177)
     * but above hour (2131297174), so comparing these values tells nothing about the units.
     */
    public static final int picker_day = 2131297173;

    public static final int picker_hour = 2131297174;

    public static final int picker_meridian = 2131297175;

    public static final int picker_minute = 2131297176;

    public static final int picker_month = 2131297177;

    public static final int picker_year = 2131297178;

    public static final int picture = 2131297179;

    public static final int pictureLeftBack = 2131297180;

    public static final int picture_id_preview = 2131297181;

    public static final int picture_recycler = 2131297182;

    public static final int picture_right = 2131297183;

    public static final int picture_title = 2131297184;

    public static final int picture_tv_cancel = 2131297185;

    public static final int picture_tv_ok = 2131297186;

    public static final int picture_tv_photo = 2131297187;

    public static final int picture_tv_video = 2131297188;

    public static final int pin = 2131297189;

    public static final int pivot = 2131297190;

    public static final int playStatus = 2131297191;

    public static final int player_option = 2131297192;

    public static final int policy = 2131297193;

    public static final int polus = 2131297194;

    public static final int pop_dialog_text = 2131297195;

    public static final int pop_menu_icon = 2131297196;

    public static final int pop_menu_label = 2131297197;

    public static final int pop_menu_list = 2131297198;

    public static final int popup_bubble = 2131297199;

    public static final int portrait = 2131297200;

    public static final int preview_image = 2131297201;

    public static final int preview_pager = 2131297202;

    public static final int private_visibility = 2131297203;

    public static final int profile_icon = 2131297204;

    public static final int profile_icon_group = 2131297205;

    public static final int profile_name = 2131297206;

    public static final int profile_pic_wall_add = 2131297207;

    public static final int progress_bar = 2131297208;

    public static final int progress_circular = 2131297209;

    public static final int progress_horizontal = 2131297210;

    public static final int public_visibility = 2131297211;

    public static final int pullDownChain = 2131297212;

    public static final int quickLogin = 2131297213;

    public static final int quick_match = 2131297214;

    public static final int radio = 2131297215;

    public static final int range = 2131297216;

    public static final int recordTime = 2131297217;

    public static final int recordTip = 2131297218;

    public static final int recording_icon = 2131297219;

    public static final int recording_tips = 2131297220;

    public static final int rectangle = 2131297221;

    /**
     * recycler (2131297222), recyclerView (2131297223) and recycler_view (2131297224) are three
     * separate ids with consecutive values. Capital 'V' sorts before '_', which places the
     * camel-case name in the middle.
     */
    public static final int recycler = 2131297222;

    public static final int recyclerView = 2131297223;

    public static final int recycler_view = 2131297224;

    public static final int recycler_view_in_network_debug = 2131297225;

    public static final int recycler_view_item_visual_helper_active_every_time_tag = 2131297226;

    public static final int recycler_view_item_visual_helper_active_every_time_video_play = 2131297227;

    public static final int recycler_view_item_visual_helper_active_once_tag = 2131297228;

    public static final int recycler_view_item_visual_helper_active_scroll_tag = 2131297229;

    public static final int refreshLayout = 2131297230;

    public static final int register = 2131297231;

    public static final int reject = 2131297232;

    public static final int remark = 2131297233;

    public static final int remove_group_member = 2131297234;

    public static final int resend = 2131297235;

    public static final int restart = 2131297236;

    public static final int reverse = 2131297237;

    public static final int right = 2131297238;

    public static final int rightAction = 2131297239;

    public static final int rightArrow = 2131297240;

    public static final int right_icon = 2131297241;

    public static final int right_line = 2131297242;

    public static final int right_side = 2131297243;

    public static final int right_to_left = 2131297244;

    public static final int right_user_icon_view = 2131297245;

    public static final int rlAlbum = 2131297246;

    public static final int rlSeekBar = 2131297247;

    public static final int romeo_juliet = 2131297248;

    public static final int room_area = 2131297249;

    public static final int room_close = 2131297250;

    public static final int room_code = 2131297251;

    public static final int room_code_input = 2131297252;

    public static final int room_code_tip = 2131297253;

    public static final int room_cover = 2131297254;

    public static final int room_faq = 2131297255;

    public static final int room_language = 2131297256;

    public static final int room_limit = 2131297257;

    public static final int room_list = 2131297258;

    public static final int room_map = 2131297259;

    public static final int room_member_avatar = 2131297260;

    public static final int room_mode = 2131297261;

    public static final int room_name = 2131297262;

    public static final int room_name_input = 2131297263;

    public static final int room_online_num = 2131297264;

    public static final int room_visibility = 2131297265;

    public static final int rootView = 2131297266;

    public static final int rootViewBg = 2131297267;

    public static final int rotate = 2131297268;

    public static final int rotate_scroll_wheel = 2131297269;

    public static final int rounded_rectangle = 2131297270;

    public static final int rv_gallery = 2131297271;

    public static final int sans = 2131297272;

    public static final int save = 2131297273;

    public static final int save_non_transition_alpha = 2131297274;

    public static final int save_overlay_view = 2131297275;

    public static final int scale_scroll_wheel = 2131297276;

    public static final int schema_debug = 2131297277;

    public static final int screen = 2131297278;

    public static final int scroll = 2131297279;

    public static final int scrollIndicatorDown = 2131297280;

    public static final int scrollIndicatorUp = 2131297281;

    public static final int scrollView = 2131297282;

    public static final int scroll_listener_tag = 2131297283;

    public static final int scroll_quick_talk = 2131297284;

    public static final int scroll_view = 2131297285;

    public static final int scrollable = 2131297286;

    public static final int search_badge = 2131297287;

    public static final int search_bar = 2131297288;

    public static final int search_button = 2131297289;

    public static final int search_close_btn = 2131297290;

    public static final int search_edit_frame = 2131297291;

    public static final int search_go_btn = 2131297292;

    public static final int search_mag_icon = 2131297293;

    public static final int search_plate = 2131297294;

    public static final int search_src_text = 2131297295;

    public static final int search_voice_btn = 2131297296;

    public static final int seat_list = 2131297297;

    public static final int second = 2131297298;

    public static final int secondNewPassword = 2131297299;

    public static final int secondNewPasswordEye = 2131297300;

    public static final int secondNewPasswordInputLine = 2131297301;

    public static final int secondNewPasswordTip = 2131297302;

    public static final int secondPasswordStatus = 2131297303;

    public static final int select_bar_layout = 2131297304;

    public static final int select_dialog_listview = 2131297305;

    public static final int selectable_contact_item = 2131297306;

    public static final int selected = 2131297307;

    public static final int self_nickname_bar = 2131297308;

    public static final int sendVerifyCode = 2131297309;

    public static final int serif = 2131297310;

    public static final int seven = 2131297311;

    public static final int share = 2131297312;

    public static final int shortcut = 2131297313;

    public static final int showCustom = 2131297314;

    public static final int showHome = 2131297315;

    public static final int showTitle = 2131297316;

    public static final int showWhenTouch = 2131297317;

    public static final int single = 2131297318;

    public static final int six = 2131297319;

    public static final int skeld = 2131297320;

    public static final int skillIcon = 2131297321;

    public static final int skillName = 2131297322;

    public static final int small = 2131297323;

    public static final int smallLabel = 2131297324;

    public static final int snackbar_action = 2131297325;

    public static final int snackbar_text = 2131297326;

    public static final int snap = 2131297327;

    public static final int snapMargins = 2131297328;

    public static final int snap_connect_login_loading_icon = 2131297329;

    public static final int snap_connect_login_text_button = 2131297330;

    public static final int snapchat_login = 2131297331;

    public static final int software = 2131297332;

    public static final int spacer = 2131297333;

    public static final int speakArea = 2131297334;

    public static final int split_action_bar = 2131297335;

    public static final int spread = 2131297336;

    public static final int spread_inside = 2131297337;

    public static final int square = 2131297338;

    public static final int src_atop = 2131297339;

    public static final int src_in = 2131297340;

    public static final int src_over = 2131297341;

    public static final int stack = 2131297342;

    public static final int standard = 2131297343;

    public static final int starCount = 2131297344;

    public static final int start = 2131297345;

    public static final int state_aspect_ratio = 2131297346;

    public static final int state_rotate = 2131297347;

    public static final int state_scale = 2131297348;

    public static final int status = 2131297349;

    public static final int status_bar_latest_event_content = 2131297350;

    public static final int status_bar_view = 2131297351;

    public static final int status_label = 2131297352;

    public static final int stretch = 2131297353;

    public static final int subTitle = 2131297354;

    public static final int sub_title = 2131297355;

    public static final int submenuarrow = 2131297356;

    public static final int submit = 2131297357;

    public static final int submit_area = 2131297358;

    public static final int switch_now = 2131297359;

    public static final int switch_room = 2131297360;

    public static final int systemVersion = 2131297361;

    public static final int systemVersionDivider = 2131297362;

    public static final int systemVersionName = 2131297363;

    public static final int tabMode = 2131297364;

    public static final int tab_indicator = 2131297365;

    public static final int tag_accessibility_actions = 2131297366;

    public static final int tag_accessibility_clickable_spans = 2131297367;

    public static final int tag_accessibility_heading = 2131297368;

    public static final int tag_accessibility_pane_title = 2131297369;

    public static final int tag_screen_reader_focusable = 2131297370;

    public static final int tag_transition_group = 2131297371;

    public static final int tag_unhandled_key_event_manager = 2131297372;

    public static final int tag_unhandled_key_listeners = 2131297373;

    public static final int takeOrder = 2131297374;

    public static final int takeOrderArea = 2131297375;

    public static final int tcaptcha_container = 2131297376;

    public static final int tcaptcha_indicator_layout = 2131297377;

    public static final int teen = 2131297378;

    public static final int terms = 2131297379;

    public static final int text = 2131297380;

    public static final int text2 = 2131297381;

    public static final int textPageLabel = 2131297382;

    public static final int textSpacerNoButtons = 2131297383;

    public static final int textSpacerNoTitle = 2131297384;

    public static final int textStart = 2131297385;

    public static final int textView = 2131297386;

    public static final int textWatcher = 2131297387;

    public static final int text_add = 2131297388;

    public static final int text_add_voice = 2131297389;

    public static final int text_album = 2131297390;

    public static final int text_alert = 2131297391;

    public static final int text_app_name = 2131297392;

    public static final int text_birthday = 2131297393;

    public static final int text_black_tip = 2131297394;

    public static final int text_block = 2131297395;

    public static final int text_btn = 2131297396;

    public static final int text_btn_join = 2131297397;

    public static final int text_cancel = 2131297398;

    public static final int text_check_title = 2131297399;

    public static final int text_content = 2131297400;

    public static final int text_current_h5 = 2131297401;

    public static final int text_current_host = 2131297402;

    public static final int text_custom_tip = 2131297403;

    public static final int text_debug = 2131297404;

    public static final int text_desc = 2131297405;

    public static final int text_dev_host = 2131297406;

    public static final int text_device_id = 2131297407;

    public static final int text_discord = 2131297408;

    public static final int text_discord_tip = 2131297409;

    public static final int text_email = 2131297410;

    public static final int text_enter_tips = 2131297411;

    public static final int text_error_tip = 2131297412;

    public static final int text_error_tips = 2131297413;

    public static final int text_female = 2131297414;

    public static final int text_followers = 2131297415;

    public static final int text_followers_count = 2131297416;

    public static final int text_following = 2131297417;

    public static final int text_following_count = 2131297418;

    public static final int text_game_name = 2131297419;

    public static final int text_gender = 2131297420;

    public static final int text_id = 2131297421;

    public static final int text_img_platform = 2131297422;

    public static final int text_in_game = 2131297423;

    public static final int text_input_password_toggle = 2131297424;

    public static final int text_invite_msg = 2131297425;

    public static final int text_loading_tip = 2131297426;

    public static final int text_location = 2131297427;

    public static final int text_login_another = 2131297428;

    public static final int text_logout = 2131297429;

    public static final int text_male = 2131297430;

    public static final int text_matching_no_room_tip = 2131297431;

    public static final int text_matching_tip = 2131297432;

    public static final int text_msg_content = 2131297433;

    public static final int text_name = 2131297434;

    public static final int text_nick = 2131297435;

    public static final int text_none = 2131297436;

    public static final int text_not_finished = 2131297437;

    public static final int text_note = 2131297438;

    public static final int text_online_host = 2131297439;

    public static final int text_platform = 2131297440;

    public static final int text_privacy = 2131297441;

    public static final int text_report = 2131297442;

    public static final int text_response_in_network_debug = 2131297443;

    public static final int text_room_id = 2131297444;

    public static final int text_schema = 2131297445;

    public static final int text_send = 2131297446;

    public static final int text_service = 2131297447;

    public static final int text_size_current = 2131297448;

    public static final int text_skill_name = 2131297449;

    public static final int text_skill_original_price = 2131297450;

    public static final int text_skill_price = 2131297451;

    public static final int text_skill_price_mode = 2131297452;

    public static final int text_slogan = 2131297453;

    public static final int text_tag = 2131297454;

    public static final int text_test_host = 2131297455;

    public static final int text_tick_mic = 2131297456;

    public static final int text_time = 2131297457;

    /**
     * text_tip (2131297458), text_tip_title (2131297459) and text_tips (2131297460) are in this
     * order because '_' has a lower character code than 's'. A near-miss spelling of one of them
     * therefore picks a neighbouring, different value.
     */
    public static final int text_tip = 2131297458;

    public static final int text_tip_title = 2131297459;

    public static final int text_tips = 2131297460;

    public static final int text_title = 2131297461;

    public static final int text_toast_error = 2131297462;

    public static final int text_toast_info = 2131297463;

    public static final int text_toast_loading = 2131297464;

    public static final int text_upload_img = 2131297465;

    public static final int text_upload_img_tip = 2131297466;

    public static final int text_url = 2131297467;

    public static final int text_user_name = 2131297468;

    public static final int text_users = 2131297469;

    public static final int text_uuid = 2131297470;

    public static final int text_value = 2131297471;

    public static final int text_version = 2131297472;

    public static final int text_version_code = 2131297473;

    public static final int text_view_crop = 2131297474;

    public static final int text_view_rotate = 2131297475;

    public static final int text_view_scale = 2131297476;

    public static final int text_violation_title = 2131297477;

    public static final int text_voice_intro = 2131297478;

    public static final int text_web_debug = 2131297479;

    public static final int textinput_counter = 2131297480;

    public static final int textinput_error = 2131297481;

    public static final int textinput_helper_text = 2131297482;

    public static final int textview_content = 2131297483;

    public static final int textview_title = 2131297484;

    public static final int third = 2131297485;

    public static final int three = 2131297486;

    public static final int time = 2131297487;

    public static final int timeTv = 2131297488;

    public static final int tip = 2131297489;

    /**
     * title (2131297490), titleBar (2131297491) and title_bar (2131297495) are three separate
     * values. titleDivider, titleDividerNoCustom and titleFlag sort between the last two, since
     * capital letters come before '_'.
     */
    public static final int title = 2131297490;

    public static final int titleBar = 2131297491;

    public static final int titleDivider = 2131297492;

    public static final int titleDividerNoCustom = 2131297493;

    public static final int titleFlag = 2131297494;

    public static final int title_bar = 2131297495;

    public static final int title_container = 2131297496;

    public static final int title_template = 2131297497;

    public static final int toastIcon = 2131297498;

    public static final int toolbar = 2131297499;

    public static final int toolbar_title = 2131297500;

    public static final int top = 2131297501;

    public static final int topPanel = 2131297502;

    public static final int top_bar = 2131297503;

    public static final int top_line = 2131297504;

    public static final int totalMoney = 2131297505;

    public static final int touch_outside = 2131297506;

    public static final int transition_current_scene = 2131297507;

    public static final int transition_layout_save = 2131297508;

    public static final int transition_position = 2131297509;

    public static final int transition_scene_layoutid_cache = 2131297510;

    public static final int transition_transform = 2131297511;

    public static final int trash = 2131297512;

    public static final int try_again = 2131297513;

    public static final int tvCamera = 2131297514;

    public static final int tvCheck = 2131297515;

    public static final int tvCity = 2131297516;

    public static final int tvTitle = 2131297517;

    /**
     * tvCamera, tvCheck, tvCity and tvTitle (2131297514 to 2131297517) come before every tv_ name.
     * Among the tv_ names, tv_PlayPause, tv_Quit and tv_Stop (2131297518 to 2131297520) come
     * before tv_confirm (2131297521). This follows from upper-case letters sorting before both '_'
     * and lower-case letters.
     */
    public static final int tv_PlayPause = 2131297518;

    public static final int tv_Quit = 2131297519;

    public static final int tv_Stop = 2131297520;

    public static final int tv_confirm = 2131297521;

    public static final int tv_content = 2131297522;

    public static final int tv_des = 2131297523;

    public static final int tv_dir = 2131297524;

    public static final int tv_duration = 2131297525;

    public static final int tv_empty = 2131297526;

    public static final int tv_folder_name = 2131297527;

    public static final int tv_gif = 2131297528;

    public static final int tv_image_count = 2131297529;

    public static final int tv_isGif = 2131297530;

    public static final int tv_left_title_text = 2131297531;

    public static final int tv_long_chart = 2131297532;

    public static final int tv_media_num = 2131297533;

    public static final int tv_musicStatus = 2131297534;

    public static final int tv_musicTime = 2131297535;

    public static final int tv_musicTotal = 2131297536;

    public static final int tv_prompt = 2131297537;

    public static final int tv_right_title_text = 2131297538;

    public static final int tv_selected = 2131297539;

    public static final int tv_sign = 2131297540;

    public static final int tv_title = 2131297541;

    public static final int tv_title_name = 2131297542;

    public static final int tv_toast_message = 2131297543;

    public static final int two = 2131297544;

    public static final int ucrop = 2131297545;

    public static final int ucrop_frame = 2131297546;

    public static final int ucrop_photobox = 2131297547;

    public static final int uid = 2131297548;

    public static final int ultraviewpager_page_container = 2131297549;

    public static final int unchecked = 2131297550;

    public static final int uniform = 2131297551;

    public static final int unknown = 2131297552;

    public static final int unlabeled = 2131297553;

    public static final int unlock_voice_chat = 2131297554;

    public static final int unread_tip = 2131297555;

    public static final int up = 2131297556;

    public static final int update = 2131297557;

    public static final int useLogo = 2131297558;

    public static final int userAgreement = 2131297559;

    public static final int userName = 2131297560;

    public static final int userPortrait = 2131297561;

    public static final int user_desc = 2131297562;

    public static final int user_desc_size_current = 2131297563;

    public static final int user_desc_size_total = 2131297564;

    public static final int user_icon_view = 2131297565;

    public static final int user_name_tv = 2131297566;

    public static final int verifyCode = 2131297567;

    public static final int verify_bg = 2131297568;

    public static final int versionName = 2131297569;

    public static final int vertical = 2131297570;

    public static final int video = 2131297571;

    public static final int video_duration_tv = 2131297572;

    public static final int video_line = 2131297573;

    public static final int video_play_btn = 2131297574;

    public static final int video_play_preview = 2131297575;

    public static final int video_play_view = 2131297576;

    public static final int video_preview = 2131297577;

    public static final int video_view = 2131297578;

    public static final int video_view_back = 2131297579;

    public static final int viewBackground = 2131297580;

    public static final int viewBorder = 2131297581;

    public static final int viewClickMask = 2131297582;

    /**
     * viewPager (2131297583), view_pager (2131297604) and viewpager (2131297608) are three
     * distinct constants, up to 25 apart. They differ only in case and underscores, so the exact
     * spelling decides which number a caller gets.
     */
    public static final int viewPager = 2131297583;

    public static final int view_alert_bg = 2131297584;

    public static final int view_alert_triangle = 2131297585;

    public static final int view_audio_wave = 2131297586;

    public static final int view_background = 2131297587;

    public static final int view_btn_bg = 2131297588;

    public static final int view_btn_click = 2131297589;

    public static final int view_click_area = 2131297590;

    public static final int view_close = 2131297591;

    public static final int view_code_click_area = 2131297592;

    public static final int view_count_tag = 2131297593;

    public static final int view_cover = 2131297594;

    public static final int view_holder = 2131297595;

    public static final int view_index_tag = 2131297596;

    public static final int view_line = 2131297597;

    public static final int view_music_mini_layout = 2131297598;

    public static final int view_offset_helper = 2131297599;

    public static final int view_online = 2131297600;

    public static final int view_online_status = 2131297601;

    public static final int view_original_btn = 2131297602;

    public static final int view_overlay = 2131297603;

    public static final int view_pager = 2131297604;

    public static final int view_pictures = 2131297605;

    public static final int view_red_dot = 2131297606;

    public static final int view_tag = 2131297607;

    public static final int viewpager = 2131297608;

    public static final int visibility = 2131297609;

    public static final int visibility_choice = 2131297610;

    public static final int visible = 2131297611;

    public static final int visible_removing_fragment_view_tag = 2131297612;

    public static final int voice = 2131297613;

    public static final int voiceBtn = 2131297614;

    public static final int voiceCall = 2131297615;

    public static final int voiceCallView = 2131297616;

    public static final int voicePeriod = 2131297617;

    public static final int voice_recording_view = 2131297618;

    public static final int voice_room = 2131297619;

    public static final int waitingView = 2131297620;

    public static final int webProgress = 2131297621;

    public static final int webView = 2131297622;

    public static final int web_faq = 2131297623;

    public static final int welcome = 2131297624;

    public static final int wide = 2131297625;

    public static final int withText = 2131297626;

    public static final int word_num = 2131297627;

    public static final int wrap = 2131297628;

    /**
     * wrap_content (2131297629) comes directly after wrap (2131297628) and before wrapper_controls
     * (2131297630). A prefix sorts first, and '_' has a lower character code than 'p'.
     */
    public static final int wrap_content = 2131297629;

    public static final int wrapper_controls = 2131297630;

    public static final int wrapper_dialog = 2131297631;

    public static final int wrapper_reset_rotate = 2131297632;

    public static final int wrapper_rotate_by_angle = 2131297633;

    public static final int wrapper_states = 2131297634;

    public static final int write_a_review = 2131297635;

    public static final int zoom = 2131297636;

    public static final int zoomCenter = 2131297637;

    public static final int zoomFade = 2131297638;

    /**
     * zoomStack is the last and highest value, 2131297639, exactly 1383 above ALT, which matches a
     * rise of one per field. The largest Java int is 2147483647, so the table ends 16186008 below
     * that limit, and further values added at the same step stay positive ints.
     */
    public static final int zoomStack = 2131297639;
}
