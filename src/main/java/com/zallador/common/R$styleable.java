package com.zallador.common;

/**
 * Each array lists attribute IDs in the order that obtainStyledAttributes returns them. The
 * constant that follows each array is an index into the TypedArray it produces, so
 * GradientTextView_gradient_text = 3 reads attribute 2130969120.
 */
public final class R$styleable {
    public static final int[] GradientTextView = {2130969117, 2130969118, 2130969119, 2130969120};
    public static final int GradientTextView_gradient_bold = 0;
    public static final int GradientTextView_gradient_end_color = 1;
    public static final int GradientTextView_gradient_start_color = 2;
    public static final int GradientTextView_gradient_text = 3;
    /**
     * This array holds 12 entries, with indices 0 to 11. If an entry is added, removed or
     * reordered, every index below must change with it, or reads will return the wrong attribute.
     */
    public static final int[] NiceImageView = {2130968704, 2130968705, 2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130969170, 2130969171, 2130969177, 2130969178, 2130969449};
    public static final int NiceImageView_border_color = 0;
    public static final int NiceImageView_border_width = 1;
    public static final int NiceImageView_corner_bottom_left_radius = 2;
    public static final int NiceImageView_corner_bottom_right_radius = 3;
    public static final int NiceImageView_corner_radius = 4;
    public static final int NiceImageView_corner_top_left_radius = 5;
    public static final int NiceImageView_corner_top_right_radius = 6;
    public static final int NiceImageView_inner_border_color = 7;
    public static final int NiceImageView_inner_border_width = 8;
    public static final int NiceImageView_is_circle = 9;
    public static final int NiceImageView_is_cover_src = 10;
    public static final int NiceImageView_mask_color = 11;

    private R$styleable() {
    }
}
