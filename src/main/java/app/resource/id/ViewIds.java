/*
 * Maps 693 names to distinct int constants, so other code can refer to a value by name instead of
 * by number. There are no methods, no mutable state and no required order of calls. Names run in
 * ascending character-code order: the uppercase names come first, then the six names with a
 * leading underscore, then the lowercase and camel-case names. Values climb by exactly one along
 * that order, from 0x7f090000 to 0x7f0902b4, so each value equals 0x7f090000 plus the name's
 * zero-based position. Every value is a compile-time constant, so Java copies the number itself
 * into each class that reads it, and those classes may use the names as switch case labels.
 */
package app.resource.id;

/**
 * Declared final and holding only static members, so no subclass can be declared and reading a
 * name needs no instance. Callers write, for example, ViewIds.HEX, which evaluates to 0x7f090009,
 * decimal 2131296265.
 */
public final class ViewIds {
    /**
     * First entry and lowest value: 0x7f090000, decimal 2131296256. The highest value, for the
     * 693rd name, is 0x7f090000 + 692 = 0x7f0902b4, decimal 2131296948. Both ends lie well below
     * Integer.MAX_VALUE (2147483647), so no constant here is negative and none is zero.
     */
    public static final int ALT = 0x7f090000;
    public static final int ARGB = 0x7f090001;
    /**
     * Every value shares the upper 16 bits 0x7f09 and differs only in the low 16 bits, which run
     * from 0x0000 to 0x02b4. Masking a value with 0xffff therefore gives its position in the list:
     * BOTTOM_END & 0xffff = 2, the third entry after ALT and ARGB.
     */
    public static final int BOTTOM_END = 0x7f090002;
    public static final int BOTTOM_START = 0x7f090003;
    /**
     * CMYK sorts directly before CMYK255 because a name that is a prefix of another comes first.
     * That puts CMYK at 0x7f090004 and CMYK255 at 0x7f090005. CTRL follows at 0x7f090006, since
     * 'M' (77) is below 'T' (84).
     */
    public static final int CMYK = 0x7f090004;
    public static final int CMYK255 = 0x7f090005;
    public static final int CTRL = 0x7f090006;
    public static final int DECIMAL = 0x7f090007;
    public static final int FUNCTION = 0x7f090008;
    public static final int HEX = 0x7f090009;
    /**
     * The values are distinct compile-time constants, so a switch may list any of them side by
     * side as case labels without a duplicate-label error. For example, case ViewIds.HEX
     * (0x7f090009) and case ViewIds.HSL (0x7f09000a) can sit in the same switch.
     */
    public static final int HSL = 0x7f09000a;
    public static final int HSV = 0x7f09000b;
    public static final int META = 0x7f09000c;
    public static final int NO_DEBUG = 0x7f09000d;
    public static final int RGB = 0x7f09000e;
    /**
     * SHIFT sorts before SHOW_ALL because 'I' (73) is below 'O' (79). Names are compared character
     * by character and the first difference decides, so length matters only when one name is a
     * prefix of another, as with SHOW_ALL, SHOW_PATH and SHOW_PROGRESS.
     */
    public static final int SHIFT = 0x7f09000f;
    public static final int SHOW_ALL = 0x7f090010;
    public static final int SHOW_PATH = 0x7f090011;
    public static final int SHOW_PROGRESS = 0x7f090012;
    public static final int SYM = 0x7f090013;
    public static final int TOP_END = 0x7f090014;
    /**
     * Last of the 22 uppercase names, at offset 0x15 = 21. Uppercase letters have character codes
     * 65 to 90, below the underscore at 95 and the lowercase letters at 97 to 122. That is why
     * this whole block comes before the underscore-prefixed and lowercase names.
     */
    public static final int TOP_START = 0x7f090015;
    /**
     * byte, double, float, long and short are Java keywords and can't be field names by
     * themselves. All six type names here, _integer included, carry a leading underscore. The
     * underscore (95) places this block between the uppercase names and the lowercase ones, at
     * offsets 0x16 to 0x1b.
     */
    public static final int _byte = 0x7f090016;
    public static final int _double = 0x7f090017;
    public static final int _float = 0x7f090018;
    public static final int _integer = 0x7f090019;
    public static final int _long = 0x7f09001a;
    public static final int _short = 0x7f09001b;
    /**
     * First lowercase name, at offset 0x1c = 28, directly after the six underscore names. The
     * lowercase and mixed-case run that starts here holds the remaining 665 entries, through zoom
     * at offset 692.
     */
    public static final int about_us_btn = 0x7f09001c;
    public static final int accelerate = 0x7f09001d;
    public static final int accessibility_action_clickable_span = 0x7f09001e;
    /**
     * The 32 names accessibility_custom_action_0 to _31 sort as text, not as numbers, so the
     * suffix does not give the position. _1 is 0x7f090020, _10 to _19 follow at 0x7f090021 to
     * 0x7f09002a, and _2 only comes at 0x7f09002b. The value for action n therefore cannot be
     * computed as the value for _0 plus n: for n = 2 that sum gives 0x7f090021, which is the
     * constant for _10.
     */
    public static final int accessibility_custom_action_0 = 0x7f09001f;
    public static final int accessibility_custom_action_1 = 0x7f090020;
    public static final int accessibility_custom_action_10 = 0x7f090021;
    public static final int accessibility_custom_action_11 = 0x7f090022;
    public static final int accessibility_custom_action_12 = 0x7f090023;
    public static final int accessibility_custom_action_13 = 0x7f090024;
    public static final int accessibility_custom_action_14 = 0x7f090025;
    public static final int accessibility_custom_action_15 = 0x7f090026;
    public static final int accessibility_custom_action_16 = 0x7f090027;
    public static final int accessibility_custom_action_17 = 0x7f090028;
    public static final int accessibility_custom_action_18 = 0x7f090029;
    public static final int accessibility_custom_action_19 = 0x7f09002a;
    /**
     * Eleven places after _1, because the ten two-digit names _10 to _19 sort between them. The
     * same happens with _20 to _29, which come before _3 at 0x7f090036.
     */
    public static final int accessibility_custom_action_2 = 0x7f09002b;
    public static final int accessibility_custom_action_20 = 0x7f09002c;
    public static final int accessibility_custom_action_21 = 0x7f09002d;
    public static final int accessibility_custom_action_22 = 0x7f09002e;
    public static final int accessibility_custom_action_23 = 0x7f09002f;
    public static final int accessibility_custom_action_24 = 0x7f090030;
    public static final int accessibility_custom_action_25 = 0x7f090031;
    public static final int accessibility_custom_action_26 = 0x7f090032;
    public static final int accessibility_custom_action_27 = 0x7f090033;
    public static final int accessibility_custom_action_28 = 0x7f090034;
    public static final int accessibility_custom_action_29 = 0x7f090035;
    public static final int accessibility_custom_action_3 = 0x7f090036;
    public static final int accessibility_custom_action_30 = 0x7f090037;
    public static final int accessibility_custom_action_31 = 0x7f090038;
    public static final int accessibility_custom_action_4 = 0x7f090039;
    public static final int accessibility_custom_action_5 = 0x7f09003a;
    public static final int accessibility_custom_action_6 = 0x7f09003b;
    public static final int accessibility_custom_action_7 = 0x7f09003c;
    public static final int accessibility_custom_action_8 = 0x7f09003d;
    /**
     * Highest value of this group, 0x7f09003e, even though _31 (0x7f090038) carries the largest
     * suffix. A table indexed by suffix has to list the names one by one rather than take them
     * from a range of values.
     */
    public static final int accessibility_custom_action_9 = 0x7f09003e;
    /**
     * action0 comes before action_bar because the digit '0' (48) sorts below the underscore (95).
     * The same rule puts line1 and line3 ahead of line_view further down.
     */
    public static final int action0 = 0x7f09003f;
    public static final int action_bar = 0x7f090040;
    public static final int action_bar_activity_content = 0x7f090041;
    public static final int action_bar_container = 0x7f090042;
    public static final int action_bar_root = 0x7f090043;
    public static final int action_bar_spinner = 0x7f090044;
    public static final int action_bar_subtitle = 0x7f090045;
    public static final int action_bar_title = 0x7f090046;
    public static final int action_container = 0x7f090047;
    public static final int action_context_bar = 0x7f090048;
    public static final int action_divider = 0x7f090049;
    public static final int action_image = 0x7f09004a;
    public static final int action_menu_divider = 0x7f09004b;
    public static final int action_menu_presenter = 0x7f09004c;
    public static final int action_mode_bar = 0x7f09004d;
    public static final int action_mode_bar_stub = 0x7f09004e;
    public static final int action_mode_close_button = 0x7f09004f;
    public static final int action_text = 0x7f090050;
    public static final int actions = 0x7f090051;
    public static final int activity_chooser_view_content = 0x7f090052;
    public static final int add = 0x7f090053;
    public static final int adjust_height = 0x7f090054;
    public static final int adjust_width = 0x7f090055;
    public static final int album_art = 0x7f090056;
    /**
     * alertTitle follows album_art because their third letters, 'b' and 'e', decide the order. The
     * uppercase 'T' later in the name never comes into play.
     */
    public static final int alertTitle = 0x7f090057;
    public static final int aligned = 0x7f090058;
    public static final int all = 0x7f090059;
    public static final int always = 0x7f09005a;
    public static final int animateToEnd = 0x7f09005b;
    public static final int animateToStart = 0x7f09005c;
    public static final int appBarLayout = 0x7f09005d;
    public static final int artist_holder = 0x7f09005e;
    public static final int artist_name = 0x7f09005f;
    public static final int asConfigured = 0x7f090060;
    public static final int async = 0x7f090061;
    public static final int auto = 0x7f090062;
    public static final int autoComplete = 0x7f090063;
    public static final int autoCompleteToEnd = 0x7f090064;
    public static final int autoCompleteToStart = 0x7f090065;
    public static final int back = 0x7f090066;
    public static final int balloon = 0x7f090067;
    public static final int balloon_arrow = 0x7f090068;
    public static final int balloon_background = 0x7f090069;
    public static final int balloon_content = 0x7f09006a;
    public static final int balloon_detail = 0x7f09006b;
    public static final int balloon_icon = 0x7f09006c;
    public static final int balloon_text = 0x7f09006d;
    public static final int barrier = 0x7f09006e;
    public static final int baseline = 0x7f09006f;
    public static final int beauty = 0x7f090070;
    public static final int beginOnFirstDraw = 0x7f090071;
    public static final int beginning = 0x7f090072;
    public static final int bevel = 0x7f090073;
    public static final int blocking = 0x7f090074;
    public static final int bottom = 0x7f090075;
    public static final int bounce = 0x7f090076;
    public static final int browser_actions_header_text = 0x7f090077;
    public static final int browser_actions_menu_item_icon = 0x7f090078;
    public static final int browser_actions_menu_item_text = 0x7f090079;
    public static final int browser_actions_menu_items = 0x7f09007a;
    public static final int browser_actions_menu_view = 0x7f09007b;
    /**
     * btn is the shortest name of its prefix family, so it comes first at 0x7f09007c, and the btn_
     * names follow contiguously up to 0x7f090082.
     */
    public static final int btn = 0x7f09007c;
    public static final int btn_get_started = 0x7f09007d;
    public static final int btn_save_video = 0x7f09007e;
    public static final int btn_share_all = 0x7f09007f;
    public static final int btn_share_facebook = 0x7f090080;
    public static final int btn_share_instagram = 0x7f090081;
    public static final int btn_share_youtube = 0x7f090082;
    /**
     * buttonPanel sorts ahead of button_bar because the uppercase 'P' (80) is below the underscore
     * (95). The ordering is by raw character codes, not by a case-insensitive comparison.
     */
    public static final int buttonPanel = 0x7f090083;
    public static final int button_bar = 0x7f090084;
    public static final int cancel_action = 0x7f090085;
    public static final int cancel_button = 0x7f090086;
    public static final int category_image = 0x7f090087;
    public static final int category_list = 0x7f090088;
    public static final int category_name = 0x7f090089;
    public static final int center = 0x7f09008a;
    public static final int center_horizontal = 0x7f09008b;
    public static final int center_vertical = 0x7f09008c;
    public static final int chain = 0x7f09008d;
    public static final int chains = 0x7f09008e;
    public static final int channel_container = 0x7f09008f;
    public static final int checkbox = 0x7f090090;
    public static final int checked = 0x7f090091;
    /**
     * chip, chip1, chip2, chip3 and chip_group take 0x7f090092 to 0x7f090096 in that order: the
     * bare prefix first, then the digits, then the underscore.
     */
    public static final int chip = 0x7f090092;
    public static final int chip1 = 0x7f090093;
    public static final int chip2 = 0x7f090094;
    public static final int chip3 = 0x7f090095;
    public static final int chip_group = 0x7f090096;
    public static final int chronometer = 0x7f090097;
    public static final int circle = 0x7f090098;
    public static final int circular_bubble = 0x7f090099;
    public static final int clear_text = 0x7f09009a;
    public static final int clip_horizontal = 0x7f09009b;
    public static final int clip_vertical = 0x7f09009c;
    public static final int close = 0x7f09009d;
    public static final int collapseActionView = 0x7f09009e;
    public static final int collection_progress_bar = 0x7f09009f;
    /**
     * colorPreview (0x7f0900a0) comes before color_container (0x7f0900a1) for the same
     * character-code reason. A camel-case name and an underscore name are separate fields, and
     * each gets its own value.
     */
    public static final int colorPreview = 0x7f0900a0;
    public static final int color_container = 0x7f0900a1;
    public static final int color_tab_host = 0x7f0900a2;
    public static final int color_view = 0x7f0900a3;
    public static final int color_viewpager = 0x7f0900a4;
    public static final int confirm_button = 0x7f0900a5;
    public static final int contact = 0x7f0900a6;
    public static final int container = 0x7f0900a7;
    public static final int content = 0x7f0900a8;
    public static final int contentPanel = 0x7f0900a9;
    public static final int content_frame = 0x7f0900aa;
    public static final int content_text = 0x7f0900ab;
    public static final int coordinator = 0x7f0900ac;
    public static final int cos = 0x7f0900ad;
    public static final int cover = 0x7f0900ae;
    public static final int custom = 0x7f0900af;
    public static final int customPanel = 0x7f0900b0;
    public static final int cut = 0x7f0900b1;
    public static final int dark = 0x7f0900b2;
    public static final int date = 0x7f0900b3;
    public static final int date_picker_actions = 0x7f0900b4;
    public static final int decelerate = 0x7f0900b5;
    public static final int decelerateAndComplete = 0x7f0900b6;
    public static final int decor_content_parent = 0x7f0900b7;
    public static final int default_activity_button = 0x7f0900b8;
    public static final int delete = 0x7f0900b9;
    public static final int deltaRelative = 0x7f0900ba;
    public static final int demote_common_words = 0x7f0900bb;
    public static final int demote_rfc822_hostnames = 0x7f0900bc;
    public static final int design_bottom_sheet = 0x7f0900bd;
    public static final int design_menu_item_action_area = 0x7f0900be;
    public static final int design_menu_item_action_area_stub = 0x7f0900bf;
    public static final int design_menu_item_text = 0x7f0900c0;
    public static final int design_navigation_view = 0x7f0900c1;
    public static final int dialog_button = 0x7f0900c2;
    public static final int dimensions = 0x7f0900c3;
    public static final int direct = 0x7f0900c4;
    public static final int disableHome = 0x7f0900c5;
    public static final int disablePostScroll = 0x7f0900c6;
    public static final int disableScroll = 0x7f0900c7;
    public static final int divider = 0x7f0900c8;
    public static final int done = 0x7f0900c9;
    public static final int dragDown = 0x7f0900ca;
    public static final int dragEnd = 0x7f0900cb;
    public static final int dragLeft = 0x7f0900cc;
    public static final int dragRight = 0x7f0900cd;
    public static final int dragStart = 0x7f0900ce;
    public static final int dragUp = 0x7f0900cf;
    public static final int dropdown_menu = 0x7f0900d0;
    public static final int easeIn = 0x7f0900d1;
    public static final int easeInOut = 0x7f0900d2;
    public static final int easeOut = 0x7f0900d3;
    public static final int edit_query = 0x7f0900d4;
    public static final int editor = 0x7f0900d5;
    public static final int editor_bottom_tab = 0x7f0900d6;
    public static final int editor_coordinator = 0x7f0900d7;
    public static final int effect = 0x7f0900d8;
    public static final int effect_list = 0x7f0900d9;
    public static final int effect_list_dismiss = 0x7f0900da;
    public static final int effect_list_filter = 0x7f0900db;
    public static final int effect_name = 0x7f0900dc;
    public static final int effect_recycler_view = 0x7f0900dd;
    public static final int effect_tip_text = 0x7f0900de;
    public static final int email = 0x7f0900df;
    public static final int empty_list_container = 0x7f0900e0;
    public static final int end = 0x7f0900e1;
    public static final int end_padder = 0x7f0900e2;
    public static final int enterAlways = 0x7f0900e3;
    public static final int enterAlwaysCollapsed = 0x7f0900e4;
    public static final int exitUntilCollapsed = 0x7f0900e5;
    public static final int exo_ad_overlay = 0x7f0900e6;
    public static final int exo_artwork = 0x7f0900e7;
    public static final int exo_buffering = 0x7f0900e8;
    public static final int exo_content_frame = 0x7f0900e9;
    public static final int exo_controller = 0x7f0900ea;
    public static final int exo_controller_placeholder = 0x7f0900eb;
    public static final int exo_duration = 0x7f0900ec;
    public static final int exo_error_message = 0x7f0900ed;
    public static final int exo_ffwd = 0x7f0900ee;
    public static final int exo_next = 0x7f0900ef;
    public static final int exo_overlay = 0x7f0900f0;
    public static final int exo_pause = 0x7f0900f1;
    public static final int exo_play = 0x7f0900f2;
    public static final int exo_position = 0x7f0900f3;
    public static final int exo_prev = 0x7f0900f4;
    public static final int exo_progress = 0x7f0900f5;
    public static final int exo_progress_placeholder = 0x7f0900f6;
    public static final int exo_repeat_toggle = 0x7f0900f7;
    public static final int exo_rew = 0x7f0900f8;
    public static final int exo_shuffle = 0x7f0900f9;
    public static final int exo_shutter = 0x7f0900fa;
    public static final int exo_subtitles = 0x7f0900fb;
    public static final int exo_track_selection_view = 0x7f0900fc;
    public static final int exo_vr = 0x7f0900fd;
    public static final int expand_activities_button = 0x7f0900fe;
    public static final int expanded_menu = 0x7f0900ff;
    public static final int explicit_indicator = 0x7f090100;
    public static final int fade = 0x7f090101;
    public static final int fill = 0x7f090102;
    public static final int fill_horizontal = 0x7f090103;
    public static final int fill_vertical = 0x7f090104;
    public static final int filled = 0x7f090105;
    public static final int filter = 0x7f090106;
    public static final int filter_name = 0x7f090107;
    public static final int filter_thumbnail = 0x7f090108;
    public static final int fit = 0x7f090109;
    public static final int fitToContents = 0x7f09010a;
    public static final int fixed = 0x7f09010b;
    public static final int fixed_height = 0x7f09010c;
    public static final int fixed_width = 0x7f09010d;
    public static final int fl_editText = 0x7f09010e;
    public static final int fl_thumblinebar = 0x7f09010f;
    public static final int flash = 0x7f090110;
    public static final int flip = 0x7f090111;
    public static final int floating = 0x7f090112;
    public static final int focusMarkerContainer = 0x7f090113;
    public static final int focusMarkerFill = 0x7f090114;
    public static final int font_animation = 0x7f090115;
    public static final int font_animation_view = 0x7f090116;
    public static final int font_custom_view = 0x7f090117;
    public static final int font_item_image = 0x7f090118;
    public static final int font_layout = 0x7f090119;
    public static final int font_layout_new = 0x7f09011a;
    public static final int font_list = 0x7f09011b;
    public static final int forever = 0x7f09011c;
    public static final int fragment_container_view_tag = 0x7f09011d;
    public static final int frame_container = 0x7f09011e;
    public static final int genre_art = 0x7f09011f;
    public static final int genre_name = 0x7f090120;
    public static final int ghost_view = 0x7f090121;
    public static final int ghost_view_holder = 0x7f090122;
    public static final int gif = 0x7f090123;
    public static final int glide_custom_view_target_tag = 0x7f090124;
    /**
     * gone (0x7f090125), invisible (0x7f090146) and visible (0x7f0902aa) lie far apart. The values
     * follow spelling only and carry no grouping by meaning; only names with a shared spelling
     * prefix end up next to each other.
     */
    public static final int gone = 0x7f090125;
    public static final int gradient = 0x7f090126;
    public static final int graph = 0x7f090127;
    public static final int graph_wrap = 0x7f090128;
    public static final int grid_view = 0x7f090129;
    public static final int group_divider = 0x7f09012a;
    public static final int groups = 0x7f09012b;
    public static final int head_view = 0x7f09012c;
    public static final int hideable = 0x7f09012d;
    public static final int home = 0x7f09012e;
    public static final int homeAsUp = 0x7f09012f;
    public static final int honorRequest = 0x7f090130;
    public static final int html = 0x7f090131;
    public static final int icon = 0x7f090132;
    public static final int icon_frame = 0x7f090133;
    public static final int icon_group = 0x7f090134;
    public static final int icon_only = 0x7f090135;
    public static final int icon_uri = 0x7f090136;
    public static final int ifRoom = 0x7f090137;
    public static final int ignore = 0x7f090138;
    public static final int ignoreRequest = 0x7f090139;
    public static final int image = 0x7f09013a;
    public static final int index_entity_types = 0x7f09013b;
    public static final int indiator = 0x7f09013c;
    /**
     * Values are tied to position. Inserting a name just before this one in sorted order, while
     * keeping the run gapless, would move indicator_arrow from 0x7f09013d to 0x7f09013e and shift
     * every later value by one. Java copies constant values into the classes that read them, so
     * any such class not rebuilt would keep the old numbers and refer to a different name.
     */
    public static final int indicator_arrow = 0x7f09013d;
    public static final int indicator_container = 0x7f09013e;
    public static final int info = 0x7f09013f;
    public static final int instant_message = 0x7f090140;
    public static final int intent_action = 0x7f090141;
    public static final int intent_activity = 0x7f090142;
    public static final int intent_data = 0x7f090143;
    public static final int intent_data_id = 0x7f090144;
    public static final int intent_extra_data = 0x7f090145;
    public static final int invisible = 0x7f090146;
    public static final int invite_friend_btn = 0x7f090147;
    public static final int isb_progress = 0x7f090148;
    public static final int italic = 0x7f090149;
    public static final int item_beauty_image = 0x7f09014a;
    public static final int item_beauty_text = 0x7f09014b;
    public static final int item_collection_music = 0x7f09014c;
    public static final int item_genre = 0x7f09014d;
    public static final int item_name = 0x7f09014e;
    public static final int item_touch_helper_previous_elevation = 0x7f09014f;
    public static final int iv_back = 0x7f090150;
    public static final int iv_color = 0x7f090151;
    public static final int iv_confirm = 0x7f090152;
    public static final int iv_icon = 0x7f090153;
    public static final int iv_thumbnail = 0x7f090154;
    public static final int jumpToEnd = 0x7f090155;
    public static final int jumpToStart = 0x7f090156;
    public static final int label = 0x7f090157;
    public static final int labeled = 0x7f090158;
    public static final int largeLabel = 0x7f090159;
    public static final int large_icon_uri = 0x7f09015a;
    public static final int layout = 0x7f09015b;
    public static final int left = 0x7f09015c;
    public static final int license_and_credit_btn = 0x7f09015d;
    public static final int light = 0x7f09015e;
    /**
     * There is no line2 entry, so line1 and line3 hold the neighbouring values 0x7f09015f and
     * 0x7f090160. The digit in a name says nothing about the distance between values.
     */
    public static final int line1 = 0x7f09015f;
    public static final int line3 = 0x7f090160;
    public static final int line_view = 0x7f090161;
    public static final int linear = 0x7f090162;
    public static final int listMode = 0x7f090163;
    public static final int list_item = 0x7f090164;
    public static final int literal = 0x7f090165;
    public static final int mark_layout = 0x7f090166;
    public static final int masked = 0x7f090167;
    public static final int match_global_nicknames = 0x7f090168;
    public static final int md_button_layout = 0x7f090169;
    public static final int md_button_negative = 0x7f09016a;
    public static final int md_button_neutral = 0x7f09016b;
    public static final int md_button_positive = 0x7f09016c;
    public static final int md_checkbox_prompt = 0x7f09016d;
    public static final int md_content_layout = 0x7f09016e;
    public static final int md_control = 0x7f09016f;
    public static final int md_icon_title = 0x7f090170;
    public static final int md_recyclerview_content = 0x7f090171;
    public static final int md_root = 0x7f090172;
    public static final int md_scrollview_content = 0x7f090173;
    public static final int md_scrollview_frame_content = 0x7f090174;
    public static final int md_text_message = 0x7f090175;
    public static final int md_text_title = 0x7f090176;
    public static final int md_title = 0x7f090177;
    public static final int md_title_layout = 0x7f090178;
    public static final int media_actions = 0x7f090179;
    public static final int media_image = 0x7f09017a;
    public static final int media_player = 0x7f09017b;
    public static final int message = 0x7f09017c;
    public static final int middle = 0x7f09017d;
    public static final int middle_view = 0x7f09017e;
    public static final int mini = 0x7f09017f;
    public static final int miter = 0x7f090180;
    public static final int monospace = 0x7f090181;
    public static final int month_grid = 0x7f090182;
    public static final int month_navigation_bar = 0x7f090183;
    public static final int month_navigation_fragment_toggle = 0x7f090184;
    public static final int month_navigation_next = 0x7f090185;
    public static final int month_navigation_previous = 0x7f090186;
    public static final int month_title = 0x7f090187;
    public static final int motion_base = 0x7f090188;
    /**
     * The ten mp_ names take 0x7f090189 to 0x7f090192. mpc_container and mpc_title follow directly
     * at 0x7f090193 and 0x7f090194, since the underscore (95) sorts below 'c' (99).
     */
    public static final int mp_btn_confirm = 0x7f090189;
    public static final int mp_checkable = 0x7f09018a;
    public static final int mp_color = 0x7f09018b;
    public static final int mp_icon = 0x7f09018c;
    public static final int mp_right_value = 0x7f09018d;
    public static final int mp_seekbar = 0x7f09018e;
    public static final int mp_summary = 0x7f09018f;
    public static final int mp_text_input = 0x7f090190;
    public static final int mp_title = 0x7f090191;
    public static final int mp_value = 0x7f090192;
    public static final int mpc_container = 0x7f090193;
    public static final int mpc_title = 0x7f090194;
    public static final int mtrl_calendar_day_selector_frame = 0x7f090195;
    public static final int mtrl_calendar_days_of_week = 0x7f090196;
    public static final int mtrl_calendar_frame = 0x7f090197;
    public static final int mtrl_calendar_main_pane = 0x7f090198;
    public static final int mtrl_calendar_months = 0x7f090199;
    public static final int mtrl_calendar_selection_frame = 0x7f09019a;
    public static final int mtrl_calendar_text_input_frame = 0x7f09019b;
    public static final int mtrl_calendar_year_selector_frame = 0x7f09019c;
    public static final int mtrl_card_checked_layer_id = 0x7f09019d;
    public static final int mtrl_child_content_container = 0x7f09019e;
    public static final int mtrl_internal_children_alpha_tag = 0x7f09019f;
    public static final int mtrl_motion_snapshot_view = 0x7f0901a0;
    public static final int mtrl_picker_fullscreen = 0x7f0901a1;
    public static final int mtrl_picker_header = 0x7f0901a2;
    public static final int mtrl_picker_header_selection_text = 0x7f0901a3;
    public static final int mtrl_picker_header_title_and_selection = 0x7f0901a4;
    public static final int mtrl_picker_header_toggle = 0x7f0901a5;
    public static final int mtrl_picker_text_input_date = 0x7f0901a6;
    public static final int mtrl_picker_text_input_range_end = 0x7f0901a7;
    public static final int mtrl_picker_text_input_range_start = 0x7f0901a8;
    public static final int mtrl_picker_title_text = 0x7f0901a9;
    public static final int multiply = 0x7f0901aa;
    public static final int music = 0x7f0901ab;
    /**
     * The three music_action_ names sort by the word that follows the prefix. next (0x7f0901ac)
     * precedes play_pause (0x7f0901ad), which precedes prev (0x7f0901ae), because "pl" sorts below
     * "pr".
     */
    public static final int music_action_next_btn = 0x7f0901ac;
    public static final int music_action_play_pause_btn = 0x7f0901ad;
    public static final int music_action_prev_btn = 0x7f0901ae;
    public static final int music_download_progress = 0x7f0901af;
    public static final int music_genre_recycler_view = 0x7f0901b0;
    public static final int music_header_container = 0x7f0901b1;
    public static final int music_name = 0x7f0901b2;
    public static final int music_recycler = 0x7f0901b3;
    public static final int music_select_recycler_view = 0x7f0901b4;
    public static final int music_selected_name = 0x7f0901b5;
    public static final int music_selection_fab = 0x7f0901b6;
    public static final int music_selection_preview_container = 0x7f0901b7;
    public static final int mv = 0x7f0901b8;
    public static final int name = 0x7f0901b9;
    public static final int navigation_header_container = 0x7f0901ba;
    public static final int negative_button = 0x7f0901bb;
    public static final int never = 0x7f0901bc;
    public static final int next = 0x7f0901bd;
    public static final int noScroll = 0x7f0901be;
    public static final int none = 0x7f0901bf;
    public static final int normal = 0x7f0901c0;
    public static final int notShow = 0x7f0901c1;
    public static final int notification_background = 0x7f0901c2;
    public static final int notification_main_column = 0x7f0901c3;
    public static final int notification_main_column_container = 0x7f0901c4;
    public static final int off = 0x7f0901c5;
    public static final int omnibox_title_section = 0x7f0901c6;
    public static final int omnibox_url_section = 0x7f0901c7;
    public static final int on = 0x7f0901c8;
    public static final int onBottom = 0x7f0901c9;
    public static final int onRight = 0x7f0901ca;
    public static final int one = 0x7f0901cb;
    public static final int outline = 0x7f0901cc;
    public static final int oval = 0x7f0901cd;
    public static final int overlay_cancel = 0x7f0901ce;
    public static final int overlay_content_text = 0x7f0901cf;
    public static final int overlay_mirror = 0x7f0901d0;
    public static final int overlay_text_label = 0x7f0901d1;
    public static final int overlay_transform = 0x7f0901d2;
    public static final int packed = 0x7f0901d3;
    public static final int paint = 0x7f0901d4;
    public static final int parallax = 0x7f0901d5;
    public static final int parent = 0x7f0901d6;
    public static final int parentPanel = 0x7f0901d7;
    public static final int parentRelative = 0x7f0901d8;
    public static final int parent_matrix = 0x7f0901d9;
    public static final int password_toggle = 0x7f0901da;
    public static final int paster_view = 0x7f0901db;
    public static final int path = 0x7f0901dc;
    public static final int pathRelative = 0x7f0901dd;
    public static final int pause = 0x7f0901de;
    public static final int peekHeight = 0x7f0901df;
    public static final int percent = 0x7f0901e0;
    public static final int photo = 0x7f0901e1;
    public static final int pin = 0x7f0901e2;
    public static final int plain = 0x7f0901e3;
    public static final int play = 0x7f0901e4;
    public static final int position = 0x7f0901e5;
    public static final int positive_button = 0x7f0901e6;
    public static final int postLayout = 0x7f0901e7;
    public static final int preview = 0x7f0901e8;
    public static final int privacy_policy_btn = 0x7f0901e9;
    public static final int progress_bar = 0x7f0901ea;
    public static final int progress_circular = 0x7f0901eb;
    public static final int progress_horizontal = 0x7f0901ec;
    public static final int progress_text = 0x7f0901ed;
    public static final int progress_view = 0x7f0901ee;
    public static final int radio = 0x7f0901ef;
    public static final int rate_bar = 0x7f0901f0;
    /**
     * rate_bar to rate_us_btn take 0x7f0901f0 to 0x7f0901f6, with rate_double_power2 directly
     * after rate_double because the shorter name is its prefix. ratio follows at 0x7f0901f7, since
     * '_' (95) is below 'i' (105).
     */
    public static final int rate_double = 0x7f0901f1;
    public static final int rate_double_power2 = 0x7f0901f2;
    public static final int rate_half = 0x7f0901f3;
    public static final int rate_origin = 0x7f0901f4;
    public static final int rate_quarter = 0x7f0901f5;
    public static final int rate_us_btn = 0x7f0901f6;
    public static final int ratio = 0x7f0901f7;
    public static final int record = 0x7f0901f8;
    public static final int record_button = 0x7f0901f9;
    public static final int rectangle = 0x7f0901fa;
    public static final int rectangles = 0x7f0901fb;
    public static final int recycler_view = 0x7f0901fc;
    public static final int resource_image = 0x7f0901fd;
    public static final int resource_image_layout = 0x7f0901fe;
    public static final int resource_image_view = 0x7f0901ff;
    public static final int reverseSawtooth = 0x7f090200;
    public static final int rfc822 = 0x7f090201;
    public static final int right = 0x7f090202;
    public static final int right_icon = 0x7f090203;
    public static final int right_side = 0x7f090204;
    public static final int root_view = 0x7f090205;
    public static final int round = 0x7f090206;
    public static final int rounded = 0x7f090207;
    public static final int rounded_rectangle = 0x7f090208;
    public static final int row_index_key = 0x7f090209;
    public static final int sans = 0x7f09020a;
    public static final int save_non_transition_alpha = 0x7f09020b;
    public static final int save_overlay_view = 0x7f09020c;
    public static final int sawtooth = 0x7f09020d;
    public static final int scalable_video_view = 0x7f09020e;
    public static final int scale = 0x7f09020f;
    public static final int screen = 0x7f090210;
    /**
     * scroll, scrollIndicatorDown, scrollIndicatorUp, scrollView and scrollable take 0x7f090211 to
     * 0x7f090215 in that order. 'I' (73) and 'V' (86) are uppercase, so both sort below 'a' (97).
     */
    public static final int scroll = 0x7f090211;
    public static final int scrollIndicatorDown = 0x7f090212;
    public static final int scrollIndicatorUp = 0x7f090213;
    public static final int scrollView = 0x7f090214;
    public static final int scrollable = 0x7f090215;
    public static final int search_badge = 0x7f090216;
    public static final int search_bar = 0x7f090217;
    public static final int search_button = 0x7f090218;
    public static final int search_close_btn = 0x7f090219;
    public static final int search_edit_frame = 0x7f09021a;
    public static final int search_go_btn = 0x7f09021b;
    public static final int search_mag_icon = 0x7f09021c;
    public static final int search_plate = 0x7f09021d;
    public static final int search_src_text = 0x7f09021e;
    public static final int search_view = 0x7f09021f;
    public static final int search_view_holder = 0x7f090220;
    public static final int search_voice_btn = 0x7f090221;
    public static final int seek_bar = 0x7f090222;
    public static final int seekbar = 0x7f090223;
    public static final int seekbar_value = 0x7f090224;
    public static final int select_count = 0x7f090225;
    public static final int select_dialog_listview = 0x7f090226;
    public static final int select_state = 0x7f090227;
    public static final int select_view = 0x7f090228;
    public static final int selected = 0x7f090229;
    public static final int send_feedback_btn = 0x7f09022a;
    public static final int serif = 0x7f09022b;
    public static final int setting = 0x7f09022c;
    public static final int settings_version_name = 0x7f09022d;
    public static final int shortcut = 0x7f09022e;
    public static final int showCustom = 0x7f09022f;
    public static final int showHome = 0x7f090230;
    public static final int showTitle = 0x7f090231;
    public static final int sin = 0x7f090232;
    public static final int skipCollapsed = 0x7f090233;
    public static final int slide = 0x7f090234;
    public static final int smallLabel = 0x7f090235;
    public static final int snackbar_action = 0x7f090236;
    public static final int snackbar_text = 0x7f090237;
    public static final int snap = 0x7f090238;
    public static final int snapMargins = 0x7f090239;
    public static final int solid = 0x7f09023a;
    public static final int sound = 0x7f09023b;
    public static final int spacer = 0x7f09023c;
    public static final int speed_time = 0x7f09023d;
    public static final int spherical_view = 0x7f09023e;
    public static final int spinner = 0x7f09023f;
    public static final int spline = 0x7f090240;
    public static final int split_action_bar = 0x7f090241;
    public static final int spread = 0x7f090242;
    public static final int spread_inside = 0x7f090243;
    public static final int square = 0x7f090244;
    public static final int src_atop = 0x7f090245;
    public static final int src_in = 0x7f090246;
    public static final int src_over = 0x7f090247;
    public static final int standard = 0x7f090248;
    public static final int start = 0x7f090249;
    public static final int startHorizontal = 0x7f09024a;
    public static final int startVertical = 0x7f09024b;
    public static final int staticLayout = 0x7f09024c;
    public static final int staticPostLayout = 0x7f09024d;
    public static final int status_bar_latest_event_content = 0x7f09024e;
    public static final int stop = 0x7f09024f;
    public static final int stretch = 0x7f090250;
    public static final int submenuarrow = 0x7f090251;
    public static final int submit_area = 0x7f090252;
    public static final int subtitle = 0x7f090253;
    public static final int surface_container = 0x7f090254;
    public static final int surface_view = 0x7f090255;
    public static final int switchWidget = 0x7f090256;
    public static final int switch_camera = 0x7f090257;
    /**
     * tabMode (0x7f090258) comes before tab_cover because 'M' (77) is below '_' (95). The eight
     * tab_effect_ names then run contiguously from audio_mix at 0x7f09025a to transition at
     * 0x7f090261. For the values as they stand, a check of 0x7f09025a <= id <= 0x7f090261 matches
     * exactly those eight.
     */
    public static final int tabMode = 0x7f090258;
    public static final int tab_cover = 0x7f090259;
    public static final int tab_effect_audio_mix = 0x7f09025a;
    public static final int tab_effect_caption = 0x7f09025b;
    public static final int tab_effect_filter = 0x7f09025c;
    public static final int tab_effect_mv = 0x7f09025d;
    public static final int tab_effect_overlay = 0x7f09025e;
    public static final int tab_effect_sound = 0x7f09025f;
    public static final int tab_effect_time = 0x7f090260;
    public static final int tab_effect_transition = 0x7f090261;
    public static final int tab_filter = 0x7f090262;
    public static final int tab_layout = 0x7f090263;
    public static final int tab_paint = 0x7f090264;
    /**
     * The eight tag_ names take 0x7f090265 to 0x7f09026c. They are plain ints like every other
     * entry, and nothing in this class sets them apart from the others.
     */
    public static final int tag_accessibility_actions = 0x7f090265;
    public static final int tag_accessibility_clickable_spans = 0x7f090266;
    public static final int tag_accessibility_heading = 0x7f090267;
    public static final int tag_accessibility_pane_title = 0x7f090268;
    public static final int tag_screen_reader_focusable = 0x7f090269;
    public static final int tag_transition_group = 0x7f09026a;
    public static final int tag_unhandled_key_event_manager = 0x7f09026b;
    public static final int tag_unhandled_key_listeners = 0x7f09026c;
    public static final int tail_view = 0x7f09026d;
    public static final int terms_of_use_btn = 0x7f09026e;
    public static final int test_checkbox_android_button_tint = 0x7f09026f;
    public static final int test_checkbox_app_button_tint = 0x7f090270;
    public static final int test_radiobutton_android_button_tint = 0x7f090271;
    public static final int test_radiobutton_app_button_tint = 0x7f090272;
    /**
     * This run shows the whole ordering in one place, with values 0x7f090273 to 0x7f09027e. text,
     * with nothing after the prefix, comes first. Then come the digits (text1, text2, codes 48 to
     * 57) and the uppercase letters (textEnd, textSpacerNoButtons, textSpacerNoTitle, textStart,
     * codes 65 to 90). The four text_ names follow (underscore, 95), and textinput_counter comes
     * last (lowercase, 97 to 122).
     */
    public static final int text = 0x7f090273;
    public static final int text1 = 0x7f090274;
    public static final int text2 = 0x7f090275;
    public static final int textEnd = 0x7f090276;
    public static final int textSpacerNoButtons = 0x7f090277;
    public static final int textSpacerNoTitle = 0x7f090278;
    public static final int textStart = 0x7f090279;
    public static final int text_input_end_icon = 0x7f09027a;
    public static final int text_input_start_icon = 0x7f09027b;
    public static final int text_privacy = 0x7f09027c;
    public static final int text_terms = 0x7f09027d;
    public static final int textinput_counter = 0x7f09027e;
    public static final int textinput_error = 0x7f09027f;
    public static final int textinput_helper_text = 0x7f090280;
    public static final int textinput_placeholder = 0x7f090281;
    public static final int textinput_prefix_text = 0x7f090282;
    public static final int textinput_suffix_text = 0x7f090283;
    public static final int texture_view = 0x7f090284;
    public static final int thing_proto = 0x7f090285;
    public static final int thumb_line_bar = 0x7f090286;
    public static final int thumbnail_container = 0x7f090287;
    public static final int thumbnail_layout = 0x7f090288;
    public static final int time = 0x7f090289;
    public static final int title = 0x7f09028a;
    public static final int titleDividerNoCustom = 0x7f09028b;
    public static final int title_template = 0x7f09028c;
    public static final int tl_tab = 0x7f09028d;
    public static final int toggle = 0x7f09028e;
    public static final int toolbar = 0x7f09028f;
    public static final int top = 0x7f090290;
    public static final int topPanel = 0x7f090291;
    public static final int touch_outside = 0x7f090292;
    /**
     * transitionToEnd and transitionToStart (0x7f090294 and 0x7f090295) sit between transition and
     * the transition_ names because the uppercase 'T' (84) sorts below the underscore.
     */
    public static final int transition = 0x7f090293;
    public static final int transitionToEnd = 0x7f090294;
    public static final int transitionToStart = 0x7f090295;
    public static final int transition_current_scene = 0x7f090296;
    public static final int transition_layout_save = 0x7f090297;
    public static final int transition_position = 0x7f090298;
    public static final int transition_scene_layoutid_cache = 0x7f090299;
    public static final int transition_transform = 0x7f09029a;
    public static final int triangle = 0x7f09029b;
    public static final int tv_app_name = 0x7f09029c;
    public static final int tv_keep_looping = 0x7f09029d;
    public static final int tv_title = 0x7f09029e;
    public static final int unchecked = 0x7f09029f;
    public static final int undo = 0x7f0902a0;
    public static final int uniform = 0x7f0902a1;
    public static final int unlabeled = 0x7f0902a2;
    public static final int up = 0x7f0902a3;
    public static final int upper = 0x7f0902a4;
    public static final int url = 0x7f0902a5;
    public static final int useLogo = 0x7f0902a6;
    public static final int video_view = 0x7f0902a7;
    public static final int view_offset_helper = 0x7f0902a8;
    public static final int view_pager = 0x7f0902a9;
    public static final int visible = 0x7f0902aa;
    public static final int visible_removing_fragment_view_tag = 0x7f0902ab;
    public static final int when_playing = 0x7f0902ac;
    public static final int wide = 0x7f0902ad;
    public static final int withText = 0x7f0902ae;
    public static final int withinBounds = 0x7f0902af;
    public static final int woman_intro = 0x7f0902b0;
    public static final int wrap = 0x7f0902b1;
    public static final int wrap_content = 0x7f0902b2;
    public static final int zero_corner_chip = 0x7f0902b3;
    /**
     * Last and highest value, 0x7f0902b4 = 0x7f090000 + 692, which is position 692 counting from
     * zero and makes 693 constants in total. Appending one more entry in the same scheme would
     * give it 0x7f0902b5, a value no constant here uses.
     */
    public static final int zoom = 0x7f0902b4;
}
