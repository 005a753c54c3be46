/*
 * Android color resource IDs for accent, modal and tint backgrounds and for contrast, primary and
 * subhead text.
 */
package com.vk.id.captcha;

public final class R$color {
    public static int vk_background_accent = 2131101094;
    public static int vk_background_modal = 2131101095;
    public static int vk_background_tint = 2131101096;
    public static int vk_text_contrast = 2131101097;
    public static int vk_text_primary = 2131101098;
    public static int vk_text_subhead = 2131101099;
}
