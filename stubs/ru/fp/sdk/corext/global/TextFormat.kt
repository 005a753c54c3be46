// Stand-in for the FP SDK's value-format names (not in the tree).
package ru.fp.sdk.corext.global

enum class TextFormat { FORMAT_CLEAR_TEXT }
