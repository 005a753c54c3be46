package unnamed

/** The sign-in/sign-out guard that the VK ID logout work holds while it runs, under the name its continuation gives it. */
typealias LogoutSession = GuardToken
