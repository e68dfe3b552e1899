package com.zallador.common;

/**
 * Layout resource IDs are passed to inflate or setContentView. The views that the R$id constants
 * find depend on which of these layouts is inflated.
 */
public final class R$layout {
    public static final int activity_about = 2131492892;
    public static final int activity_privacy = 2131492899;
    public static final int dialog_loading = 2131492943;
    public static final int dialog_permission = 2131492944;
    public static final int item_version_tips = 2131492969;
    public static final int layout_real_top_bar = 2131493121;
    public static final int layout_top_bar = 2131493122;
    public static final int ps_custom_bottom_nav_bar = 2131493197;
    public static final int ps_custom_camera_layout = 2131493198;
    public static final int ps_custom_complete_selected_layout = 2131493199;
    public static final int ps_custom_fragment_selector = 2131493200;
    public static final int ps_custom_title_bar = 2131493202;
    public static final int ps_item_grid_image = 2131493209;
    /**
     * The real_ layouts are separate resources from the ones without the prefix, so each has its
     * own view tree.
     */
    public static final int real_cancel_toast_layout = 2131493218;
    public static final int real_ps_custom_complete_selected_layout = 2131493219;
    public static final int real_ps_custom_fragment_preview = 2131493220;
    public static final int real_ps_custom_fragment_selector = 2131493221;
    public static final int real_ps_custom_title_bar = 2131493222;
    public static final int real_ps_item_grid_image = 2131493223;
    public static final int real_toast_layout = 2131493224;
    public static final int toast_layout = 2131493248;

    private R$layout() {
    }
}
