package ru.fp.sdk.corext

// Names of the FP SDK's internals, written from their callers.

/**
 * What holds a flag that UiStateCollector's kind 24 sets (a state flow of Boolean, set by compare-and-set) and
 * the function it tells each change of the flag to. Its callers cast both, so they stay untyped here.
 */
interface FlagHolder {
    val flag: Any?
    val dispatcher: Any?
}
