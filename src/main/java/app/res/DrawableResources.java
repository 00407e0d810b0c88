/*
 * Holds a flat table of named int constants, each field mapping one name to one distinct number,
 * with no methods or logic around them. Values from 2131230727 to 2131230812 run without a hole in
 * declaration order, then jump to separate short runs starting at 2131230834, 2131230919 and
 * 2131230936. Roughly half the fields get their value inline and the rest are blank finals filled
 * in by the static initializer, which changes how other classes see them (see the notes on the
 * first field of each kind).
 */
package app.res;

/**
 * Final, so no subclass can add or shadow entries; with no declared constructor Java supplies a
 * public no-argument one, though every member is static, so an instance carries nothing.
 */
final public class DrawableResources {
	/**
	 * Blank final: it has no initializer here, so Java requires the static block below to assign
	 * it exactly once, and it is not a compile-time constant. Other classes therefore read it from
	 * this class at run time, first use triggers class initialization, and it cannot serve as a
	 * switch case label. Its value 2131230727 sits just before the next field's 2131230728,
	 * keeping the run intact.
	 */
	final static public int abc_ab_share_pack_mtrl_alpha;
	/**
	 * Initialized inline with a literal, so this is a compile-time constant that javac copies into
	 * any class using it; changing the number here needs those callers recompiled, unlike the
	 * blank finals assigned in the static block. Fields of this kind can be used as switch case
	 * labels.
	 */
	final static public int abc_action_bar_item_background_material = 2131230728;
	final static public int abc_btn_borderless_material;
	final static public int abc_btn_check_material;
	final static public int abc_btn_check_material_anim;
	/**
	 * Neighbouring constants step by one: 2131230732 here, 2131230733 on the next line, with
	 * 2131230731 given to the blank final above it in the static block. Any edit should keep every
	 * number unique across both the inline and the static assignments.
	 */
	final static public int abc_btn_check_to_on_mtrl_000 = 2131230732;
	final static public int abc_btn_check_to_on_mtrl_015 = 2131230733;
	final static public int abc_btn_colored_material;
	final static public int abc_btn_default_mtrl_shape;
	final static public int abc_btn_radio_material;
	final static public int abc_btn_radio_material_anim;
	final static public int abc_btn_radio_to_on_mtrl_000 = 2131230738;
	final static public int abc_btn_radio_to_on_mtrl_015 = 2131230739;
	final static public int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
	final static public int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
	final static public int abc_cab_background_internal_bg;
	final static public int abc_cab_background_top_material;
	final static public int abc_cab_background_top_mtrl_alpha;
	final static public int abc_control_background_material = 2131230745;
	final static public int abc_dialog_material_background;
	final static public int abc_edit_text_material;
	final static public int abc_ic_ab_back_material = 2131230748;
	final static public int abc_ic_arrow_drop_right_black_24dp = 2131230749;
	final static public int abc_ic_clear_material = 2131230750;
	final static public int abc_ic_commit_search_api_mtrl_alpha;
	final static public int abc_ic_go_search_api_material = 2131230752;
	final static public int abc_ic_menu_copy_mtrl_am_alpha;
	final static public int abc_ic_menu_cut_mtrl_alpha;
	final static public int abc_ic_menu_overflow_material = 2131230755;
	final static public int abc_ic_menu_paste_mtrl_am_alpha;
	final static public int abc_ic_menu_selectall_mtrl_alpha;
	final static public int abc_ic_menu_share_mtrl_alpha;
	final static public int abc_ic_search_api_material = 2131230759;
	final static public int abc_ic_star_black_16dp = 2131230760;
	final static public int abc_ic_star_black_36dp = 2131230761;
	final static public int abc_ic_star_black_48dp = 2131230762;
	final static public int abc_ic_star_half_black_16dp = 2131230763;
	final static public int abc_ic_star_half_black_36dp = 2131230764;
	final static public int abc_ic_star_half_black_48dp = 2131230765;
	final static public int abc_ic_voice_search_api_material = 2131230766;
	final static public int abc_item_background_holo_dark = 2131230767;
	final static public int abc_item_background_holo_light = 2131230768;
	final static public int abc_list_divider_material = 2131230769;
	/**
	 * Assigned 2131230770 in the static block, filling the slot between abc_list_divider_material
	 * at 2131230769 and abc_list_focused_holo at 2131230771.
	 */
	final static public int abc_list_divider_mtrl_alpha;
	final static public int abc_list_focused_holo = 2131230771;
	final static public int abc_list_longpressed_holo = 2131230772;
	final static public int abc_list_pressed_holo_dark = 2131230773;
	final static public int abc_list_pressed_holo_light = 2131230774;
	final static public int abc_list_selector_background_transition_holo_dark = 2131230775;
	final static public int abc_list_selector_background_transition_holo_light = 2131230776;
	final static public int abc_list_selector_disabled_holo_dark = 2131230777;
	final static public int abc_list_selector_disabled_holo_light = 2131230778;
	final static public int abc_list_selector_holo_dark = 2131230779;
	final static public int abc_list_selector_holo_light = 2131230780;
	final static public int abc_menu_hardkey_panel_mtrl_mult;
	final static public int abc_popup_background_mtrl_mult;
	final static public int abc_ratingbar_indicator_material;
	final static public int abc_ratingbar_material;
	final static public int abc_ratingbar_small_material;
	final static public int abc_scrubber_control_off_mtrl_alpha = 2131230786;
	final static public int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
	final static public int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
	final static public int abc_scrubber_primary_mtrl_alpha = 2131230789;
	final static public int abc_scrubber_track_mtrl_alpha = 2131230790;
	final static public int abc_seekbar_thumb_material;
	final static public int abc_seekbar_tick_mark_material;
	final static public int abc_seekbar_track_material;
	final static public int abc_spinner_mtrl_am_alpha;
	final static public int abc_spinner_textfield_background_material;
	final static public int abc_switch_thumb_material;
	final static public int abc_switch_track_mtrl_alpha;
	final static public int abc_tab_indicator_material;
	final static public int abc_tab_indicator_mtrl_alpha = 2131230799;
	final static public int abc_text_cursor_material;
	final static public int abc_text_select_handle_left_mtrl_dark;
	final static public int abc_text_select_handle_left_mtrl_light;
	final static public int abc_text_select_handle_middle_mtrl_dark;
	final static public int abc_text_select_handle_middle_mtrl_light;
	final static public int abc_text_select_handle_right_mtrl_dark;
	final static public int abc_text_select_handle_right_mtrl_light;
	final static public int abc_textfield_activated_mtrl_alpha;
	final static public int abc_textfield_default_mtrl_alpha;
	final static public int abc_textfield_search_activated_mtrl_alpha;
	final static public int abc_textfield_search_default_mtrl_alpha;
	final static public int abc_textfield_search_material;
	/**
	 * Last entry of the unbroken run: 2131230812 is one past abc_textfield_search_material, the
	 * final static-block value 2131230811.
	 */
	final static public int abc_vector_test = 2131230812;
	/**
	 * The numbering jumps here from 2131230812 to 2131230834, a step of 22, and the eight btn_
	 * entries then run to 2131230841 without a hole.
	 */
	final static public int btn_checkbox_checked_mtrl = 2131230834;
	final static public int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230835;
	final static public int btn_checkbox_unchecked_mtrl = 2131230836;
	final static public int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230837;
	final static public int btn_radio_off_mtrl = 2131230838;
	final static public int btn_radio_off_to_on_mtrl_animation = 2131230839;
	final static public int btn_radio_on_mtrl = 2131230840;
	final static public int btn_radio_on_to_off_mtrl_animation = 2131230841;
	/**
	 * Another jump, from 2131230841 to 2131230919; the twelve notification entries that follow
	 * occupy 2131230919 through 2131230930 in order.
	 */
	final static public int notification_action_background = 2131230919;
	final static public int notification_bg = 2131230920;
	final static public int notification_bg_low = 2131230921;
	final static public int notification_bg_low_normal = 2131230922;
	final static public int notification_bg_low_pressed = 2131230923;
	final static public int notification_bg_normal = 2131230924;
	final static public int notification_bg_normal_pressed = 2131230925;
	final static public int notification_icon_background = 2131230926;
	final static public int notification_template_icon_bg = 2131230927;
	final static public int notification_template_icon_low_bg = 2131230928;
	final static public int notification_tile_bg = 2131230929;
	final static public int notify_panel_notification_icon_bg = 2131230930;
	/**
	 * The two tooltip entries take 2131230936 and 2131230937 after a step of six from 2131230930.
	 */
	final static public int tooltip_frame_dark = 2131230936;
	final static public int tooltip_frame_light = 2131230937;

	static {
		// Runs once when the class is initialized, before any blank final can be read from
		// outside; each line assigns one field declared above without a value, in the same order
		// as the declarations, and a field left unassigned or assigned twice fails to compile.
		abc_ab_share_pack_mtrl_alpha = 2131230727;
		abc_btn_borderless_material = 2131230729;
		abc_btn_check_material = 2131230730;
		abc_btn_check_material_anim = 2131230731;
		abc_btn_colored_material = 2131230734;
		abc_btn_default_mtrl_shape = 2131230735;
		abc_btn_radio_material = 2131230736;
		abc_btn_radio_material_anim = 2131230737;
		abc_cab_background_internal_bg = 2131230742;
		abc_cab_background_top_material = 2131230743;
		abc_cab_background_top_mtrl_alpha = 2131230744;
		abc_dialog_material_background = 2131230746;
		abc_edit_text_material = 2131230747;
		abc_ic_commit_search_api_mtrl_alpha = 2131230751;
		abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
		abc_ic_menu_cut_mtrl_alpha = 2131230754;
		abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
		abc_ic_menu_selectall_mtrl_alpha = 2131230757;
		abc_ic_menu_share_mtrl_alpha = 2131230758;
		abc_list_divider_mtrl_alpha = 2131230770;
		abc_menu_hardkey_panel_mtrl_mult = 2131230781;
		abc_popup_background_mtrl_mult = 2131230782;
		abc_ratingbar_indicator_material = 2131230783;
		abc_ratingbar_material = 2131230784;
		abc_ratingbar_small_material = 2131230785;
		abc_seekbar_thumb_material = 2131230791;
		abc_seekbar_tick_mark_material = 2131230792;
		abc_seekbar_track_material = 2131230793;
		abc_spinner_mtrl_am_alpha = 2131230794;
		abc_spinner_textfield_background_material = 2131230795;
		abc_switch_thumb_material = 2131230796;
		abc_switch_track_mtrl_alpha = 2131230797;
		abc_tab_indicator_material = 2131230798;
		abc_text_cursor_material = 2131230800;
		abc_text_select_handle_left_mtrl_dark = 2131230801;
		abc_text_select_handle_left_mtrl_light = 2131230802;
		abc_text_select_handle_middle_mtrl_dark = 2131230803;
		abc_text_select_handle_middle_mtrl_light = 2131230804;
		abc_text_select_handle_right_mtrl_dark = 2131230805;
		abc_text_select_handle_right_mtrl_light = 2131230806;
		abc_textfield_activated_mtrl_alpha = 2131230807;
		abc_textfield_default_mtrl_alpha = 2131230808;
		abc_textfield_search_activated_mtrl_alpha = 2131230809;
		abc_textfield_search_default_mtrl_alpha = 2131230810;
		// Highest value set in this block, 2131230811; the inline abc_vector_test takes the next
		// number.
		abc_textfield_search_material = 2131230811;
	}
}
