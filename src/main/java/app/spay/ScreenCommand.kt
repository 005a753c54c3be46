package app.spay

/** A command the SPay view model hands its screen (the parent of ShowLoading). */
abstract class ScreenCommand
