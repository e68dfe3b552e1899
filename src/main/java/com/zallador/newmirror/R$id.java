package com.zallador.newmirror;

/**
 * View and destination ids share the 0x7f09 prefix; the low 16 bits number entries alphabetically,
 * so 0x7f090081 sorts before 0x7f09009a.
 */
public final class R$id {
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
  private R$id() {}
}
