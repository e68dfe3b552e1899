package com.zallador.newmirror;

/**
 * Navigation graph resource id under the 0x7f10 type prefix.
 */
public final class R$navigation {
  public static final int nav_graph = 0x7f100000;

  private R$navigation() {}
}
