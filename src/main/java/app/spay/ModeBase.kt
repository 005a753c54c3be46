package app.spay

/** The parent of the SPay Mode instances (FIRST, SECOND, THIRD), which differ only by identity. */
abstract class ModeBase
