/*
 * Android string resource IDs for a loading error, its description and a retry label.
 */
package com.vk.id.captcha;

public final class R$string {
    public static int vk_loading_error = 2132018943;
    public static int vk_loading_error_description = 2132018944;
    public static int vk_retry = 2132018945;
}
