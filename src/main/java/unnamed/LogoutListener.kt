package unnamed

/** The sign-in/sign-out guard that the VK ID logout step releases once logout answers, under the name that step gives it. */
typealias LogoutListener = GuardToken
