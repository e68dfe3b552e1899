package com.zallador.common;

/**
 * These view IDs are matched against android:id values in the layout files. Calling findViewById
 * with an ID that the inflated layout lacks returns null.
 */
public final class R$id {
    public static final int bottom_nar_bar = 2131296384;
    public static final int btnCheck = 2131296390;
    public static final int cb_original = 2131296411;
    public static final int gp_true_loading = 2131296566;
    public static final int ivEditor = 2131296621;
    public static final int ivFunLoading = 2131296623;
    public static final int ivPicture = 2131296633;
    public static final int ivTitle = 2131296640;
    public static final int iv_back = 2131296643;
    public static final int iv_loading_in = 2131296661;
    public static final int iv_loading_out = 2131296662;
    public static final int iv_logo = 2131296663;
    public static final int iv_warn = 2131296680;
    public static final int layout_container = 2131297278;
    public static final int llAdSwitch = 2131297290;
    public static final int ll_root = 2131297300;
    public static final int llyt_go_camera = 2131297305;
    public static final int magical = 2131297315;
    public static final int ps_complete_select = 2131297453;
    public static final int ps_iv_arrow = 2131297454;
    public static final int ps_iv_delete = 2131297455;
    public static final int ps_iv_left_back = 2131297456;
    public static final int ps_ll_complete_select = 2131297457;
    public static final int ps_rl_album_bg = 2131297458;
    public static final int ps_rl_album_click = 2131297459;
    public static final int ps_tv_cancel = 2131297460;
    public static final int ps_tv_complete = 2131297461;
    public static final int ps_tv_editor = 2131297462;
    public static final int ps_tv_preview = 2131297464;
    public static final int ps_tv_select_num = 2131297465;
    public static final int ps_tv_selected = 2131297466;
    public static final int ps_tv_selected_word = 2131297467;
    public static final int ps_tv_title = 2131297468;
    public static final int recycler = 2131297478;
    public static final int rl_title_bar = 2131297486;
    public static final int select_click_area = 2131297528;
    public static final int status_bar = 2131297582;
    /**
     * These two IDs are looked up from code rather than declared only in layout XML, so renaming
     * either one breaks every lookup that uses it.
     */
    public static final int statusbarutil_fake_status_bar_view = 2131297583;
    public static final int statusbarutil_translucent_view = 2131297584;
    public static final int title_bar = 2131297634;
    public static final int title_bar_line = 2131297635;
    public static final int topTitleBar = 2131297641;
    public static final int top_status_bar = 2131297643;
    public static final int tvCheck = 2131297671;
    public static final int tvMes = 2131297676;
    public static final int tvState = 2131297685;
    public static final int tv_agree = 2131297693;
    public static final int tv_cancel = 2131297701;
    public static final int tv_content = 2131297702;
    public static final int tv_current_data_time = 2131297703;
    public static final int tv_data_empty = 2131297705;
    public static final int tv_loading = 2131297720;
    public static final int tv_loading_false = 2131297721;
    public static final int tv_media_tag = 2131297722;
    public static final int tv_save = 2131297753;
    public static final int tv_share = 2131297756;
    public static final int tv_title = 2131297766;
    public static final int view_line = 2131297793;

    private R$id() {
    }
}
