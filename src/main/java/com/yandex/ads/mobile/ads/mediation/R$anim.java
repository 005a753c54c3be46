/*
 * Holds integer identifiers for animation resources, one public static field per animation name,
 * which other code reads to refer to an animation by number. There are no methods or shared logic,
 * and each field is only a named value.
 */
package com.yandex.ads.mobile.ads.mediation;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * default one, though every field is static and needs no instance.
 */
public final class R$anim {
  /**
   * The fields are not final, so they are not compile-time constants. Reads are not inlined into
   * callers, the values cannot serve as switch case labels, and any code may reassign them at run
   * time.
   */
  public static int abc_fade_in = 0x7f010000;

  public static int abc_fade_out = 0x7f010001;

  public static int abc_grow_fade_in_from_bottom = 0x7f010002;

  public static int abc_popup_enter = 0x7f010003;

  public static int abc_popup_exit = 0x7f010004;

  public static int abc_shrink_fade_out_from_bottom = 0x7f010005;

  public static int abc_slide_in_bottom = 0x7f010006;

  public static int abc_slide_in_top = 0x7f010007;

  public static int abc_slide_out_bottom = 0x7f010008;

  public static int abc_slide_out_top = 0x7f010009;

  public static int abc_tooltip_enter = 0x7f01000a;

  public static int abc_tooltip_exit = 0x7f01000b;

  public static int applovin_slide_down_animation = 0x7f01000c;

  public static int applovin_slide_up_animation = 0x7f01000d;

  public static int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01000e;

  public static int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f01000f;

  public static int btn_checkbox_to_checked_icon_null_animation = 0x7f010010;

  public static int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010011;

  public static int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010012;

  public static int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010013;

  public static int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010014;

  public static int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010015;

  public static int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010016;

  public static int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010017;

  public static int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010018;

  public static int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010019;

  /**
   * Values rise in declaration order but are not contiguous. This one skips several values after
   * the previous field, so code must not derive an identifier by adding an offset to another.
   */
  public static int fragment_fast_out_extra_slow_in = 0x7f010022;

  public static int mbridge_reward_activity_open = 0x7f01002f;

  public static int mbridge_reward_activity_stay = 0x7f010030;

  public static int monetization_ads_internal_bottom_adtune_dialog_animation_in = 0x7f010031;

  public static int monetization_ads_internal_bottom_adtune_dialog_animation_out = 0x7f010032;

  public static int store_promo_appear_anim = 0x7f010041;

  public static int store_promo_disappear_anim = 0x7f010042;

  public static int tt_dislike_animation_dismiss = 0x7f010043;

  public static int tt_dislike_animation_show = 0x7f010044;

  public static int tt_fade_out = 0x7f010045;

  public static int tt_loading_two_icon_scale = 0x7f010046;

  public static int tt_text_animation_x_in = 0x7f010047;

  public static int tt_text_animation_y_in = 0x7f010048;

  public static int tt_text_animation_y_out = 0x7f010049;

  /**
   * Every value in the class is distinct, so a given number matches at most one field here.
   */
  public static int zmaticoo_slide_in_left = 0x7f01004a;

  public static int zmaticoo_slide_out_right = 0x7f01004b;
}
