// Stand-in for the FP SDK's shrunk data-format flags (not in the tree).
package ru.fp.sdk.corext.global

enum class f { FORMAT_ENCRYPTED }
