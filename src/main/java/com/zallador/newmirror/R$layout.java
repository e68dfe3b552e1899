package com.zallador.newmirror;

/**
 * Layout ids use the 0x7f0c prefix; gaps in the low indices come from layout entries not listed in
 * this class.
 */
public final class R$layout {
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
  private R$layout() {}
}
