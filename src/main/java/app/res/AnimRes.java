/*
 * Holds animation resource identifiers as int constants, one per named animation, for code that
 * passes an animation id to platform or library calls. The class is only a static holder: nothing
 * is computed, no state changes, and no call order matters. Each value is a compile-time constant,
 * so the Java compiler copies it into every class that reads it, and a changed value reaches those
 * classes only after they are recompiled as well.
 */
package app.res;

/**
 * Final, with only a private constructor, so it can be neither subclassed nor instantiated; the
 * constants are reached through the class name alone, as in AnimRes.fade_in.
 */
public final class AnimRes {
    /**
     * Renaming a constant breaks every reference to it at compile time. Changing its value
     * compiles cleanly everywhere and goes unnoticed, so the values need the most care when
     * editing.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    public static final int anim_hold = 2130771980;
    /**
     * The values are not contiguous: some integers between neighbours are skipped, as between
     * anim_hold and this entry. Code must therefore never derive one id from another by adding an
     * offset.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771983;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771984;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771985;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771986;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771987;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771988;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771989;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771990;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771991;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771992;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771993;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771994;
    public static final int design_bottom_sheet_slide_in = 2130771995;
    public static final int design_bottom_sheet_slide_out = 2130771996;
    public static final int design_snackbar_in = 2130771997;
    public static final int design_snackbar_out = 2130771998;
    public static final int fade_in = 2130771999;
    public static final int fade_out = 2130772000;
    public static final int fragment_close_enter = 2130772001;
    public static final int fragment_close_exit = 2130772002;
    public static final int fragment_fade_enter = 2130772003;
    public static final int fragment_fade_exit = 2130772004;
    public static final int fragment_fast_out_extra_slow_in = 2130772005;
    public static final int fragment_open_enter = 2130772006;
    public static final int fragment_open_exit = 2130772007;
    public static final int hide_to_bottom = 2130772008;
    public static final int nav_default_enter_anim = 2130772009;
    public static final int nav_default_exit_anim = 2130772010;
    public static final int nav_default_pop_enter_anim = 2130772011;
    public static final int nav_default_pop_exit_anim = 2130772012;
    public static final int picture_anim_album_dismiss = 2130772013;
    public static final int picture_anim_album_show = 2130772014;
    public static final int picture_anim_anticipate_interpolator = 2130772015;
    public static final int picture_anim_down_out = 2130772016;
    public static final int picture_anim_enter = 2130772017;
    public static final int picture_anim_exit = 2130772018;
    public static final int picture_anim_fade_in = 2130772019;
    public static final int picture_anim_fade_out = 2130772020;
    public static final int picture_anim_modal_in = 2130772021;
    public static final int picture_anim_modal_out = 2130772022;
    public static final int picture_anim_overshoot_interpolator = 2130772023;
    public static final int picture_anim_up_in = 2130772024;
    /**
     * A larger gap is skipped before this entry too, so position in this list says nothing about a
     * value.
     */
    public static final int pop_win_content_fade_in = 2130772035;
    public static final int pop_win_content_fade_out = 2130772036;
    public static final int shake = 2130772037;
    public static final int shake_cycle_3 = 2130772038;
    public static final int show_from_bottom = 2130772039;
    public static final int slide_in_from_bottom = 2130772040;
    public static final int slide_out_to_bottom = 2130772045;
    public static final int top_in = 2130772046;
    public static final int top_out = 2130772047;
    public static final int ucrop_anim_fade_in = 2130772048;
    public static final int ucrop_close = 2130772049;
    public static final int ucrop_item_animation_fall_down = 2130772050;
    public static final int ucrop_layout_animation_fall_down = 2130772051;
    public static final int ucrop_loader_circle_path = 2130772052;
    public static final int ucrop_loader_circle_scale = 2130772053;

    /**
     * Never called, so no instance exists and the class carries no instance state.
     */
    private AnimRes() {
    }
}
