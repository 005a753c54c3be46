package app.spay

/** A state of the SPay BNPL (pay in parts) screen (the parent of ErrorWithBnplEnabled). */
abstract class BnplState
