// Stand-in for the FP SDK's shrunk data-format flags (not in the tree): the value formats under their shrunk name.
package ru.fp.sdk.corext.global

typealias f = TextFormat
