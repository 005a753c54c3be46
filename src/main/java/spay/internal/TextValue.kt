package spay.internal

/** A text a SPay screen shows (the parent of NamedString). */
abstract class TextValue
