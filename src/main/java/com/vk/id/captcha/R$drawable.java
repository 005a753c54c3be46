/*
 * Android drawable resource IDs for the captcha dialog background and its inset, the progress bar,
 * the button background and images.
 */
package com.vk.id.captcha;

public final class R$drawable {
    public static int antenna = 2131230877;
    public static int logo_vkid = 2131231763;
    public static int vk_button_bg = 2131232409;
    public static int vk_captcha_dialog_bg = 2131232410;
    public static int vk_captcha_dialog_bg_inset = 2131232411;
    public static int vk_captcha_progress_bar = 2131232412;
}
