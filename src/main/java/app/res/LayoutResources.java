/*
 * Holds named int constants in the same shape as the drawable table: some compile-time constants
 * set inline and some blank finals assigned in the static initializer, with 2131558400 through
 * 2131558427 forming an unbroken run in declaration order and later entries spread between
 * 2131558448 and 2131558508.
 */
package app.res;

/**
 * Final with only static members, so it serves purely as a namespace for these numbers.
 */
final public class LayoutResources {
	/**
	 * Blank final assigned 2131558400 in the static block; like the other fields without an
	 * initializer it is read from this class at run time rather than copied into callers, and it
	 * cannot be a switch case label.
	 */
	final static public int abc_action_bar_title_item;
	final static public int abc_action_bar_up_container = 2131558401;
	final static public int abc_action_menu_item_layout;
	final static public int abc_action_menu_layout;
	final static public int abc_action_mode_bar = 2131558404;
	final static public int abc_action_mode_close_item_material;
	final static public int abc_activity_chooser_view = 2131558406;
	final static public int abc_activity_chooser_view_list_item = 2131558407;
	final static public int abc_alert_dialog_button_bar_material = 2131558408;
	final static public int abc_alert_dialog_material = 2131558409;
	final static public int abc_alert_dialog_title_material = 2131558410;
	final static public int abc_cascading_menu_item_layout;
	final static public int abc_dialog_title_material;
	final static public int abc_expanded_menu_layout;
	final static public int abc_list_menu_item_checkbox;
	final static public int abc_list_menu_item_icon;
	final static public int abc_list_menu_item_layout;
	final static public int abc_list_menu_item_radio;
	final static public int abc_popup_menu_header_item_layout;
	final static public int abc_popup_menu_item_layout;
	final static public int abc_screen_content_include = 2131558420;
	final static public int abc_screen_simple;
	final static public int abc_screen_simple_overlay_action_mode;
	final static public int abc_screen_toolbar;
	final static public int abc_search_dropdown_item_icons_2line;
	final static public int abc_search_view;
	final static public int abc_select_dialog_material = 2131558426;
	final static public int abc_tooltip;
	/**
	 * Numbering leaves the unbroken run here, jumping from 2131558427 to 2131558448.
	 */
	final static public int custom_dialog = 2131558448;
	final static public int notification_action = 2131558479;
	final static public int notification_action_tombstone = 2131558480;
	final static public int notification_template_custom_big = 2131558487;
	final static public int notification_template_icon_group = 2131558488;
	final static public int notification_template_part_chronometer = 2131558492;
	final static public int notification_template_part_time = 2131558493;
	final static public int select_dialog_item_material = 2131558496;
	final static public int select_dialog_multichoice_material = 2131558497;
	final static public int select_dialog_singlechoice_material = 2131558498;
	/**
	 * Declared last but assigned 2131558508 in the static block, the highest number in this class
	 * and ten above select_dialog_singlechoice_material.
	 */
	final static public int support_simple_spinner_dropdown_item;

	static {
		// Assignments follow declaration order; each blank final above must be set exactly once
		// here or the class does not compile.
		abc_action_bar_title_item = 2131558400;
		abc_action_menu_item_layout = 2131558402;
		abc_action_menu_layout = 2131558403;
		abc_action_mode_close_item_material = 2131558405;
		abc_cascading_menu_item_layout = 2131558411;
		abc_dialog_title_material = 2131558412;
		abc_expanded_menu_layout = 2131558413;
		abc_list_menu_item_checkbox = 2131558414;
		abc_list_menu_item_icon = 2131558415;
		abc_list_menu_item_layout = 2131558416;
		abc_list_menu_item_radio = 2131558417;
		abc_popup_menu_header_item_layout = 2131558418;
		abc_popup_menu_item_layout = 2131558419;
		abc_screen_simple = 2131558421;
		abc_screen_simple_overlay_action_mode = 2131558422;
		abc_screen_toolbar = 2131558423;
		abc_search_dropdown_item_icons_2line = 2131558424;
		abc_search_view = 2131558425;
		abc_tooltip = 2131558427;
		support_simple_spinner_dropdown_item = 2131558508;
	}
}
