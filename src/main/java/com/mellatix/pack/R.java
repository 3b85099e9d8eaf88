package com.mellatix.pack;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
	public static final class attr {
	}
	public static final class color {
		public static final int gray = 0x7f040002;
		public static final int gray_dark = 0x7f040001;
		public static final int red = 0x7f040003;
		public static final int red_dark = 0x7f040004;
		public static final int white_night = 0x7f040000;
	}
	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f050000;
		public static final int activity_vertical_margin = 0x7f050001;
	}
	public static final class drawable {
		public static final int ab_background_textured_pdf_red_style = 0x7f020000;
		public static final int ab_bottom_solid_pdf_red_style = 0x7f020001;
		public static final int ab_solid_pdf_red_style = 0x7f020002;
		public static final int ab_stacked_solid_pdf_red_style = 0x7f020003;
		public static final int ab_texture_tile_pdf_red_style = 0x7f020004;
		public static final int ab_transparent_pdf_red_style = 0x7f020005;
		public static final int btn_cab_done_default_pdf_red_style = 0x7f020006;
		public static final int btn_cab_done_focused_pdf_red_style = 0x7f020007;
		public static final int btn_cab_done_pdf_red_style = 0x7f020008;
		public static final int btn_cab_done_pressed_pdf_red_style = 0x7f020009;
		public static final int cab_background_bottom_pdf_red_style = 0x7f02000a;
		public static final int cab_background_top_pdf_red_style = 0x7f02000b;
		public static final int ic_launcher = 0x7f02000c;
		public static final int layout_button = 0x7f02000d;
		public static final int list_focused_pdf_red_style = 0x7f02000e;
		public static final int list_pressed_pdf_red_style = 0x7f02000f;
		public static final int logo = 0x7f020010;
		public static final int menu_dropdown_panel_pdf_red_style = 0x7f020011;
		public static final int progress_bg_pdf_red_style = 0x7f020012;
		public static final int progress_horizontal_pdf_red_style = 0x7f020013;
		public static final int progress_primary_pdf_red_style = 0x7f020014;
		public static final int progress_secondary_pdf_red_style = 0x7f020015;
		public static final int refresh = 0x7f020016;
		public static final int search = 0x7f020017;
		public static final int selectable_background_pdf_red_style = 0x7f020018;
		public static final int spinner_ab_default_pdf_red_style = 0x7f020019;
		public static final int spinner_ab_disabled_pdf_red_style = 0x7f02001a;
		public static final int spinner_ab_focused_pdf_red_style = 0x7f02001b;
		public static final int spinner_ab_pressed_pdf_red_style = 0x7f02001c;
		public static final int spinner_background_ab_pdf_red_style = 0x7f02001d;
		public static final int tab_indicator_ab_pdf_red_style = 0x7f02001e;
		public static final int tab_selected_focused_pdf_red_style = 0x7f02001f;
		public static final int tab_selected_pdf_red_style = 0x7f020020;
		public static final int tab_selected_pressed_pdf_red_style = 0x7f020021;
		public static final int tab_unselected_focused_pdf_red_style = 0x7f020022;
		public static final int tab_unselected_pdf_red_style = 0x7f020023;
		public static final int tab_unselected_pressed_pdf_red_style = 0x7f020024;
	}
	public static final class id {
		public static final int action_about = 0x7f090012;
		public static final int action_bookmark = 0x7f09000e;
		public static final int action_cancel = 0x7f090014;
		public static final int action_copy = 0x7f090015;
		public static final int action_goto = 0x7f090010;
		public static final int action_language = 0x7f09000f;
		public static final int action_search = 0x7f090013;
		public static final int action_speak = 0x7f09000c;
		public static final int action_stop = 0x7f09000d;
		public static final int action_target_language = 0x7f090011;
		public static final int action_translate = 0x7f090016;
		public static final int annot_combo = 0x7f090008;
		public static final int annot_text = 0x7f090009;
		public static final int contents = 0x7f090004;
		public static final int imageView1 = 0x7f090000;
		public static final int listView1 = 0x7f090006;
		public static final int pagenumber = 0x7f09000b;
		public static final int pages = 0x7f090007;
		public static final int scrollView1 = 0x7f090005;
		public static final int textView1 = 0x7f090001;
		public static final int textView2 = 0x7f090002;
		public static final int textView3 = 0x7f090003;
		public static final int view = 0x7f09000a;
	}
	public static final class layout {
		public static final int about = 0x7f030000;
		public static final int activity_main = 0x7f030001;
		public static final int bookmarks_fragment = 0x7f030002;
		public static final int files_fragment = 0x7f030003;
		public static final int files_items = 0x7f030004;
		public static final int pager_fragment = 0x7f030005;
		public static final int pop_combo = 0x7f030006;
		public static final int pop_edit = 0x7f030007;
		public static final int reader_fragment = 0x7f030008;
	}
	public static final class menu {
		public static final int main = 0x7f080000;
	}
	public static final class string {
		public static final int __ = 0x7f060015;
		public static final int action_about = 0x7f060003;
		public static final int action_bookmark = 0x7f060016;
		public static final int action_cancel = 0x7f06000a;
		public static final int action_copy = 0x7f06000b;
		public static final int action_goto = 0x7f060004;
		public static final int action_language = 0x7f060002;
		public static final int action_search = 0x7f060001;
		public static final int action_speak = 0x7f06000e;
		public static final int action_stop = 0x7f06000f;
		public static final int action_target_language = 0x7f060008;
		public static final int action_translate = 0x7f06000c;
		public static final int app_name = 0x7f060000;
		public static final int arabic = 0x7f060011;
		public static final int bookmarks = 0x7f060014;
		public static final int delete = 0x7f060019;
		public static final int done = 0x7f060018;
		public static final int english = 0x7f060012;
		public static final int files = 0x7f060013;
		public static final int go = 0x7f060006;
		public static final int internet = 0x7f060017;
		public static final int name = 0x7f06000d;
		public static final int page_number = 0x7f060007;
		public static final int page_numbers_error = 0x7f060005;
		public static final int rights = 0x7f06001a;
		public static final int target_language = 0x7f060009;
		public static final int version = 0x7f060010;
	}
	public static final class style {
		public static final int ActionBarTabStyle_Pdf_red_style = 0x7f070006;
		public static final int ActionBar_Solid_Pdf_red_style = 0x7f070002;
		public static final int ActionBar_Transparent_Pdf_red_style = 0x7f070003;
		public static final int ActionButton_CloseMode_Pdf_red_style = 0x7f070009;
		public static final int AppBaseTheme = 0x7f070000;
		public static final int DropDownListView_Pdf_red_style = 0x7f070005;
		public static final int DropDownNav_Pdf_red_style = 0x7f070007;
		public static final int PopupMenu_Pdf_red_style = 0x7f070004;
		public static final int ProgressBar_Pdf_red_style = 0x7f070008;
		public static final int Theme_Pdf_red_style = 0x7f070001;
		public static final int Theme_Pdf_red_style_Widget = 0x7f07000a;
	}
}
