/*
 * Integer view ids grouped in one holder class. ScrewActivity passes btn_back, my_iv and tv_ok to
 * findViewById to locate the back button, the image view and the confirm control. Each value has
 * to equal the id that the inflated layout assigns to that view, or the lookup finds nothing.
 */
package com.zalvezo.photoview;

public final class ResourceIds {
    /**
     * Each of these is a compile-time constant, so the compiler copies its value into every class
     * that reads it. Changing one means recompiling those readers too.
     */
    public static final int action_bar		= 2131558451;
    public static final int action_bar_activity_content = 2131558400;
    public static final int action_bar_container	= 2131558450;
    public static final int action_bar_root		= 2131558446;
    public static final int action_bar_spinner	= 2131558401;
    public static final int action_bar_subtitle	= 2131558433;
    public static final int action_bar_title	= 2131558432;
    public static final int action_context_bar	= 2131558452;
    public static final int action_menu_divider	= 2131558402;
    public static final int action_menu_presenter	= 2131558403;
    public static final int action_mode_bar		= 2131558448;
    public static final int action_mode_bar_stub	= 2131558447;
    public static final int action_mode_close_button	= 2131558434;
    public static final int activity_chooser_view_content	= 2131558435;
    public static final int always			= 2131558422;
    public static final int beginning		= 2131558419;
    public static final int bottom			= 2131558430;
    public static final int checkbox		= 2131558443;
    public static final int collapseActionView	= 2131558423;
    public static final int decor_content_parent	= 2131558449;
    public static final int default_activity_button	= 2131558438;
    public static final int dialog			= 2131558427;
    public static final int disableHome		= 2131558412;
    public static final int dropdown		= 2131558428;
    public static final int edit_query		= 2131558453;
    public static final int end			= 2131558420;
    public static final int expand_activities_button	= 2131558436;
    public static final int expanded_menu		= 2131558442;
    public static final int home			= 2131558404;
    public static final int homeAsUp		= 2131558413;
    public static final int icon			= 2131558440;
    public static final int ifRoom			= 2131558424;
    public static final int image			= 2131558437;
    public static final int listMode		= 2131558409;
    public static final int list_item		= 2131558439;
    public static final int middle			= 2131558421;
    public static final int never			= 2131558425;
    public static final int none			= 2131558414;
    public static final int normal			= 2131558410;
    public static final int progress_circular	= 2131558405;
    public static final int progress_horizontal	= 2131558406;
    public static final int radio			= 2131558445;
    public static final int search_badge		= 2131558455;
    public static final int search_bar		= 2131558454;
    public static final int search_button		= 2131558456;
    public static final int search_close_btn	= 2131558461;
    public static final int search_edit_frame	= 2131558457;
    public static final int search_go_btn		= 2131558463;
    public static final int search_mag_icon		= 2131558458;
    public static final int search_plate		= 2131558459;
    public static final int search_src_text		= 2131558460;
    public static final int search_voice_btn	= 2131558464;
    public static final int shortcut		= 2131558444;
    public static final int showCustom		= 2131558415;
    public static final int showHome		= 2131558416;
    public static final int showTitle		= 2131558417;
    public static final int split_action_bar	= 2131558407;
    public static final int submit_area		= 2131558462;
    public static final int tabMode			= 2131558411;
    public static final int title			= 2131558441;
    public static final int top			= 2131558431;
    public static final int up			= 2131558408;
    public static final int useLogo			= 2131558418;
    public static final int withText		= 2131558426;
    public static final int wrap_content		= 2131558429;
    /**
     * Declared blank and assigned in the static block, so these three are not compile-time
     * constants. Readers load them at run time, and they cannot serve as switch case labels.
     */
    public static final int btn_back;
    public static final int my_iv;
    public static final int tv_ok;

    static {
        // If a value matches no view in the loaded layout, findViewById returns null, and
        // ScrewActivity's next call on that result throws.
        btn_back = 2131558510;
        my_iv = 2131558512;
        tv_ok = 2131558511;
    }

}
