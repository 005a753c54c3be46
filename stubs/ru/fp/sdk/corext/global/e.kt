// Stand-in for the FP SDK's shrunk instance state (not in the tree): the SDK never runs here.
package ru.fp.sdk.corext.global

/** The FP SDK instance's state. */
enum class e { ACTIVE, STOPPED }
