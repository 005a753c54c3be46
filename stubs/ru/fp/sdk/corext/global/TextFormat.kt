// Stand-in for the FP SDK's value-format names (not in the tree): the formats a device parameter may be sent in
// (clear text, hashed, encrypted), one enum under the names its users give it (ParamFormat, the shrunk f).
package ru.fp.sdk.corext.global

enum class TextFormat { FORMAT_CLEAR_TEXT, FORMAT_HASHED, FORMAT_ENCRYPTED }

/** The device-info supplier's name for the formats. */
typealias ParamFormat = TextFormat
