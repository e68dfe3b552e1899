package com.zallador.common;

/**
 * String IDs are resolved with getString. Passing one to a setText overload that takes a
 * CharSequence would show the number instead of the text.
 */
public final class R$string {
    public static final int activity_about = 2131951644;
    public static final int camera_change_sky_now = 2131951664;
    public static final int camera_shoot = 2131951665;
    public static final int custom_album = 2131951673;
    public static final int custom_camera = 2131951674;
    public static final int dialog_agree = 2131951677;
    public static final int dialog_refuse = 2131951681;
    public static final int fragment_min_about = 2131951695;
    public static final int loading_text = 2131951750;
    public static final int permission_camera = 2131951869;
    public static final int permission_camera_self = 2131951870;
    public static final int permission_imei = 2131951871;
    public static final int permission_imei_self = 2131951872;
    public static final int permission_store = 2131951873;
    public static final int permission_store_camera = 2131951874;
    public static final int permission_store_camera_self = 2131951875;
    public static final int permission_store_self = 2131951876;
    public static final int picture_all = 2131951884;
    public static final int picture_done = 2131951885;
    public static final int picture_get = 2131951886;
    public static final int picture_sure = 2131951891;
    public static final int private_is_open_ad = 2131951892;
    public static final int request_permission = 2131951975;

    private R$string() {
    }
}
