package com.zallador.newmirror;

/**
 * Drawable resource ids share the 0x7f08 prefix for the app package and the drawable type; each
 * entry differs only in its low 16-bit index.
 */
public final class R$drawable {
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
  private R$drawable() {}
}
