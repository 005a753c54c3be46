/*
 * Android style resource ID for the captcha theme.
 */
package com.vk.id.captcha;

public final class R$style {
    public static int VKCaptchaTheme = 2132084225;
}
