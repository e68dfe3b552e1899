package com.zallador.common;

/**
 * Names like color_80000000 hold a hex color in the name, read as AARRGGBB when eight digits are
 * given or RRGGBB when six. The int value is only the ID of that color resource and never the
 * color itself.
 */
public final class R$color {
    /**
     * Code that needs the ARGB value must resolve this ID through the resources, for example with
     * ContextCompat.getColor. Passing the ID straight to a paint or setColor call would draw an
     * unrelated color.
     */
    public static final int black = 2131099681;
    public static final int color_0F84B76E = 2131099700;
    public static final int color_14B2BAC2 = 2131099701;
    public static final int color_212121 = 2131099703;
    public static final int color_26FFFFFF = 2131099704;
    public static final int color_2B431B = 2131099705;
    public static final int color_2D2D2D = 2131099706;
    public static final int color_3F3F3F = 2131099707;
    public static final int color_401F1F1F = 2131099708;
    public static final int color_40FFFFFF = 2131099709;
    public static final int color_414141 = 2131099710;
    public static final int color_53575E = 2131099713;
    public static final int color_59000000 = 2131099715;
    public static final int color_5D3417 = 2131099716;
    public static final int color_66FFFFFF = 2131099718;
    public static final int color_69FFFFFF = 2131099719;
    public static final int color_80000000 = 2131099721;
    public static final int color_8084B76E = 2131099722;
    public static final int color_80FFABAB = 2131099723;
    public static final int color_80FFFFFF = 2131099724;
    public static final int color_84B76E = 2131099725;
    public static final int color_8BBF74 = 2131099726;
    public static final int color_9B9B9B = 2131099727;
    public static final int color_A8E090 = 2131099729;
    public static final int color_BAFFFFFF = 2131099732;
    public static final int color_BFFFFFFF = 2131099733;
    public static final int color_C6F0B4 = 2131099735;
    public static final int color_C8F2B7 = 2131099736;
    public static final int color_D5D5D5 = 2131099738;
    public static final int color_E1F4DA = 2131099741;
    public static final int color_E9C2A5 = 2131099742;
    public static final int color_ECFFE3 = 2131099743;
    public static final int color_F0DDC3 = 2131099746;
    public static final int color_F5F5F5 = 2131099747;
    public static final int color_F9FCF9 = 2131099748;
    public static final int color_FBFBFB = 2131099749;
    public static final int color_FBFFF9 = 2131099750;
    /**
     * color_FF000000 and black are separate resources with separate IDs, even if both resolve to
     * the same color.
     */
    public static final int color_FF000000 = 2131099751;
    public static final int color_FF1E1E1E = 2131099752;
    public static final int color_FF1F1F1F = 2131099753;
    public static final int color_FF212121 = 2131099754;
    public static final int color_FF222222 = 2131099755;
    public static final int color_FF282727 = 2131099756;
    public static final int color_FF2D2D2D = 2131099757;
    public static final int color_FF383737 = 2131099760;
    public static final int color_FF3F3F3F = 2131099761;
    public static final int color_FF55C0BA = 2131099762;
    public static final int color_FF5BAF99 = 2131099764;
    public static final int color_FF62B8E8 = 2131099765;
    public static final int color_FF63B9E8 = 2131099766;
    public static final int color_FF66CBC5 = 2131099768;
    public static final int color_FF6A6A6A = 2131099769;
    public static final int color_FF6BB5DD = 2131099770;
    public static final int color_FF707070 = 2131099771;
    public static final int color_FF7F8993 = 2131099772;
    public static final int color_FF8ED3F9 = 2131099775;
    public static final int color_FF8ED4F9 = 2131099776;
    public static final int color_FF8FE2DD = 2131099777;
    public static final int color_FF90430E = 2131099778;
    public static final int color_FF98DBD7 = 2131099779;
    public static final int color_FFA2A2A2 = 2131099780;
    public static final int color_FFAAB0B4 = 2131099781;
    public static final int color_FFABABAB = 2131099783;
    public static final int color_FFBADCA7 = 2131099784;
    public static final int color_FFC9C9C9 = 2131099785;
    public static final int color_FFD9D9D9 = 2131099786;
    public static final int color_FFF3F3F3 = 2131099788;
    public static final int color_FFF9FCF9 = 2131099789;
    public static final int color_FFFA8F8C = 2131099790;
    public static final int color_FFFCFFFD = 2131099791;
    public static final int color_FFFCFFFF = 2131099792;
    public static final int color_FFFF196E = 2131099793;
    public static final int color_FFFF759F = 2131099794;
    public static final int color_FFFF8260 = 2131099795;
    public static final int color_FFFF891F = 2131099796;
    public static final int color_FFFFAD4A = 2131099800;
    public static final int color_FFFFAF67 = 2131099801;
    public static final int color_FFFFE0B0 = 2131099804;
    public static final int color_FFFFE1D9 = 2131099805;
    public static final int green = 2131099855;
    public static final int purple_200 = 2131100436;
    public static final int purple_500 = 2131100437;
    public static final int purple_700 = 2131100438;
    public static final int teal_200 = 2131100451;
    public static final int teal_700 = 2131100452;
    public static final int transparent = 2131100455;
    public static final int white = 2131100466;

    private R$color() {
    }
}
