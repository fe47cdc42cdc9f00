/*
 * Maps drawable names to fixed int identifiers, held as public static final fields of one final
 * class, for other code to pass wherever a drawable is looked up by number. Most fields get a
 * literal inline, which makes them constant variables that javac copies into every class that
 * reads them. Seven are blank finals filled in by the static block at the bottom. No field is
 * written after class initialization and the class keeps no per-instance state, so callers have no
 * call order to follow beyond the JVM's own initialization.
 */
package app.res.drawable;

/**
 * Declared final so it cannot be subclassed. Since no constructor is written, Java supplies a
 * public no-argument one, but an instance carries nothing because every member is static. A class
 * that read one of the inline literals has already copied it, so changing a value here only
 * reaches classes compiled afterwards.
 */
public final class DrawableIds {
    /**
     * An inline literal initializer makes this field, and every other field assigned directly, a
     * constant expression. Such fields are usable in switch case labels and annotation arguments,
     * and reading them from another class does not trigger initialization of DrawableIds. Values
     * largely climb as the names run alphabetically: this field is 2131230728 and the next is one
     * more.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230728;
    public static final int abc_action_bar_item_background_material = 2131230729;
    public static final int abc_btn_borderless_material = 2131230730;
    public static final int abc_btn_check_material = 2131230731;
    public static final int abc_btn_check_material_anim = 2131230732;
    /**
     * These two names differ only in their numeric suffix and take consecutive values, 2131230733
     * and 2131230734. The suffix text plays no part in the value, which is just the literal
     * written here.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230733;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230734;
    public static final int abc_btn_colored_material = 2131230735;
    public static final int abc_btn_default_mtrl_shape = 2131230736;
    public static final int abc_btn_radio_material = 2131230737;
    public static final int abc_btn_radio_material_anim = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230739;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230741;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230742;
    public static final int abc_cab_background_internal_bg = 2131230743;
    public static final int abc_cab_background_top_material = 2131230744;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230745;
    public static final int abc_control_background_material = 2131230746;
    public static final int abc_dialog_material_background = 2131230747;
    public static final int abc_edit_text_material = 2131230748;
    public static final int abc_ic_ab_back_material = 2131230749;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230750;
    public static final int abc_ic_clear_material = 2131230751;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230752;
    public static final int abc_ic_go_search_api_material = 2131230753;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230754;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230755;
    public static final int abc_ic_menu_overflow_material = 2131230756;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230757;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230758;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230759;
    public static final int abc_ic_search_api_material = 2131230760;
    public static final int abc_ic_star_black_16dp = 2131230761;
    public static final int abc_ic_star_black_36dp = 2131230762;
    public static final int abc_ic_star_black_48dp = 2131230763;
    public static final int abc_ic_star_half_black_16dp = 2131230764;
    public static final int abc_ic_star_half_black_36dp = 2131230765;
    public static final int abc_ic_star_half_black_48dp = 2131230766;
    public static final int abc_ic_voice_search_api_material = 2131230767;
    public static final int abc_item_background_holo_dark = 2131230768;
    public static final int abc_item_background_holo_light = 2131230769;
    public static final int abc_list_divider_material = 2131230770;
    public static final int abc_list_divider_mtrl_alpha = 2131230771;
    public static final int abc_list_focused_holo = 2131230772;
    public static final int abc_list_longpressed_holo = 2131230773;
    public static final int abc_list_pressed_holo_dark = 2131230774;
    public static final int abc_list_pressed_holo_light = 2131230775;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230776;
    public static final int abc_list_selector_background_transition_holo_light = 2131230777;
    public static final int abc_list_selector_disabled_holo_dark = 2131230778;
    public static final int abc_list_selector_disabled_holo_light = 2131230779;
    public static final int abc_list_selector_holo_dark = 2131230780;
    public static final int abc_list_selector_holo_light = 2131230781;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230782;
    public static final int abc_popup_background_mtrl_mult = 2131230783;
    public static final int abc_ratingbar_indicator_material = 2131230784;
    public static final int abc_ratingbar_material = 2131230785;
    public static final int abc_ratingbar_small_material = 2131230786;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230787;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230788;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230789;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230790;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230791;
    public static final int abc_seekbar_thumb_material = 2131230792;
    public static final int abc_seekbar_tick_mark_material = 2131230793;
    public static final int abc_seekbar_track_material = 2131230794;
    public static final int abc_spinner_mtrl_am_alpha = 2131230795;
    public static final int abc_spinner_textfield_background_material = 2131230796;
    public static final int abc_switch_thumb_material = 2131230797;
    public static final int abc_switch_track_mtrl_alpha = 2131230798;
    public static final int abc_tab_indicator_material = 2131230799;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230800;
    public static final int abc_text_cursor_material = 2131230801;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230802;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230803;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230804;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230805;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230806;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230807;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230808;
    public static final int abc_textfield_default_mtrl_alpha = 2131230809;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230810;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230811;
    public static final int abc_textfield_search_material = 2131230812;
    public static final int abc_vector_test = 2131230813;
    /**
     * The run of consecutive values breaks here: abc_vector_test is 2131230813 while adbadge is
     * 2131230815, so no field in this class holds 2131230814. Code that walked a numeric range
     * instead of naming fields would meet such holes.
     */
    public static final int adbadge = 2131230815;
    public static final int avd_hide_password = 2131230820;
    public static final int avd_show_password = 2131230821;
    public static final int background_product_selected = 2131230826;
    public static final int bg_button_gray = 2131230838;
    public static final int bg_card_no_connection = 2131230841;
    public static final int bg_countdown_circle = 2131230845;
    public static final int bg_purchase_button = 2131230859;
    public static final int bg_rounded_play_store = 2131230861;
    public static final int btn_checkbox_checked_mtrl = 2131230869;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230870;
    public static final int btn_checkbox_unchecked_mtrl = 2131230871;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230872;
    public static final int btn_radio_off_mtrl = 2131230873;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230874;
    public static final int btn_radio_on_mtrl = 2131230875;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230876;
    public static final int button_onboarding_green = 2131230878;
    public static final int circle_selected = 2131230904;
    public static final int circle_unselected = 2131230906;
    /**
     * A larger gap opens before this field: circle_unselected is 2131230906 and
     * common_full_open_on_phone is 2131231330, a difference of 424. Nothing in this class needs
     * the values to be dense, only that each name keeps the literal written beside it.
     */
    public static final int common_full_open_on_phone = 2131231330;
    public static final int common_google_signin_btn_icon_dark = 2131231331;
    public static final int common_google_signin_btn_icon_dark_focused = 2131231332;
    public static final int common_google_signin_btn_icon_dark_normal = 2131231333;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231334;
    public static final int common_google_signin_btn_icon_disabled = 2131231335;
    public static final int common_google_signin_btn_icon_light = 2131231336;
    public static final int common_google_signin_btn_icon_light_focused = 2131231337;
    public static final int common_google_signin_btn_icon_light_normal = 2131231338;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131231339;
    public static final int common_google_signin_btn_text_dark = 2131231340;
    public static final int common_google_signin_btn_text_dark_focused = 2131231341;
    public static final int common_google_signin_btn_text_dark_normal = 2131231342;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131231343;
    public static final int common_google_signin_btn_text_disabled = 2131231344;
    public static final int common_google_signin_btn_text_light = 2131231345;
    public static final int common_google_signin_btn_text_light_focused = 2131231346;
    public static final int common_google_signin_btn_text_light_normal = 2131231347;
    public static final int common_google_signin_btn_text_light_normal_background = 2131231348;
    public static final int design_bottom_navigation_item_background = 2131231354;
    public static final int design_fab_background = 2131231355;
    public static final int design_ic_visibility = 2131231356;
    public static final int design_ic_visibility_off = 2131231357;
    public static final int design_password_eye = 2131231358;
    public static final int design_snackbar_background = 2131231359;
    /**
     * Another jump: design_snackbar_background is 2131231359 and exit_ad_border_bg is 2131231889,
     * 530 higher.
     */
    public static final int exit_ad_border_bg = 2131231889;
    public static final int googleg_disabled_color_18 = 2131231996;
    public static final int googleg_standard_color_18 = 2131231997;
    public static final int ic_arrow_back_24px = 2131232010;
    public static final int ic_cancel_circle = 2131232032;
    public static final int ic_clear_24px = 2131232038;
    public static final int ic_clock_black_24dp = 2131232039;
    public static final int ic_get_app_24px = 2131232094;
    public static final int ic_home_24px = 2131232098;
    public static final int ic_keyboard_black_24dp = 2131232101;
    public static final int ic_launcher = 2131232103;
    public static final int ic_mtrl_checked_circle = 2131232116;
    public static final int ic_mtrl_chip_checked_black = 2131232117;
    public static final int ic_mtrl_chip_checked_circle = 2131232118;
    public static final int ic_mtrl_chip_close_circle = 2131232119;
    public static final int ic_no_connection = 2131232120;
    public static final int ic_playstore = 2131232133;
    public static final int ic_search_24px = 2131232150;
    public static final int ic_share_24px = 2131232154;

    // Assigned in the static initializer below, so these are not compile-time constants
    public static final int ic_facebook_circle;
    /**
     * The compiler requires each of these seven to be assigned exactly once, in the static block
     * below, before class initialization completes. Dropping an assignment there, or adding a
     * second, is a compile error. Callers read these values at run time, and the first read from
     * another class triggers initialization of DrawableIds. For the same reason they cannot appear
     * as switch case labels.
     */
    public static final int ic_insta_circle;
    public static final int ic_save_circle;
    public static final int ic_share_circle;
    public static final int ic_telegram_circle;
    public static final int ic_twitter_circle;
    public static final int ic_whatsapp_circle;


    /**
     * Inline-initialized fields resume here and continue the ascending sequence past the seven
     * blank finals: material_cursor_drawable is 2131232311, above ic_whatsapp_circle's 2131232194.
     */
    public static final int material_cursor_drawable = 2131232311;
    public static final int material_ic_calendar_black_24dp = 2131232312;
    public static final int material_ic_clear_black_24dp = 2131232313;
    public static final int material_ic_edit_black_24dp = 2131232314;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131232315;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131232316;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131232317;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131232318;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131232319;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131232320;
    /**
     * A gap of 69 separates material_ic_menu_arrow_up_black_24dp (2131232320) from this field
     * (2131232389).
     */
    public static final int mtrl_dialog_background = 2131232389;
    public static final int mtrl_dropdown_arrow = 2131232390;
    public static final int mtrl_ic_arrow_drop_down = 2131232391;
    public static final int mtrl_ic_arrow_drop_up = 2131232392;
    public static final int mtrl_ic_cancel = 2131232393;
    public static final int mtrl_ic_error = 2131232394;
    public static final int mtrl_popupmenu_background = 2131232395;
    public static final int mtrl_popupmenu_background_dark = 2131232396;
    public static final int mtrl_tabs_default_indicator = 2131232397;
    public static final int native_ad_border_bg = 2131232398;
    public static final int navigation_empty_icon = 2131232400;
    public static final int notification_action_background = 2131232410;
    public static final int notification_bg = 2131232411;
    public static final int notification_bg_low = 2131232412;
    public static final int notification_bg_low_normal = 2131232413;
    public static final int notification_bg_low_pressed = 2131232414;
    public static final int notification_bg_normal = 2131232415;
    public static final int notification_bg_normal_pressed = 2131232416;
    public static final int notification_icon_background = 2131232417;
    public static final int notification_template_icon_bg = 2131232418;
    public static final int notification_template_icon_low_bg = 2131232419;
    public static final int notification_tile_bg = 2131232420;
    public static final int notify_panel_notification_icon_bg = 2131232421;
    /**
     * A gap of 266 separates notify_panel_notification_icon_bg (2131232421) from
     * selector_text_view_bg (2131232687).
     */
    public static final int selector_text_view_bg = 2131232687;
    public static final int square_eraser = 2131232888;
    public static final int square_music_note = 2131232896;
    public static final int subscribe_logo = 2131232919;
    public static final int test_custom_background = 2131232928;
    public static final int tooltip_frame_dark = 2131232935;
    /**
     * This is the last inline constant and the highest value in the class, 2131232936.
     */
    public static final int tooltip_frame_light = 2131232936;

    static {
        // Runs once, when the JVM initializes the class, and gives the seven blank finals values
        // that slot into the alphabetical sequence. For example, ic_facebook_circle at 2131232073
        // falls between ic_clock_black_24dp (2131232039) and ic_get_app_24px (2131232094). The
        // order of these statements does not matter, because none of them reads another field of
        // this class.
        ic_facebook_circle = 2131232073;
        ic_insta_circle = 2131232099;
        ic_save_circle = 2131232147;
        // ic_share_circle gets 2131232155, directly after ic_share_24px at 2131232154, which
        // matches the alphabetical order of the two names.
        ic_share_circle = 2131232155;
        ic_telegram_circle = 2131232167;
        ic_twitter_circle = 2131232187;
        // ic_whatsapp_circle gets 2131232194, the highest of the seven. It is still below
        // material_cursor_drawable's 2131232311, so the values stay ascending across the split
        // declarations.
        ic_whatsapp_circle = 2131232194;
    }

}
