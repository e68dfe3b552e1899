package com.zallador.newmirror;

/**
 * Style ids use the 0x7f14 prefix, with names using underscores where the style name has dots.
 */
public final class R$style {
  public static final int FullTheme = 0x7f140124;

  public static final int NotTitleTheme = 0x7f140138;

  public static final int SplashTheme = 0x7f140192;

  public static final int Theme_Xianlu = 0x7f14026d;

  public static final int Theme_Xiaomaer = 0x7f14026e;

  private R$style() {}
}
