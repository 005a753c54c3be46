// Stands in for the shrunk library interfaces that VariantHolder's merged cases implement: a crash reporter's stack-trace trimming and a two-level keyed value lookup.
package unnamed

/** Shortens a stack trace before it is reported. */
interface StackTrimmer {
    fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement>
}

/** The last trimming step: hands the trace back as it is (no report is sent here). */
class TraceTrimmer(val kind: Int) : StackTrimmer {
    override fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> = elements
}

/** A metadata name table: a string by index, the qualified class name at an index, and whether that class is local. */
interface Key2 {
    fun getString(i: Int): String
    fun b(i: Int): String
    fun d(i: Int): Boolean
}

/** A store's write callback: done, or failed with a code and message. */
interface Writer {
    fun onSuccess()
    fun onFailure(code: Int, message: String?)
}
