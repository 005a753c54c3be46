// Stand-in for the FP SDK's shrunk capability names (not in the tree).
package ru.fp.sdk.corext.global

enum class b { CallBroadcastCapability, CallScreeningCapability }
