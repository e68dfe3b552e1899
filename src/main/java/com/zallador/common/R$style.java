package com.zallador.common;

/**
 * Style and theme IDs are used in setTheme, in dialog constructors or in XML.
 */
public final class R$style {
    public static final int FullTheme = 2132017444;
    public static final int NotTitleTheme = 2132017464;
    public static final int Theme_Xiaomaer = 2132017774;
    public static final int buttonStyle_common = 2132018250;
    public static final int buttonStyle_common_esc = 2132018251;
    /**
     * This style is used for the loading dialog.
     */
    public static final int loading_dialog_style = 2132018261;
    public static final int textStyle_16_black = 2132018268;
    public static final int textStyle_16_white = 2132018271;
    public static final int textStyle_18_black = 2132018272;
    public static final int textStyle_20_black = 2132018273;

    private R$style() {
    }
}
