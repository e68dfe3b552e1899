package com.zallador.newmirror;

public final class R {

/**
 * Colour resource ids all share the 0x7f06 prefix, which marks the app package and the colour
 * type; only the low 16 bits differ from entry to entry.
 */
public static final class color {
  public static final int bg_color_30CB9C = 0x7f060020;

  public static final int black = 0x7f060021;

  /**
   * Names carry the colour's hex digits, with alpha first when there are eight; for example
   * 14B2BAC2 has alpha 0x14, about 8 percent opacity.
   */
  public static final int color_14B2BAC2 = 0x7f060035;

  public static final int color_212121 = 0x7f060037;

  public static final int color_48FF8260 = 0x7f06003f;

  public static final int color_69FFFFFF = 0x7f060047;

  public static final int color_80000000 = 0x7f060049;

  public static final int color_B3FFFFFF = 0x7f060053;

  public static final int color_BAFFFFFF = 0x7f060054;

  public static final int color_FBFBFB = 0x7f060065;

  public static final int color_FF1F1F1F = 0x7f060069;

  public static final int color_FF282727 = 0x7f06006c;

  public static final int color_FF2D2D2D = 0x7f06006d;

  public static final int color_FF332C2C = 0x7f06006e;

  public static final int color_FF383127 = 0x7f06006f;

  public static final int color_FF383737 = 0x7f060070;

  public static final int color_FF58CCCF = 0x7f060073;

  public static final int color_FF5BAF99 = 0x7f060074;

  public static final int color_FF64D5AD = 0x7f060077;

  public static final int color_FF6BB5DD = 0x7f06007a;

  public static final int color_FF85D8DA = 0x7f06007d;

  public static final int color_FFA2A2A2 = 0x7f060084;

  public static final int color_FFAAB0B4 = 0x7f060085;

  public static final int color_FFAB78FF = 0x7f060086;

  public static final int color_FFC9C9C9 = 0x7f060089;

  public static final int color_FFF3F3F3 = 0x7f06008c;

  public static final int color_FFFA8F8C = 0x7f06008e;

  public static final int color_FFFCFFFF = 0x7f060090;

  public static final int color_FFFF8260 = 0x7f060093;

  public static final int color_FFFF8A00 = 0x7f060095;

  public static final int color_FFFF961B = 0x7f060096;

  public static final int color_FFFFAD4A = 0x7f060098;

  public static final int color_FFFFBF73 = 0x7f06009a;

  public static final int color_FFFFC560 = 0x7f06009b;

  public static final int color_FEDB85 = 0x7f0600a0;

  public static final int purple_200 = 0x7f060314;

  public static final int purple_500 = 0x7f060315;

  public static final int purple_700 = 0x7f060316;

  public static final int teal_200 = 0x7f060323;

  public static final int teal_700 = 0x7f060324;

  public static final int white = 0x7f060332;

  /**
   * Private constructor so this holder of constants is never instantiated.
   */
  private color() {}
}

/**
 * Drawable resource ids share the 0x7f08 prefix for the app package and the drawable type; each
 * entry differs only in its low 16-bit index.
 */
public static final class drawable {
  public static final int generate_picture_loading = 0x7f0800a9;

  public static final int generate_progressbar = 0x7f0800aa;

  public static final int generate_progressbar_bg = 0x7f0800ab;

  public static final int ic_launcher_background = 0x7f0800b0;

  public static final int ic_launcher_foreground = 0x7f0800b1;

  public static final int ic_play = 0x7f0800b9;

  public static final int main_bottom = 0x7f080195;

  public static final int selector_home_tab = 0x7f080223;

  public static final int selector_mine_tab = 0x7f080224;

  public static final int shape_btn_bg = 0x7f080234;

  public static final int shape_generate_progress_bar = 0x7f08023c;

  public static final int shape_home_menu_bg = 0x7f08023d;

  public static final int shape_item_bg = 0x7f08023e;

  public static final int shape_main_nav_bg = 0x7f080240;

  public static final int shape_mask_selected = 0x7f080241;

  public static final int shape_mine_bottom_bg = 0x7f080242;

  public static final int shape_photo_filter_bgs = 0x7f080244;

  public static final int shape_result_bar = 0x7f080250;

  public static final int shape_toast_bg = 0x7f080254;

  public static final int shape_transparent80_bg = 0x7f080255;

  /**
   * Private constructor so this class is only a holder of constants.
   */
  private drawable() {}
}

/**
 * View and destination ids share the 0x7f09 prefix; the low 16 bits number entries alphabetically,
 * so 0x7f090081 sorts before 0x7f09009a.
 */
public static final class id {
  public static final int bottom_navigation_view = 0x7f090081;

  public static final int cb_agree = 0x7f09009a;

  public static final int clControl = 0x7f0900ab;

  public static final int clItem = 0x7f0900ad;

  public static final int clVideo = 0x7f0900ae;

  public static final int cl_about = 0x7f0900b0;

  public static final int cl_control = 0x7f0900b1;

  public static final int cl_individuation = 0x7f0900b2;

  public static final int cl_privacy = 0x7f0900b5;

  public static final int cl_service = 0x7f0900b7;

  public static final int fl_progressbar = 0x7f09011c;

  /**
   * homeFragment and mineFragment are ids for navigation destinations, not for views inside a
   * layout.
   */
  public static final int homeFragment = 0x7f090146;

  public static final int ivBg = 0x7f09016b;

  public static final int ivCameraBtn = 0x7f09016c;

  public static final int ivHomeFour = 0x7f090170;

  public static final int ivHomeLogo = 0x7f090171;

  public static final int ivHomeOne = 0x7f090172;

  public static final int ivHomeThree = 0x7f090173;

  public static final int ivHomeTwo = 0x7f090174;

  public static final int ivPhoto = 0x7f090178;

  public static final int ivPlay = 0x7f09017a;

  public static final int ivResultContent = 0x7f09017d;

  public static final int ivReversalBtn = 0x7f09017e;

  public static final int ivStylePhoto = 0x7f09017f;

  public static final int iv_about = 0x7f090181;

  public static final int iv_background = 0x7f090184;

  public static final int iv_individuation = 0x7f090187;

  public static final int iv_loading = 0x7f090194;

  public static final int iv_logo = 0x7f090197;

  public static final int iv_privacy = 0x7f09019c;

  public static final int iv_service = 0x7f0901a1;

  public static final int iv_top = 0x7f0901a3;

  public static final int mineFragment = 0x7f09043f;

  /**
   * nav_graph here is an id and differs from R$navigation.nav_graph, which is the navigation
   * resource itself.
   */
  public static final int nav_graph = 0x7f090463;

  public static final int nav_host_fragment = 0x7f090464;

  public static final int pb_progressbar = 0x7f090491;

  public static final int previewView = 0x7f0904a4;

  public static final int rvSelect = 0x7f0904db;

  public static final int rvTemple = 0x7f0904dd;

  public static final int splash_container = 0x7f090510;

  public static final int topTitleBar = 0x7f090569;

  public static final int tvLabel = 0x7f09058a;

  public static final int tvNext = 0x7f09058e;

  public static final int tvPhotoFilterBg = 0x7f090590;

  public static final int tvSave = 0x7f090593;

  public static final int tv_about = 0x7f09059c;

  public static final int tv_agree = 0x7f09059d;

  public static final int tv_agree_content = 0x7f09059e;

  public static final int tv_cancel = 0x7f0905a5;

  public static final int tv_content = 0x7f0905a6;

  public static final int tv_individuation = 0x7f0905b2;

  public static final int tv_privacy = 0x7f0905ca;

  public static final int tv_progress = 0x7f0905cb;

  public static final int tv_service = 0x7f0905db;

  public static final int tv_tips = 0x7f0905e5;

  public static final int vvBg = 0x7f090611;

  public static final int webview_container = 0x7f090614;

  /**
   * Private constructor so this holder of constants is never instantiated.
   */
  private id() {}
}

/**
 * Layout ids use the 0x7f0c prefix; gaps in the low indices come from layout entries not listed in
 * this class.
 */
public static final class layout {
  public static final int activity_ad = 0x7f0c001d;

  public static final int activity_camera = 0x7f0c001e;

  public static final int activity_individuation = 0x7f0c001f;

  public static final int activity_main = 0x7f0c0020;

  public static final int activity_photo_expression = 0x7f0c0022;

  public static final int activity_result = 0x7f0c0032;

  public static final int activity_splash = 0x7f0c0033;

  public static final int adapter_photo_filter = 0x7f0c0035;

  public static final int adapter_template_item = 0x7f0c0036;

  public static final int dialog_splash = 0x7f0c0052;

  public static final int fragment_change_background = 0x7f0c0053;

  public static final int fragment_home = 0x7f0c0054;

  public static final int fragment_mine = 0x7f0c0055;

  public static final int item_background_template = 0x7f0c005a;

  public static final int layout_generate_picture_waiting = 0x7f0c00ff;

  /**
   * Private constructor so this class is only a holder of constants.
   */
  private layout() {}
}

/**
 * Menu resource id under the 0x7f0e type prefix.
 */
public static final class menu {
  public static final int bottom_nav_menu = 0x7f0e0000;

  private menu() {}
}

/**
 * Mipmap ids use the 0x7f0f prefix; the gaps between indices belong to entries not listed in this
 * class.
 */
public static final class mipmap {
  public static final int dialog_splash_bg = 0x7f0f0049;

  public static final int dialog_splash_title = 0x7f0f004a;

  public static final int ic_ex_1 = 0x7f0f0062;

  public static final int ic_ex_2 = 0x7f0f0063;

  public static final int ic_ex_3 = 0x7f0f0064;

  public static final int ic_ex_4 = 0x7f0f0065;

  public static final int ic_ex_original = 0x7f0f0066;

  public static final int ic_filter_1 = 0x7f0f0067;

  public static final int ic_filter_10 = 0x7f0f0068;

  public static final int ic_filter_2 = 0x7f0f0069;

  public static final int ic_filter_3 = 0x7f0f006a;

  public static final int ic_filter_4 = 0x7f0f006b;

  public static final int ic_filter_5 = 0x7f0f006c;

  public static final int ic_filter_6 = 0x7f0f006d;

  public static final int ic_filter_7 = 0x7f0f006e;

  public static final int ic_filter_8 = 0x7f0f006f;

  public static final int ic_filter_9 = 0x7f0f0070;

  public static final int ic_filter_original = 0x7f0f0071;

  public static final int ic_generate_bg = 0x7f0f0072;

  public static final int ic_home_four = 0x7f0f0073;

  public static final int ic_home_logo = 0x7f0f0074;

  public static final int ic_home_one = 0x7f0f0075;

  public static final int ic_home_three = 0x7f0f0076;

  public static final int ic_home_two = 0x7f0f0077;

  public static final int ic_launcher = 0x7f0f0078;

  public static final int ic_launcher_round = 0x7f0f0079;

  public static final int ic_logo = 0x7f0f007d;

  public static final int ic_mine_top = 0x7f0f007e;

  public static final int ic_title_hello = 0x7f0f00ae;

  public static final int icon_pass_camera = 0x7f0f00b6;

  public static final int mine_about = 0x7f0f00bd;

  public static final int mine_button_close = 0x7f0f00bf;

  public static final int mine_button_open = 0x7f0f00c0;

  /**
   * Also decoded as the fallback video poster in RobustWebChromeClient, which uses its own
   * R$mipmap.
   */
  public static final int mine_logo = 0x7f0f00c1;

  public static final int mine_privacy = 0x7f0f00c2;

  public static final int mine_right_arrow = 0x7f0f00c3;

  public static final int mine_service = 0x7f0f00c4;

  public static final int mine_setting = 0x7f0f00c5;

  public static final int splash_bg = 0x7f0f00d1;

  public static final int splash_logo = 0x7f0f00d3;

  public static final int splash_start = 0x7f0f00d5;

  public static final int tab_home_select = 0x7f0f00d8;

  public static final int tab_home_un_select = 0x7f0f00d9;

  public static final int tab_me_select = 0x7f0f00da;

  public static final int tab_me_unselect = 0x7f0f00db;

  /**
   * Private constructor so this holder of constants is never instantiated.
   */
  private mipmap() {}
}

/**
 * Navigation graph resource id under the 0x7f10 type prefix.
 */
public static final class navigation {
  public static final int nav_graph = 0x7f100000;

  private navigation() {}
}

/**
 * String ids use the 0x7f13 prefix and are ordered by name within that type.
 */
public static final class string {
  public static final int app_name = 0x7f13001f;

  public static final int fragment_min_privacy = 0x7f130050;

  public static final int fragment_min_service = 0x7f130051;

  public static final int generating_loading_text = 0x7f130055;

  public static final int home = 0x7f130057;

  public static final int individuation_title = 0x7f13005c;

  public static final int label_morning = 0x7f130084;

  public static final int label_night = 0x7f130085;

  public static final int mine = 0x7f1300a8;

  public static final int mine_click_login = 0x7f1300aa;

  public static final int mine_individuation = 0x7f1300ab;

  public static final int mine_un_login = 0x7f1300ae;

  public static final int new_splash_activity_first = 0x7f1300f3;

  public static final int sky_temple_title = 0x7f130173;

  public static final int splash_dialog_agree = 0x7f130175;

  public static final int splash_dialog_agree_done = 0x7f130176;

  public static final int splash_dialog_cancel = 0x7f130177;

  public static final int splash_dialog_hello = 0x7f130178;

  public static final int splash_dialog_hello_content = 0x7f130179;

  public static final int splash_dialog_hello_tips = 0x7f13017a;

  public static final int splash_dialog_loading = 0x7f13017b;

  /**
   * Private constructor so this class is only a holder of constants.
   */
  private string() {}
}

/**
 * Style ids use the 0x7f14 prefix, with names using underscores where the style name has dots.
 */
public static final class style {
  public static final int FullTheme = 0x7f140124;

  public static final int NotTitleTheme = 0x7f140138;

  public static final int SplashTheme = 0x7f140192;

  public static final int Theme_Xianlu = 0x7f14026d;

  public static final int Theme_Xiaomaer = 0x7f14026e;

  private style() {}
}

/**
 * XML resource ids under the 0x7f16 type prefix.
 */
public static final class xml {
  public static final int backup_rules = 0x7f160000;

  public static final int data_extraction_rules = 0x7f160008;

  public static final int file_path = 0x7f160009;

  public static final int network_config = 0x7f16000d;

  private xml() {}
}

    private R() {
    }
}
