package com.zallador.newmirror;

/**
 * Colour resource ids all share the 0x7f06 prefix, which marks the app package and the colour
 * type; only the low 16 bits differ from entry to entry.
 */
public final class R$color {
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

  public static final int purple_200 = 0x7f060314;

  public static final int purple_500 = 0x7f060315;

  public static final int purple_700 = 0x7f060316;

  public static final int teal_200 = 0x7f060323;

  public static final int teal_700 = 0x7f060324;

  public static final int white = 0x7f060332;

  /**
   * Private constructor so this holder of constants is never instantiated.
   */
  private R$color() {}
}
