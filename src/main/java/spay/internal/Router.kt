package spay.internal

/** The SPay SDK's screen router as the view models are built with it. */
interface Router
