package com.zallador.newmirror;

/**
 * Menu resource id under the 0x7f0e type prefix.
 */
public final class R$menu {
  public static final int bottom_nav_menu = 0x7f0e0000;

  private R$menu() {}
}
