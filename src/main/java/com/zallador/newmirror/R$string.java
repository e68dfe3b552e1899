package com.zallador.newmirror;

/**
 * String ids use the 0x7f13 prefix and are ordered by name within that type.
 */
public final class R$string {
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
  private R$string() {}
}
