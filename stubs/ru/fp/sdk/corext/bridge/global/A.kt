// Stand-in for the FP SDK's bridge (not in the tree): the device checks it asks of the app.
package ru.fp.sdk.corext.bridge.global

class A {
    interface BW {
        fun a1(): Boolean
        fun a2(): String
        fun a3(): String
        fun a4(): Boolean
    }
}
