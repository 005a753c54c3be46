package unnamed;

/** A button of the profile screen whose click is tracked; its name in lower case is the "bt" param. The social networks are
 *  the account screen's link rows (AccountScreenAction's social clicks, TrackingEvent's "profile click bt social"). */
public enum ButtonType {
    FEEDBACK, TELEGRAM, VK, TIKTOK, OK, YOUTUBE
}
