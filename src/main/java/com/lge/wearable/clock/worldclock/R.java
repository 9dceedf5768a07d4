package com.lge.wearable.clock.worldclock;

public final class R {
	public static final class animator {
		public static final int circular_image_button_anim = 2131034112;

		public animator() {
		}
	}

	public static final class anim {
		public static final int generic_confirmation_generic_confirmation_animation = 2130968576;
		public static final int generic_confirmation_icon_animation = 2130968577;
		public static final int open_on_phone_arrow_animation = 2130968578;
		public static final int open_on_phone_path_1_animation = 2130968579;
		public static final int open_on_phone_path_2_animation = 2130968580;

		public anim() {
		}
	}

	public static final class array {
		public static final int cities_codes = 2131296257;
		public static final int cities_english_names = 2131296258;
		public static final int cities_id = 2131296259;
		public static final int cities_names = 2131296256;
		public static final int cities_tz = 2131296260;
		public static final int date_ambient_drawables = 2131296261;
		public static final int date_drawables = 2131296262;
		public static final int progress_spinner_sequence = 2131296263;

		public array() {
		}
	}

	public static final class attr {
		public static final int ambient_dial = 2130771974;
		public static final int ambient_hand_hour = 2130771975;
		public static final int ambient_hand_minute = 2130771976;
		public static final int buttonRippleColor = 2130771989;
		public static final int circle_border_color = 2130771982;
		public static final int circle_border_width = 2130771981;
		public static final int circle_color = 2130771978;
		public static final int circle_padding = 2130771983;
		public static final int circle_radius = 2130771979;
		public static final int circle_radius_pressed = 2130771980;
		public static final int circular_layout_gravity = 2130772016;
		public static final int circular_text_size = 2130772017;
		public static final int color_sequence = 2130772005;
		public static final int dial = 2130771970;
		public static final int dotColor = 2130771995;
		public static final int dotColorSelected = 2130771996;
		public static final int dotFadeInDuration = 2130772000;
		public static final int dotFadeOutDelay = 2130771998;
		public static final int dotFadeOutDuration = 2130771999;
		public static final int dotFadeWhenIdle = 2130771997;
		public static final int dotRadius = 2130771993;
		public static final int dotRadiusSelected = 2130771994;
		public static final int dotShadowColor = 2130772001;
		public static final int dotShadowDx = 2130772003;
		public static final int dotShadowDy = 2130772004;
		public static final int dotShadowRadius = 2130772002;
		public static final int dotSpacing = 2130771992;
		public static final int hand_hour = 2130771971;
		public static final int hand_minute = 2130771972;
		public static final int hand_second = 2130771973;
		public static final int imageScaleMode = 2130771988;
		public static final int image_circle_percentage = 2130771985;
		public static final int image_horizontal_offcenter_percentage = 2130771986;
		public static final int image_tint = 2130771987;
		public static final int layout_box = 2130771977;
		public static final int layout_gravityRound = 2130772008;
		public static final int layout_heightRound = 2130772010;
		public static final int layout_marginBottomRound = 2130772015;
		public static final int layout_marginLeftRound = 2130772012;
		public static final int layout_marginRightRound = 2130772014;
		public static final int layout_marginRound = 2130772011;
		public static final int layout_marginTopRound = 2130772013;
		public static final int layout_widthRound = 2130772009;
		public static final int maxTextSize = 2130771969;
		public static final int minTextSize = 2130771968;
		public static final int pressedButtonTranslationZ = 2130771990;
		public static final int rectLayout = 2130772006;
		public static final int roundLayout = 2130772007;
		public static final int shadow_width = 2130771984;
		public static final int update_interval = 2130771991;

		public attr() {
		}
	}

	public static final class color {
		public static final int action_button_background = 2131492864;
		public static final int black = 2131492865;
		public static final int black_54p = 2131492866;
		public static final int black_86p = 2131492867;
		public static final int blue = 2131492868;
		public static final int card_default_background = 2131492869;
		public static final int circular_button = 2131492900;
		public static final int circular_button_disabled = 2131492870;
		public static final int circular_button_normal = 2131492871;
		public static final int circular_button_pressed = 2131492872;
		public static final int command_normal = 2131492873;
		public static final int command_pressed = 2131492874;
		public static final int confirmation_circle_color = 2131492875;
		public static final int dark_blue = 2131492876;
		public static final int dark_grey = 2131492877;
		public static final int dark_red = 2131492878;
		public static final int dialog_background = 2131492879;
		public static final int dialog_shade_background = 2131492880;
		public static final int disabled_text_light = 2131492881;
		public static final int dismiss_close = 2131492882;
		public static final int dismiss_close_pressed = 2131492883;
		public static final int dismiss_overlay_bg = 2131492884;
		public static final int green = 2131492885;
		public static final int grey = 2131492886;
		public static final int light_grey = 2131492887;
		public static final int list_on_center_text_color = 2131492888;
		public static final int list_on_non_center_text_color = 2131492889;
		public static final int orange = 2131492890;
		public static final int primary_text_dark = 2131492891;
		public static final int primary_text_light = 2131492892;
		public static final int red = 2131492893;
		public static final int secondary_text_light = 2131492894;
		public static final int semitransparent_grey = 2131492895;
		public static final int transparent = 2131492896;
		public static final int white = 2131492897;
		public static final int wl_blue = 2131492898;
		public static final int wl_gray = 2131492899;

		public color() {
		}
	}

	public static final class dimen {
		public static final int activity_title = 2131361793;
		public static final int card_content_padding_rect_top = 2131361794;
		public static final int circular_button_elevation = 2131361795;
		public static final int circular_button_elevation_pressed = 2131361796;
		public static final int close_button_diameter = 2131361797;
		public static final int confirmation_view_text = 2131361798;
		public static final int confirmation_which_city = 2131361799;
		public static final int diag_button_bottom_padding = 2131361800;
		public static final int diag_button_bottom_padding_round = 2131361801;
		public static final int diag_button_side_padding_right_round = 2131361802;
		public static final int diag_content_bottom_padding = 2131361803;
		public static final int diag_content_side_padding = 2131361804;
		public static final int diag_content_side_padding_round = 2131361805;
		public static final int diag_content_top_padding = 2131361806;
		public static final int diag_content_top_padding_round = 2131361807;
		public static final int diag_floating_height = 2131361808;
		public static final int diag_shade_height_rect = 2131361809;
		public static final int diag_shade_height_round = 2131361810;
		public static final int dismiss_padding = 2131361811;
		public static final int select_city_guide_marginTop = 2131361812;
		public static final int select_city_guide_text = 2131361813;
		public static final int select_list_item_text = 2131361814;
		public static final int select_list_text = 2131361815;
		public static final int worldclock_card_width = 2131361792;

		public dimen() {
		}
	}

	public static final class drawable {
		public static final int add_cancel = 2130837504;
		public static final int add_send = 2130837505;
		public static final int add_sending = 2130837506;
		public static final int btn_command_selector = 2130837507;
		public static final int card_background = 2130837508;
		public static final int card_frame = 2130837509;
		public static final int card_frame_pressed = 2130837510;
		public static final int card_shadow_bottom = 2130837511;
		public static final int card_shadow_top = 2130837512;
		public static final int city_chrono_day_background = 2130837513;
		public static final int city_chrono_day_background_amb = 2130837514;
		public static final int city_chrono_day_hour = 2130837515;
		public static final int city_chrono_day_hour_shadow = 2130837516;
		public static final int city_chrono_day_minute = 2130837517;
		public static final int city_chrono_day_minute_shadow = 2130837518;
		public static final int city_chrono_night_background = 2130837519;
		public static final int city_chrono_night_hour = 2130837520;
		public static final int city_chrono_night_minute = 2130837521;
		public static final int close_button = 2130837522;
		public static final int day_chrono_bg = 2130837523;
		public static final int day_chrono_bg_amb = 2130837524;
		public static final int day_chrono_pin = 2130837525;
		public static final int day_chrono_pin_shadow = 2130837526;
		public static final int delete_btn = 2130837527;
		public static final int generic_confirmation = 2130837528;
		public static final int generic_confirmation_animation = 2130837529;
		public static final int ic_delayed_confirm = 2130837530;
		public static final int ic_full_cancel = 2130837531;
		public static final int ic_full_sad = 2130837532;
		public static final int ic_interactive_add = 2130837533;
		public static final int ic_interactive_cancel = 2130837534;
		public static final int ic_interactive_city_name = 2130837535;
		public static final int ic_interactive_delete = 2130837536;
		public static final int ic_interactive_input_list = 2130837537;
		public static final int ic_interactive_input_voice = 2130837538;
		public static final int ic_interactive_send = 2130837539;
		public static final int ic_menu_edit = 2130837540;
		public static final int input_clock = 2130837541;
		public static final int input_keypad = 2130837542;
		public static final int input_mic = 2130837543;
		public static final int list_circle_blue = 2130837544;
		public static final int list_circle_gray = 2130837545;
		public static final int noti_add = 2130837546;
		public static final int noti_shadow = 2130837547;
		public static final int noti_shadow_9 = 2130837548;
		public static final int noti_world_clock = 2130837549;
		public static final int open_on_phone = 2130837550;
		public static final int open_on_phone_animation = 2130837551;
		public static final int roundcorners = 2130837552;
		public static final int scrollbar = 2130837553;
		public static final int setting_add = 2130837554;
		public static final int setting_clock = 2130837555;
		public static final int setting_delete = 2130837556;
		public static final int watch_02_small_morning_clock_bg = 2130837557;
		public static final int watch_02_small_morning_clock_bg_amb = 2130837558;
		public static final int watch_02_small_night_clock_bg = 2130837559;
		public static final int watch_classic_02_date_1 = 2130837560;
		public static final int watch_classic_02_date_10 = 2130837561;
		public static final int watch_classic_02_date_10_amb = 2130837562;
		public static final int watch_classic_02_date_11 = 2130837563;
		public static final int watch_classic_02_date_11_amb = 2130837564;
		public static final int watch_classic_02_date_12 = 2130837565;
		public static final int watch_classic_02_date_12_amb = 2130837566;
		public static final int watch_classic_02_date_13 = 2130837567;
		public static final int watch_classic_02_date_13_amb = 2130837568;
		public static final int watch_classic_02_date_14 = 2130837569;
		public static final int watch_classic_02_date_14_amb = 2130837570;
		public static final int watch_classic_02_date_15 = 2130837571;
		public static final int watch_classic_02_date_15_amb = 2130837572;
		public static final int watch_classic_02_date_16 = 2130837573;
		public static final int watch_classic_02_date_16_amb = 2130837574;
		public static final int watch_classic_02_date_17 = 2130837575;
		public static final int watch_classic_02_date_17_amb = 2130837576;
		public static final int watch_classic_02_date_18 = 2130837577;
		public static final int watch_classic_02_date_18_amb = 2130837578;
		public static final int watch_classic_02_date_19 = 2130837579;
		public static final int watch_classic_02_date_19_amb = 2130837580;
		public static final int watch_classic_02_date_1_amb = 2130837581;
		public static final int watch_classic_02_date_2 = 2130837582;
		public static final int watch_classic_02_date_20 = 2130837583;
		public static final int watch_classic_02_date_20_amb = 2130837584;
		public static final int watch_classic_02_date_21 = 2130837585;
		public static final int watch_classic_02_date_21_amb = 2130837586;
		public static final int watch_classic_02_date_22 = 2130837587;
		public static final int watch_classic_02_date_22_amb = 2130837588;
		public static final int watch_classic_02_date_23 = 2130837589;
		public static final int watch_classic_02_date_23_amb = 2130837590;
		public static final int watch_classic_02_date_24 = 2130837591;
		public static final int watch_classic_02_date_24_amb = 2130837592;
		public static final int watch_classic_02_date_25 = 2130837593;
		public static final int watch_classic_02_date_25_amb = 2130837594;
		public static final int watch_classic_02_date_26 = 2130837595;
		public static final int watch_classic_02_date_26_amb = 2130837596;
		public static final int watch_classic_02_date_27 = 2130837597;
		public static final int watch_classic_02_date_27_amb = 2130837598;
		public static final int watch_classic_02_date_28 = 2130837599;
		public static final int watch_classic_02_date_28_amb = 2130837600;
		public static final int watch_classic_02_date_29 = 2130837601;
		public static final int watch_classic_02_date_29_amb = 2130837602;
		public static final int watch_classic_02_date_2_amb = 2130837603;
		public static final int watch_classic_02_date_3 = 2130837604;
		public static final int watch_classic_02_date_30 = 2130837605;
		public static final int watch_classic_02_date_30_amb = 2130837606;
		public static final int watch_classic_02_date_31 = 2130837607;
		public static final int watch_classic_02_date_31_amb = 2130837608;
		public static final int watch_classic_02_date_3_amb = 2130837609;
		public static final int watch_classic_02_date_4 = 2130837610;
		public static final int watch_classic_02_date_4_amb = 2130837611;
		public static final int watch_classic_02_date_5 = 2130837612;
		public static final int watch_classic_02_date_5_amb = 2130837613;
		public static final int watch_classic_02_date_6 = 2130837614;
		public static final int watch_classic_02_date_6_amb = 2130837615;
		public static final int watch_classic_02_date_7 = 2130837616;
		public static final int watch_classic_02_date_7_amb = 2130837617;
		public static final int watch_classic_02_date_8 = 2130837618;
		public static final int watch_classic_02_date_8_amb = 2130837619;
		public static final int watch_classic_02_date_9 = 2130837620;
		public static final int watch_classic_02_date_9_amb = 2130837621;
		public static final int watch_classic_bg = 2130837622;
		public static final int watch_classic_bg_amb = 2130837623;
		public static final int watch_classic_date_bg = 2130837624;
		public static final int watch_classic_date_bg_amb = 2130837625;
		public static final int watch_classic_hour = 2130837626;
		public static final int watch_classic_hour_amb = 2130837627;
		public static final int watch_classic_minute = 2130837628;
		public static final int watch_classic_minute_amb = 2130837629;
		public static final int watch_classic_second = 2130837630;
		public static final int world_clock_add_btn_plus = 2130837631;
		public static final int world_clock_chrono_popup_day_bg = 2130837632;
		public static final int world_clock_chrono_popup_night_bg = 2130837633;
		public static final int world_clock_delete_btn_delete = 2130837634;
		public static final int worldclock_hour_shadow = 2130837635;
		public static final int worldclock_image_bg = 2130837636;
		public static final int worldclock_minute_shadow = 2130837637;
		public static final int worldclock_preview = 2130837638;
		public static final int worldclock_second_shadow = 2130837639;
		public static final int worldclock_select_complication_bg = 2130837640;
		public static final int worldclock_small = 2130837641;

		public drawable() {
		}
	}

	public static final class id {
		public static final int alertTitle = 2131623954;
		public static final int all = 2131623936;
		public static final int animatedWrapperContainer = 2131623953;
		public static final int bottom = 2131623937;
		public static final int buttonPanel = 2131623955;
		public static final int cancel_button = 2131623962;
		public static final int cancel_button_layout = 2131623961;
		public static final int center = 2131623941;
		public static final int center_horizontal = 2131623943;
		public static final int center_vertical = 2131623944;
		public static final int city_name = 2131623958;
		public static final int clip_horizontal = 2131623945;
		public static final int clip_vertical = 2131623946;
		public static final int confirmation_title = 2131623957;
		public static final int container = 2131623974;
		public static final int delayed_confirm = 2131623960;
		public static final int delayed_confirm_layout = 2131623959;
		public static final int dismiss_overlay_button = 2131623966;
		public static final int dismiss_overlay_explain = 2131623965;
		public static final int end = 2131623947;
		public static final int fill = 2131623948;
		public static final int fill_horizontal = 2131623949;
		public static final int fill_vertical = 2131623950;
		public static final int fit = 2131623942;
		public static final int guide_text = 2131623981;
		public static final int inputText = 2131623975;
		public static final int input_keyboard_btn = 2131623971;
		public static final int input_method_container = 2131623969;
		public static final int input_voice_btn = 2131623970;
		public static final int left = 2131623938;
		public static final int leftCityBtn = 2131623982;
		public static final int list = 2131623972;
		public static final int list_item_image = 2131623979;
		public static final int list_item_text = 2131623980;
		public static final int list_title = 2131623968;
		public static final int list_title_layout = 2131623973;
		public static final int message = 2131623967;
		public static final int parentPanel = 2131623952;
		public static final int recycler_listview = 2131623976;
		public static final int recycler_listview_item_container = 2131623978;
		public static final int right = 2131623939;
		public static final int rightCityBtn = 2131623983;
		public static final int scroll_view = 2131623956;
		public static final int scrollbar = 2131623977;
		public static final int send_button = 2131623964;
		public static final int send_button_layout = 2131623963;
		public static final int setting_list = 2131623988;
		public static final int setting_list_title = 2131623986;
		public static final int settings_item_image = 2131623984;
		public static final int settings_item_title = 2131623985;
		public static final int settings_item_value = 2131623987;
		public static final int start = 2131623951;
		public static final int text = 2131623990;
		public static final int title = 2131623989;
		public static final int top = 2131623940;

		public id() {
		}
	}

	public static final class integer {
		public static final int action_text_faded_alpha = 2131558400;

		public integer() {
		}
	}

	public static final class interpolator {
		public static final int generic_confirmation_animation_interpolator_0 = 2131099648;
		public static final int generic_confirmation_animation_interpolator_1 = 2131099649;
		public static final int generic_confirmation_animation_interpolator_2 = 2131099650;
		public static final int generic_confirmation_animation_interpolator_3 = 2131099651;
		public static final int open_on_phone_animation_interpolator_0 = 2131099652;
		public static final int open_on_phone_animation_interpolator_1 = 2131099653;

		public interpolator() {
		}
	}

	public static final class layout {
		public static final int alert_dialog_wearable = 2130903040;
		public static final int confirmation_view = 2130903041;
		public static final int dismiss_overlay = 2130903042;
		public static final int error_layout = 2130903043;
		public static final int header_input_methods = 2130903044;
		public static final int list_activity = 2130903045;
		public static final int list_view_input_activity = 2130903046;
		public static final int recycler_view_item_layout = 2130903047;
		public static final int select_city = 2130903048;
		public static final int settings_list_item = 2130903049;
		public static final int settings_list_item_one = 2130903050;
		public static final int settings_list_item_title = 2130903051;
		public static final int settings_list_item_two = 2130903052;
		public static final int settings_list_view = 2130903053;
		public static final int watch_card_content = 2130903054;

		public layout() {
		}
	}

	public static final class string {
		public static final int add_city = 2131230720;
		public static final int app_name = 2131230755;
		public static final int button_delete = 2131230721;
		public static final int change_city = 2131230722;
		public static final int choose_method = 2131230723;
		public static final int city_append_string = 2131230750;
		public static final int default_city = 2131230756;
		public static final int dismiss_overlay_button_label = 2131230748;
		public static final int edit_time_zone_guide = 2131230751;
		public static final int gmt_code = 2131230757;
		public static final int gmt_english_name = 2131230758;
		public static final int gmt_id = 2131230759;
		public static final int gmt_name = 2131230724;
		public static final int gmt_tz = 2131230760;
		public static final int input_method_list = 2131230725;
		public static final int input_method_voice = 2131230726;
		public static final int one_city_set_message = 2131230752;
		public static final int select_clock = 2131230727;
		public static final int sending = 2131230728;
		public static final int settings = 2131230729;
		public static final int sp_WorldClock_NORMAL = 2131230730;
		public static final int sp_add_NORMAL = 2131230731;
		public static final int time_zone = 2131230732;
		public static final int timezone_added = 2131230733;
		public static final int timezone_changed_noti_msg_in_worldclock = 2131230734;
		public static final int timezone_changed_noti_title = 2131230735;
		public static final int today = 2131230736;
		public static final int tomorrow = 2131230737;
		public static final int two_cities_set_message = 2131230753;
		public static final int wc_timezone_added = 2131230754;
		public static final int worldclock_already_added = 2131230738;
		public static final int worldclock_no_match_found = 2131230739;
		public static final int worldclock_timeidff_ahead = 2131230740;
		public static final int worldclock_timeidff_behind = 2131230741;
		public static final int worldclock_timeidff_h = 2131230749;
		public static final int worldclock_timeidff_hour = 2131230742;
		public static final int worldclock_timeidff_hours = 2131230743;
		public static final int worldclock_timeidff_m = 2131230744;
		public static final int worldclock_timeidff_minutes = 2131230745;
		public static final int worldclock_which_city = 2131230746;
		public static final int yesterday = 2131230747;

		public string() {
		}
	}

	public static final class style {
		public static final int CardText = 2131427328;
		public static final int CardTitle = 2131427329;
		public static final int DismissOverlayText = 2131427330;
		public static final int DotsPageIndicatorStyle = 2131427331;
		public static final int TextAppearance_WearDiag = 2131427343;
		public static final int TextAppearance_WearDiag_Button = 2131427344;
		public static final int TextAppearance_WearDiag_Message = 2131427345;
		public static final int TextAppearance_WearDiag_Title = 2131427346;
		public static final int TextAppearance_Wearable_Large = 2131427332;
		public static final int TextAppearance_Wearable_Medium = 2131427333;
		public static final int TextAppearance_Wearable_Small = 2131427334;
		public static final int TextView_Large = 2131427335;
		public static final int TextView_Large_Light = 2131427336;
		public static final int TextView_Medium = 2131427337;
		public static final int TextView_Medium_Light = 2131427338;
		public static final int TextView_Small = 2131427339;
		public static final int TextView_Small_Light = 2131427340;
		public static final int Theme_Transparent = 2131427353;
		public static final int Theme_WearDiag = 2131427347;
		public static final int Theme_Wearable = 2131427341;
		public static final int Theme_Wearable_Modal = 2131427342;
		public static final int TranslucentTheme = 2131427354;
		public static final int Widget_ActionPage = 2131427348;
		public static final int Widget_WearDiag_Button = 2131427349;
		public static final int Widget_WearDiag_TextView = 2131427350;
		public static final int Widget_WearDiag_TextView_Message = 2131427351;
		public static final int Widget_WearDiag_TextView_Title = 2131427352;

		public style() {
		}
	}

	public static final class xml {
		public static final int additions = 2131165184;
		public static final int app_info = 2131165185;
		public static final int app_tag = 2131165186;
		public static final int token_sync = 2131165187;
		public static final int watch_face = 2131165188;

		public xml() {
		}
	}

	public static final class styleable {
		public static final int[] ActionLabel = new int[]{16842902, 16842903, 16842904, 16842927, 16843087, 16843091, 16843287, 16843288, 16843692, 2130771968, 2130771969};
		public static final int ActionLabel_android_fontFamily = 8;
		public static final int ActionLabel_android_gravity = 3;
		public static final int ActionLabel_android_lineSpacingExtra = 6;
		public static final int ActionLabel_android_lineSpacingMultiplier = 7;
		public static final int ActionLabel_android_maxLines = 5;
		public static final int ActionLabel_android_text = 4;
		public static final int ActionLabel_android_textColor = 2;
		public static final int ActionLabel_android_textStyle = 1;
		public static final int ActionLabel_android_typeface = 0;
		public static final int ActionLabel_maxTextSize = 10;
		public static final int ActionLabel_minTextSize = 9;
		public static final int[] ActionPage = new int[]{16842902, 16842903, 16842904, 16842927, 16843033, 16843087, 16843091, 16843173, 16843287, 16843288, 16843692, 16843840, 16843848, 2130771968, 2130771969, 2130771988, 2130771989, 2130771990};
		public static final int ActionPage_android_color = 7;
		public static final int ActionPage_android_elevation = 11;
		public static final int ActionPage_android_fontFamily = 10;
		public static final int ActionPage_android_gravity = 3;
		public static final int ActionPage_android_lineSpacingExtra = 8;
		public static final int ActionPage_android_lineSpacingMultiplier = 9;
		public static final int ActionPage_android_maxLines = 6;
		public static final int ActionPage_android_src = 4;
		public static final int ActionPage_android_stateListAnimator = 12;
		public static final int ActionPage_android_text = 5;
		public static final int ActionPage_android_textColor = 2;
		public static final int ActionPage_android_textStyle = 1;
		public static final int ActionPage_android_typeface = 0;
		public static final int ActionPage_buttonRippleColor = 16;
		public static final int ActionPage_imageScaleMode = 15;
		public static final int ActionPage_maxTextSize = 14;
		public static final int ActionPage_minTextSize = 13;
		public static final int ActionPage_pressedButtonTranslationZ = 17;
		public static final int[] AnalogClock = new int[]{2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976};
		public static final int AnalogClock_ambient_dial = 4;
		public static final int AnalogClock_ambient_hand_hour = 5;
		public static final int AnalogClock_ambient_hand_minute = 6;
		public static final int AnalogClock_dial = 0;
		public static final int AnalogClock_hand_hour = 1;
		public static final int AnalogClock_hand_minute = 2;
		public static final int AnalogClock_hand_second = 3;
		public static final int[] BoxInsetLayout_Layout = new int[]{2130771977};
		public static final int BoxInsetLayout_Layout_layout_box = 0;
		public static final int[] CircledImageView = new int[]{16843033, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987};
		public static final int CircledImageView_android_src = 0;
		public static final int CircledImageView_circle_border_color = 5;
		public static final int CircledImageView_circle_border_width = 4;
		public static final int CircledImageView_circle_color = 1;
		public static final int CircledImageView_circle_padding = 6;
		public static final int CircledImageView_circle_radius = 2;
		public static final int CircledImageView_circle_radius_pressed = 3;
		public static final int CircledImageView_image_circle_percentage = 8;
		public static final int CircledImageView_image_horizontal_offcenter_percentage = 9;
		public static final int CircledImageView_image_tint = 10;
		public static final int CircledImageView_shadow_width = 7;
		public static final int[] CircularButton = new int[]{16843033, 16843173, 16843840, 16843848, 2130771988, 2130771989, 2130771990};
		public static final int CircularButton_android_color = 1;
		public static final int CircularButton_android_elevation = 2;
		public static final int CircularButton_android_src = 0;
		public static final int CircularButton_android_stateListAnimator = 3;
		public static final int CircularButton_buttonRippleColor = 5;
		public static final int CircularButton_imageScaleMode = 4;
		public static final int CircularButton_pressedButtonTranslationZ = 6;
		public static final int[] DelayedConfirmationView = new int[]{2130771991};
		public static final int DelayedConfirmationView_update_interval = 0;
		public static final int[] DotsPageIndicator = new int[]{2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003, 2130772004};
		public static final int DotsPageIndicator_dotColor = 3;
		public static final int DotsPageIndicator_dotColorSelected = 4;
		public static final int DotsPageIndicator_dotFadeInDuration = 8;
		public static final int DotsPageIndicator_dotFadeOutDelay = 6;
		public static final int DotsPageIndicator_dotFadeOutDuration = 7;
		public static final int DotsPageIndicator_dotFadeWhenIdle = 5;
		public static final int DotsPageIndicator_dotRadius = 1;
		public static final int DotsPageIndicator_dotRadiusSelected = 2;
		public static final int DotsPageIndicator_dotShadowColor = 9;
		public static final int DotsPageIndicator_dotShadowDx = 11;
		public static final int DotsPageIndicator_dotShadowDy = 12;
		public static final int DotsPageIndicator_dotShadowRadius = 10;
		public static final int DotsPageIndicator_dotSpacing = 0;
		public static final int[] ProgressSpinner = new int[]{2130772005};
		public static final int ProgressSpinner_color_sequence = 0;
		public static final int[] WatchViewStub = new int[]{2130772006, 2130772007};
		public static final int WatchViewStub_rectLayout = 0;
		public static final int WatchViewStub_roundLayout = 1;
		public static final int[] WearableFrameLayout = new int[]{16843017, 16843018, 16843264, 16843885, 2130772008, 2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772014, 2130772015};
		public static final int WearableFrameLayout_android_foreground = 0;
		public static final int WearableFrameLayout_android_foregroundGravity = 2;
		public static final int WearableFrameLayout_android_foregroundTint = 3;
		public static final int WearableFrameLayout_android_measureAllChildren = 1;
		public static final int WearableFrameLayout_layout_gravityRound = 4;
		public static final int WearableFrameLayout_layout_heightRound = 6;
		public static final int WearableFrameLayout_layout_marginBottomRound = 11;
		public static final int WearableFrameLayout_layout_marginLeftRound = 8;
		public static final int WearableFrameLayout_layout_marginRightRound = 10;
		public static final int WearableFrameLayout_layout_marginRound = 7;
		public static final int WearableFrameLayout_layout_marginTopRound = 9;
		public static final int WearableFrameLayout_layout_widthRound = 5;
		public static final int[] WearableHeaderTextView = new int[]{2130772016, 2130772017};
		public static final int WearableHeaderTextView_circular_layout_gravity = 0;
		public static final int WearableHeaderTextView_circular_text_size = 1;

		public styleable() {
		}
	}
}
