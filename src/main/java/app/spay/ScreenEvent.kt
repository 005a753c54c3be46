package app.spay

/** An event a SPay screen hands its handler (the parent of OtpReview). */
abstract class ScreenEvent
