package com.zallador.common;

/**
 * Each constant is a resource ID the build tool assigns, so code must refer to it by name and
 * never copy the number, which can differ from one build to the next.
 */
public final class R$anim {
    public static final int ainm_bottom_in = 2130771980;
    public static final int ainm_bottom_out = 2130771981;
    public static final int loading_ainm = 2130772034;

    private R$anim() {
    }
}
