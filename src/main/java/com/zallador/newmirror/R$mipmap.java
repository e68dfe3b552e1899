package com.zallador.newmirror;

/**
 * Mipmap ids use the 0x7f0f prefix; the gaps between indices belong to entries not listed in this
 * class.
 */
public final class R$mipmap {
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
  private R$mipmap() {}
}
