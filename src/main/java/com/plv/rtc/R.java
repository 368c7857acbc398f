package com.plv.rtc;

public final class R {
    private R() {}

    public static final class attr {
        public static final int font = 2130968880;
        public static final int fontProviderAuthority = 2130968882;
        public static final int fontProviderCerts = 2130968883;
        public static final int fontProviderFetchStrategy = 2130968884;
        public static final int fontProviderFetchTimeout = 2130968885;
        public static final int fontProviderPackage = 2130968886;
        public static final int fontProviderQuery = 2130968887;
        public static final int fontStyle = 2130968888;
        public static final int fontWeight = 2130968890;

        private attr() {}
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {}
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099818;
        public static final int notification_icon_bg_color = 2131099819;
        public static final int ripple_material_light = 2131099844;
        public static final int secondary_text_default_material_light = 2131099846;

        private color() {}
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165322;
        public static final int compat_button_inset_vertical_material = 2131165323;
        public static final int compat_button_padding_horizontal_material = 2131165324;
        public static final int compat_button_padding_vertical_material = 2131165325;
        public static final int compat_control_corner_material = 2131165326;
        public static final int notification_action_icon_size = 2131165873;
        public static final int notification_action_text_size = 2131165874;
        public static final int notification_big_circle_margin = 2131165875;
        public static final int notification_content_margin_start = 2131165876;
        public static final int notification_large_icon_height = 2131165877;
        public static final int notification_large_icon_width = 2131165878;
        public static final int notification_main_column_padding_top = 2131165879;
        public static final int notification_media_narrow_margin = 2131165880;
        public static final int notification_right_icon_size = 2131165881;
        public static final int notification_right_side_padding_top = 2131165882;
        public static final int notification_small_icon_background_padding = 2131165883;
        public static final int notification_small_icon_size_as_large = 2131165884;
        public static final int notification_subtext_size = 2131165885;
        public static final int notification_top_pad = 2131165886;
        public static final int notification_top_pad_large_text = 2131165887;

        private dimen() {}
    }

    public static final class drawable {
        public static final int notification_action_background = 2131230874;
        public static final int notification_bg = 2131230875;
        public static final int notification_bg_low = 2131230876;
        public static final int notification_bg_low_normal = 2131230877;
        public static final int notification_bg_low_pressed = 2131230878;
        public static final int notification_bg_normal = 2131230879;
        public static final int notification_bg_normal_pressed = 2131230880;
        public static final int notification_icon_background = 2131230881;
        public static final int notification_template_icon_bg = 2131230882;
        public static final int notification_template_icon_low_bg = 2131230883;
        public static final int notification_tile_bg = 2131230884;
        public static final int notify_panel_notification_icon_bg = 2131230885;

        private drawable() {}
    }

    public static final class id {
        public static final int action_container = 2131296350;
        public static final int action_divider = 2131296352;
        public static final int action_image = 2131296353;
        public static final int action_text = 2131296359;
        public static final int actions = 2131296360;
        public static final int async = 2131296408;
        public static final int blocking = 2131296424;
        public static final int chronometer = 2131296486;
        public static final int forever = 2131296589;
        public static final int icon = 2131296605;
        public static final int icon_group = 2131296609;
        public static final int info = 2131296621;
        public static final int italic = 2131296627;
        public static final int line1 = 2131296764;
        public static final int line3 = 2131296765;
        public static final int normal = 2131296887;
        public static final int notification_background = 2131296888;
        public static final int notification_main_column = 2131296889;
        public static final int notification_main_column_container = 2131296890;
        public static final int right_icon = 2131297366;
        public static final int right_side = 2131297368;
        public static final int tag_transition_group = 2131297556;
        public static final int text = 2131297560;
        public static final int text2 = 2131297561;
        public static final int time = 2131297571;
        public static final int title = 2131297573;

        private id() {}
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361806;

        private integer() {}
    }

    public static final class layout {
        public static final int notification_action = 2131493037;
        public static final int notification_action_tombstone = 2131493038;
        public static final int notification_template_custom_big = 2131493045;
        public static final int notification_template_icon_group = 2131493046;
        public static final int notification_template_part_chronometer = 2131493050;
        public static final int notification_template_part_time = 2131493051;

        private layout() {}
    }

    public static final class string {
        public static final int app_name = 2131755069;
        public static final int status_bar_notification_info_overflow = 2131755843;

        private string() {}
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131820871;
        public static final int TextAppearance_Compat_Notification_Info = 2131820872;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820874;
        public static final int TextAppearance_Compat_Notification_Time = 2131820877;
        public static final int TextAppearance_Compat_Notification_Title = 2131820879;
        public static final int Widget_Compat_NotificationActionContainer = 2131821054;
        public static final int Widget_Compat_NotificationActionText = 2131821055;

        private style() {}
    }

    public static final class styleable {
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamily = {
            2130968882, 2130968883, 2130968884, 2130968885,
            2130968886, 2130968887
        };
        public static final int[] FontFamilyFont = {
            16844082, 16844083, 16844095, 16844143,
            16844144, 2130968880, 2130968888, 2130968889,
            2130968890, 2130969632
        };

        private styleable() {}
    }
}
