/*
 * Holds named integer ids as public static final int fields for other code to read instead of
 * writing raw numbers. The class has no methods, so callers only read its fields. Most fields have
 * inline literal values, so the Java compiler copies those values into every class that reads
 * them. Seventeen blank finals get their values in the static block instead, so readers fetch them
 * at run time, and the first such read initializes this class. Each value in the class is
 * distinct, but declaration order does not follow numeric order, so nothing should rely on field
 * order.
 */
package app.resource;

/**
 * Because inline-initialized values are copied into readers at compile time, a change to one of
 * them reaches a reading class only after that class is recompiled.
 */
public final class DrawableIds {
	/**
	 * Starts a run of 86 abc_ entries whose values climb by exactly one per field, from 2131230728
	 * here to 2131230813 at abc_vector_test, with no gaps or repeats.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131230728;

	public static final int abc_action_bar_item_background_material = 2131230729;

	public static final int abc_btn_borderless_material = 2131230730;

	public static final int abc_btn_check_material = 2131230731;

	public static final int abc_btn_check_material_anim = 2131230732;

	public static final int abc_btn_check_to_on_mtrl_000 = 2131230733;

	public static final int abc_btn_check_to_on_mtrl_015 = 2131230734;

	public static final int abc_btn_colored_material = 2131230735;

	public static final int abc_btn_default_mtrl_shape = 2131230736;

	public static final int abc_btn_radio_material = 2131230737;

	public static final int abc_btn_radio_material_anim = 2131230738;

	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230739;

	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230740;

	/**
	 * The two switch entries end in 00001 and 00012 yet take consecutive values 2131230741 and
	 * 2131230742, so a numeric suffix in a name says nothing about the id.
	 */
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

	/**
	 * Ends the contiguous abc_ run; the next field jumps 1606 higher, to 2131232419.
	 */
	public static final int abc_vector_test = 2131230813;

	/**
	 * The twelve notification entries cover 2131232410 through 2131232421 without gaps but are
	 * declared out of order: this one is 2131232419 while notification_bg below is 2131232411, so
	 * code that needs numeric order must sort by value, not by field position.
	 */
	public static final int notification_template_icon_low_bg = 2131232419;

	public static final int notification_bg_normal = 2131232415;

	public static final int notification_icon_background = 2131232417;

	public static final int notification_action_background = 2131232410;

	public static final int notification_tile_bg = 2131232420;

	public static final int notify_panel_notification_icon_bg = 2131232421;

	public static final int notification_bg = 2131232411;

	public static final int notification_bg_low = 2131232412;

	public static final int notification_bg_low_normal = 2131232413;

	public static final int notification_bg_low_pressed = 2131232414;

	public static final int notification_bg_normal_pressed = 2131232416;

	public static final int notification_template_icon_bg = 2131232418;

	/**
	 * From here up to ic_open_gallery, values rise in declaration order but skip numbers:
	 * 2131230821 is followed by 2131230823, so a value in a gap such as 2131230822 has no field in
	 * this class.
	 */
	public static final int avd_hide_password = 2131230820;

	public static final int avd_show_password = 2131230821;

	public static final int background_dialog_dark = 2131230823;

	public static final int background_dialog_light = 2131230824;

	public static final int bg_button_update_app = 2131230839;

	public static final int bg_button_update_later = 2131230840;

	public static final int bg_continue_editing = 2131230843;

	public static final int bg_continue_editing_action_item = 2131230844;

	public static final int bg_countdown_circle = 2131230845;

	public static final int bg_pro_white = 2131230858;

	public static final int bg_save_to_gallery = 2131230863;

	/**
	 * The eight checkbox and radio entries form one contiguous block, 2131230869 to 2131230876.
	 */
	public static final int btn_checkbox_checked_mtrl = 2131230869;

	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230870;

	public static final int btn_checkbox_unchecked_mtrl = 2131230871;

	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230872;

	public static final int btn_radio_off_mtrl = 2131230873;

	public static final int btn_radio_off_to_on_mtrl_animation = 2131230874;

	public static final int btn_radio_on_mtrl = 2131230875;

	public static final int btn_radio_on_to_off_mtrl_animation = 2131230876;

	public static final int button_pro = 2131230879;

	/**
	 * The six design_ entries are consecutive, 2131231354 to 2131231359.
	 */
	public static final int design_bottom_navigation_item_background = 2131231354;

	public static final int design_fab_background = 2131231355;

	public static final int design_ic_visibility = 2131231356;

	public static final int design_ic_visibility_off = 2131231357;

	public static final int design_password_eye = 2131231358;

	public static final int design_snackbar_background = 2131231359;

	public static final int ic_launcher = 2131232103;

	public static final int ic_open_camera = 2131232123;

	public static final int ic_open_gallery = 2131232124;

	/**
	 * Declared without a value: Java requires each blank final static field to be assigned exactly
	 * once in a static initializer, so each of these must appear in the block at the end of the
	 * class or compilation fails.
	 */
	public static final int ic_magic_black_24dp;

	public static final int ic_tag_faces_24px;

	public static final int ic_sketch;

	public static final int ic_scrapbook;

	public static final int ic_pip_black_24dp;

	public static final int ic_brightness_7_24px;

	public static final int ic_crop_24px;

	public static final int ic_dashboard_24px;

	public static final int ic_flare_24px;

	public static final int ic_blur_circular_24px;

	public static final int ic_exposure_24px;

	public static final int ic_tonality_24px;

	public static final int ic_crop_square_24px;

	public static final int ic_compare_24px;

	/**
	 * ic_gesture_24px sits among the blank finals but has an inline literal, so unlike its
	 * neighbours it is a compile-time constant and can serve as a switch case label or annotation
	 * value.
	 */
	public static final int ic_gesture_24px = 2131232093;

	public static final int ic_texture_24px;

	public static final int ic_text_fields_24px;

	public static final int ic_portrait_24px;

	/**
	 * ic_save_24px and the fields after it have inline literals again; their values still skip
	 * around, for instance 2131232146 here precedes 2131232067 on the next field.
	 */
	public static final int ic_save_24px = 2131232146;

	public static final int ic_edit_24px = 2131232067;

	public static final int ic_clock_black_24dp = 2131232039;

	public static final int ic_clear_24px = 2131232038;
	public static final int ic_check_circle_24px = 2131232035;
	public static final int ic_diamond = 2131232060;
	public static final int ic_keyboard_black_24dp = 2131232101;
	/**
	 * The four mtrl check and chip ids are consecutive, 2131232116 to 2131232119.
	 */
	public static final int ic_mtrl_checked_circle = 2131232116;
	public static final int ic_mtrl_chip_checked_black = 2131232117;
	public static final int ic_mtrl_chip_checked_circle = 2131232118;
	public static final int ic_mtrl_chip_close_circle = 2131232119;
	/**
	 * The ten material_ entries run contiguously from 2131232311 to 2131232320.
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
	 * The mtrl_ entries from 2131232389 to 2131232397 are contiguous, and navigation_empty_icon
	 * then skips to 2131232400.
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
	public static final int navigation_empty_icon = 2131232400;
	public static final int shape_dialog_indicator_dark = 2131232693;
	public static final int shape_dialog_indicator_light = 2131232694;
	public static final int test_custom_background = 2131232928;
	/**
	 * The two tooltip ids are consecutive, 2131232935 and 2131232936, and are the highest values
	 * in the class.
	 */
	public static final int tooltip_frame_dark = 2131232935;
	public static final int tooltip_frame_light = 2131232936;

	// Assigned here rather than inline, so these ids are not compile-time constants.
	static {
		// These statements run once, when the class is initialized. Each stores a literal, so
		// their order does not matter. Here they are sorted by field name, which also puts the
		// values in ascending order, from 2131232025 up to 2131232186.
		ic_blur_circular_24px = 2131232025;
		ic_brightness_7_24px = 2131232028;
		ic_compare_24px = 2131232044;
		ic_crop_24px = 2131232046;
		ic_crop_square_24px = 2131232047;
		ic_dashboard_24px = 2131232055;
		ic_exposure_24px = 2131232072;
		ic_flare_24px = 2131232087;
		// ic_magic_black_24dp is declared first among the blank finals and gets 2131232107. That
		// lies between ic_launcher at 2131232103 and ic_open_camera at 2131232123, so the run-time
		// ids interleave numerically with the inline ones.
		ic_magic_black_24dp = 2131232107;
		ic_pip_black_24dp = 2131232131;
		ic_portrait_24px = 2131232135;
		ic_scrapbook = 2131232148;
		ic_sketch = 2131232156;
		ic_tag_faces_24px = 2131232166;
		ic_text_fields_24px = 2131232171;
		ic_texture_24px = 2131232181;
		// Last assignment of the block. Adding a blank final field above needs a matching line
		// here, and assigning one of these fields a second time is a compile error.
		ic_tonality_24px = 2131232186;
	}
}
