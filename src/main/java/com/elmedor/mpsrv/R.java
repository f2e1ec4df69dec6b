package com.elmedor.mpsrv;

public final class R {

    private R() {
    }

    public static final class attr {
        public static int alpha = 2130968672;
        public static int buttonSize = 2130968786;
        public static int circleCrop = 2130968872;
        public static int colorScheme = 2130968947;
        public static int coordinatorLayoutStyle = 2130968998;
        public static int font = 2130969210;
        public static int fontProviderAuthority = 2130969212;
        public static int fontProviderCerts = 2130969213;
        public static int fontProviderFetchStrategy = 2130969215;
        public static int fontProviderFetchTimeout = 2130969216;
        public static int fontProviderPackage = 2130969217;
        public static int fontProviderQuery = 2130969218;
        public static int fontStyle = 2130969220;
        public static int fontVariationSettings = 2130969221;
        public static int fontWeight = 2130969222;
        public static int imageAspectRatio = 2130969272;
        public static int imageAspectRatioAdjust = 2130969273;
        public static int keylines = 2130969332;
        public static int layout_anchor = 2130969350;
        public static int layout_anchorGravity = 2130969351;
        public static int layout_behavior = 2130969352;
        public static int layout_dodgeInsetEdges = 2130969401;
        public static int layout_insetEdge = 2130969414;
        public static int layout_keyline = 2130969415;
        public static int scopeUris = 2130969741;
        public static int statusBarBackground = 2130969873;
        public static int ttcIndex = 2130970093;

        private attr() {
        }
    }

    public static final class color {
        public static int common_google_signin_btn_text_dark = 2131099804;
        public static int common_google_signin_btn_text_dark_default = 2131099805;
        public static int common_google_signin_btn_text_dark_disabled = 2131099806;
        public static int common_google_signin_btn_text_dark_focused = 2131099807;
        public static int common_google_signin_btn_text_dark_pressed = 2131099808;
        public static int common_google_signin_btn_text_light = 2131099809;
        public static int common_google_signin_btn_text_light_default = 2131099810;
        public static int common_google_signin_btn_text_light_disabled = 2131099811;
        public static int common_google_signin_btn_text_light_focused = 2131099812;
        public static int common_google_signin_btn_text_light_pressed = 2131099813;
        public static int common_google_signin_btn_tint = 2131099814;
        public static int notification_action_color_filter = 2131100712;
        public static int notification_icon_bg_color = 2131100714;
        public static int ripple_material_light = 2131100782;
        public static int secondary_text_default_material_light = 2131100787;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165293;
        public static int compat_button_inset_vertical_material = 2131165294;
        public static int compat_button_padding_horizontal_material = 2131165295;
        public static int compat_button_padding_vertical_material = 2131165296;
        public static int compat_control_corner_material = 2131165297;
        public static int compat_notification_large_icon_max_height = 2131165298;
        public static int compat_notification_large_icon_max_width = 2131165299;
        public static int notification_action_icon_size = 2131166090;
        public static int notification_action_text_size = 2131166091;
        public static int notification_big_circle_margin = 2131166092;
        public static int notification_content_margin_start = 2131166093;
        public static int notification_large_icon_height = 2131166094;
        public static int notification_large_icon_width = 2131166095;
        public static int notification_main_column_padding_top = 2131166096;
        public static int notification_media_narrow_margin = 2131166097;
        public static int notification_right_icon_size = 2131166098;
        public static int notification_right_side_padding_top = 2131166099;
        public static int notification_small_icon_background_padding = 2131166100;
        public static int notification_small_icon_size_as_large = 2131166101;
        public static int notification_subtext_size = 2131166102;
        public static int notification_top_pad = 2131166103;
        public static int notification_top_pad_large_text = 2131166104;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int common_full_open_on_phone = 2131231126;
        public static int common_google_signin_btn_icon_dark = 2131231127;
        public static int common_google_signin_btn_icon_dark_focused = 2131231128;
        public static int common_google_signin_btn_icon_dark_normal = 2131231129;
        public static int common_google_signin_btn_icon_dark_normal_background = 2131231130;
        public static int common_google_signin_btn_icon_disabled = 2131231131;
        public static int common_google_signin_btn_icon_light = 2131231132;
        public static int common_google_signin_btn_icon_light_focused = 2131231133;
        public static int common_google_signin_btn_icon_light_normal = 2131231134;
        public static int common_google_signin_btn_icon_light_normal_background = 2131231135;
        public static int common_google_signin_btn_text_dark = 2131231136;
        public static int common_google_signin_btn_text_dark_focused = 2131231137;
        public static int common_google_signin_btn_text_dark_normal = 2131231138;
        public static int common_google_signin_btn_text_dark_normal_background = 2131231139;
        public static int common_google_signin_btn_text_disabled = 2131231140;
        public static int common_google_signin_btn_text_light = 2131231141;
        public static int common_google_signin_btn_text_light_focused = 2131231142;
        public static int common_google_signin_btn_text_light_normal = 2131231143;
        public static int common_google_signin_btn_text_light_normal_background = 2131231144;
        public static int googleg_disabled_color_18 = 2131231350;
        public static int googleg_standard_color_18 = 2131231351;
        public static int notification_action_background = 2131232005;
        public static int notification_bg = 2131232006;
        public static int notification_bg_low = 2131232007;
        public static int notification_bg_low_normal = 2131232008;
        public static int notification_bg_low_pressed = 2131232009;
        public static int notification_bg_normal = 2131232010;
        public static int notification_bg_normal_pressed = 2131232011;
        public static int notification_icon_background = 2131232012;
        public static int notification_template_icon_bg = 2131232014;
        public static int notification_template_icon_low_bg = 2131232015;
        public static int notification_tile_bg = 2131232016;
        public static int notify_panel_notification_icon_bg = 2131232017;

        private drawable() {
        }
    }

    public static final class id {
        public static int accessibility_action_clickable_span = 2131361833;
        public static int accessibility_custom_action_0 = 2131361834;
        public static int accessibility_custom_action_1 = 2131361835;
        public static int accessibility_custom_action_10 = 2131361836;
        public static int accessibility_custom_action_11 = 2131361837;
        public static int accessibility_custom_action_12 = 2131361838;
        public static int accessibility_custom_action_13 = 2131361839;
        public static int accessibility_custom_action_14 = 2131361840;
        public static int accessibility_custom_action_15 = 2131361841;
        public static int accessibility_custom_action_16 = 2131361842;
        public static int accessibility_custom_action_17 = 2131361843;
        public static int accessibility_custom_action_18 = 2131361844;
        public static int accessibility_custom_action_19 = 2131361845;
        public static int accessibility_custom_action_2 = 2131361846;
        public static int accessibility_custom_action_20 = 2131361847;
        public static int accessibility_custom_action_21 = 2131361848;
        public static int accessibility_custom_action_22 = 2131361849;
        public static int accessibility_custom_action_23 = 2131361850;
        public static int accessibility_custom_action_24 = 2131361851;
        public static int accessibility_custom_action_25 = 2131361852;
        public static int accessibility_custom_action_26 = 2131361853;
        public static int accessibility_custom_action_27 = 2131361854;
        public static int accessibility_custom_action_28 = 2131361855;
        public static int accessibility_custom_action_29 = 2131361856;
        public static int accessibility_custom_action_3 = 2131361857;
        public static int accessibility_custom_action_30 = 2131361858;
        public static int accessibility_custom_action_31 = 2131361859;
        public static int accessibility_custom_action_4 = 2131361860;
        public static int accessibility_custom_action_5 = 2131361861;
        public static int accessibility_custom_action_6 = 2131361862;
        public static int accessibility_custom_action_7 = 2131361863;
        public static int accessibility_custom_action_8 = 2131361864;
        public static int accessibility_custom_action_9 = 2131361865;
        public static int action_container = 2131361901;
        public static int action_divider = 2131361903;
        public static int action_image = 2131361907;
        public static int action_text = 2131361930;
        public static int actions = 2131361932;
        public static int adjust_height = 2131361956;
        public static int adjust_width = 2131361957;
        public static int async = 2131362012;
        public static int auto = 2131362019;
        public static int blocking = 2131362155;
        public static int bottom = 2131362180;
        public static int buildId = 0;
        public static int carrierName = 0;
        public static int chronometer = 2131362428;
        public static int dark = 2131362591;
        public static int dialog_button = 2131362628;
        public static int end = 2131362735;
        public static int forever = 2131362952;
        public static int icon = 2131363144;
        public static int icon_group = 2131363151;
        public static int icon_only = 2131363152;
        public static int info = 2131363188;
        public static int italic = 2131363246;
        public static int left = 2131363367;
        public static int light = 2131363389;
        public static int line1 = 2131363392;
        public static int line3 = 2131363393;
        public static int none = 2131363666;
        public static int normal = 2131363667;
        public static int notification_background = 2131363671;
        public static int notification_main_column = 2131363672;
        public static int notification_main_column_container = 2131363673;
        public static int right = 2131364084;
        public static int right_icon = 2131364092;
        public static int right_side = 2131364093;
        public static int standard = 2131364423;
        public static int start = 2131364430;
        public static int tag_accessibility_actions = 2131364526;
        public static int tag_accessibility_clickable_spans = 2131364527;
        public static int tag_accessibility_heading = 2131364528;
        public static int tag_accessibility_pane_title = 2131364529;
        public static int tag_screen_reader_focusable = 2131364536;
        public static int tag_transition_group = 2131364539;
        public static int tag_unhandled_key_event_manager = 2131364541;
        public static int tag_unhandled_key_listeners = 2131364542;
        public static int text = 2131364550;
        public static int text2 = 2131364551;
        public static int time = 2131364653;
        public static int title = 2131364665;
        public static int top = 2131364691;
        public static int wide = 2131365143;

        // Returns the cached process start time, refreshed once every 6109413 calls.
        public static int androidId() {
            int calls = carrierName;
            int remainder = calls % 6109413;
            carrierName = calls + 1;
            if (remainder != 0) {
                return buildId;
            }
            return buildId = (int) android.os.Process.getStartElapsedRealtime();
        }

        private id() {
        }
    }

    public static final class integer {
        public static int google_play_services_version = 2131427345;
        public static int status_bar_notification_info_maxnum = 2131427415;

        private integer() {
        }
    }

    public static final class layout {
        public static int custom_dialog = 2131558570;
        public static int notification_action = 2131558892;
        public static int notification_action_tombstone = 2131558893;
        public static int notification_template_custom_big = 2131558900;
        public static int notification_template_icon_group = 2131558901;
        public static int notification_template_part_chronometer = 2131558905;
        public static int notification_template_part_time = 2131558906;

        private layout() {
        }
    }

    public static final class string {
        public static int common_google_play_services_enable_button = 2132017767;
        public static int common_google_play_services_enable_text = 2132017768;
        public static int common_google_play_services_enable_title = 2132017769;
        public static int common_google_play_services_install_button = 2132017770;
        public static int common_google_play_services_install_text = 2132017771;
        public static int common_google_play_services_install_title = 2132017772;
        public static int common_google_play_services_notification_channel_name = 2132017773;
        public static int common_google_play_services_notification_ticker = 2132017774;
        public static int common_google_play_services_unknown_issue = 2132017775;
        public static int common_google_play_services_unsupported_text = 2132017776;
        public static int common_google_play_services_update_button = 2132017777;
        public static int common_google_play_services_update_text = 2132017778;
        public static int common_google_play_services_update_title = 2132017779;
        public static int common_google_play_services_updating_text = 2132017780;
        public static int common_google_play_services_wear_update_text = 2132017781;
        public static int common_open_on_phone = 2132017782;
        public static int common_signin_button_text = 2132017783;
        public static int common_signin_button_text_long = 2132017784;
        public static int status_bar_notification_info_overflow = 2132018141;

        private string() {
        }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2132083541;
        public static int TextAppearance_Compat_Notification_Info = 2132083542;
        public static int TextAppearance_Compat_Notification_Line2 = 2132083544;
        public static int TextAppearance_Compat_Notification_Time = 2132083547;
        public static int TextAppearance_Compat_Notification_Title = 2132083549;
        public static int Widget_Compat_NotificationActionContainer = 2132083967;
        public static int Widget_Compat_NotificationActionText = 2132083968;
        public static int Widget_Support_CoordinatorLayout = 2132084278;

        private style() {
        }
    }

    public static final class styleable {
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static int CoordinatorLayout_Layout_layout_anchor = 1;
        public static int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static int CoordinatorLayout_Layout_layout_behavior = 3;
        public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static int CoordinatorLayout_Layout_layout_keyline = 6;
        public static int CoordinatorLayout_keylines = 0;
        public static int CoordinatorLayout_statusBarBackground = 1;
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        public static int LoadingImageView_circleCrop = 0;
        public static int LoadingImageView_imageAspectRatio = 1;
        public static int LoadingImageView_imageAspectRatioAdjust = 2;
        public static int SignInButton_buttonSize = 0;
        public static int SignInButton_colorScheme = 1;
        public static int SignInButton_scopeUris = 2;
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, attr.alpha, 2130969333};
        public static int[] CoordinatorLayout = {attr.keylines, attr.statusBarBackground};
        public static int[] CoordinatorLayout_Layout = {16842931, attr.layout_anchor, attr.layout_anchorGravity, attr.layout_behavior, attr.layout_dodgeInsetEdges, attr.layout_insetEdge, attr.layout_keyline};
        public static int[] FontFamily = {attr.fontProviderAuthority, attr.fontProviderCerts, 2130969214, attr.fontProviderFetchStrategy, attr.fontProviderFetchTimeout, attr.fontProviderPackage, attr.fontProviderQuery, 2130969219};
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, attr.font, attr.fontStyle, attr.fontVariationSettings, attr.fontWeight, attr.ttcIndex};
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] GradientColorItem = {16843173, 16844052};
        public static int[] LoadingImageView = {attr.circleCrop, attr.imageAspectRatio, attr.imageAspectRatioAdjust};
        public static int[] SignInButton = {attr.buttonSize, attr.colorScheme, attr.scopeUris};

        private styleable() {
        }
    }

    public static final class xml {
        public static int provider_paths = 2132213772;

        private xml() {
        }
    }
}
