package app.spay

/** The SPay payment flow's last screen; after the result is delivered there, no close is sent. */
interface FinalScreen
