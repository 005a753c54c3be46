// Stand-in for the FP SDK's value-sink interface (not in the tree) that ClearTextSender implements: no member of it is called.
package ru.fp.sdk.corext.global

interface ValueSink
