package ru.fp.sdk.corext

// The FP SDK's small value interfaces, written from the classes that implement them.

/** A key of two longs (LongPairKey): its two parts. */
interface LongPair {
    fun first(): Long
    fun second(): Long
}

/** What gives a timestamp in milliseconds (TimestampUuidSource: the time its class was loaded). */
interface TimestampSource {
    fun timestamp(): Long
}

/** A token's face (TokenValue, compared by its string); its callers read nothing more through it. */
interface TokenSource

/** A key's face (UniqueKey, compared by its string); its callers read nothing more through it. */
interface Key
