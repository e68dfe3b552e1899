package com.zallador.common;

/**
 * Each constant is the ID of a drawable resource. Load it with ContextCompat.getDrawable or pass
 * it to a setter that takes a resource ID, such as setBackgroundResource.
 */
public final class R$drawable {
    public static final int button_style = 2131230852;
    public static final int button_style_false = 2131230853;
    public static final int button_style_false_esc = 2131230854;
    public static final int progressbar_bg = 2131231195;
    public static final int progressbar_color = 2131231196;
    /**
     * Entries that start with real_ are separate resources from those with the same name minus the
     * prefix, and each has its own ID.
     */
    public static final int real_shape_dialog_button_cancel = 2131231262;
    public static final int real_shape_dialog_button_sure = 2131231263;
    public static final int real_shape_picture_grey_oval_normal = 2131231265;
    public static final int real_shape_picture_not_select = 2131231266;
    public static final int selector_picture_checkbox = 2131231269;
    public static final int selector_picture_preview = 2131231270;
    public static final int shape_button = 2131231285;
    public static final int shape_button_grey = 2131231286;
    public static final int shape_camera_button = 2131231287;
    public static final int shape_dialog_bg = 2131231288;
    public static final int shape_dialog_button_cancel = 2131231289;
    public static final int shape_dialog_button_sure = 2131231290;
    public static final int shape_dialog_cancel_bg = 2131231291;
    public static final int shape_lesson_progress_bar = 2131231295;
    public static final int shape_picture_corner = 2131231301;
    public static final int shape_picture_grey_oval_normal = 2131231302;
    public static final int shape_picture_not_select = 2131231303;
    public static final int shape_real_reward_ad_extra_bg = 2131231311;
    public static final int shape_save_bg = 2131231314;
    public static final int shape_shadow = 2131231315;
    public static final int shape_toast_bg = 2131231316;
    public static final int splash_dialog_top_bg = 2131231318;
    public static final int wait_loading = 2131231344;

    private R$drawable() {
    }
}
