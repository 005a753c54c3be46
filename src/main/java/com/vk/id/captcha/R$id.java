/*
 * Android view IDs for the web view, progress bar, error title and description, retry button and
 * two images.
 */
package com.vk.id.captcha;

public final class R$id {
    public static int antenna = 2131361936;
    public static int error_description = 2131362437;
    public static int error_title = 2131362442;
    public static int progress_bar = 2131363548;
    public static int retry_btn = 2131363579;
    public static int vkid_logo = 2131364243;
    public static int webview = 2131364249;
}
