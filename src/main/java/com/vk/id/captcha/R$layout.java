/*
 * Android layout resource IDs for the captcha activity and a no-internet fragment.
 */
package com.vk.id.captcha;

public final class R$layout {
    public static int vk_captcha_no_internet_fragment = 2131559052;
    public static int vkcaptcha_activity = 2131559053;
}
