/*
 * Holds Android resource identifiers for the fade-in and fade-out animations.
 */
package com.vk.id.captcha;

public final class R$anim {

    public static int fade_in = 2130771999;

    public static int fade_out = 2130772001;
}
