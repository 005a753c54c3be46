package unnamed

import androidx.work.Data

/** Builds a work's input data from key-value pairs (the Int argument is ignored). */
class WorkDataBuilder(@Suppress("UNUSED_PARAMETER") variant: Int) {
    private val builder = Data.Builder()

    /** Adds [value] under [key]; a value of a type that Data cannot hold throws. */
    fun put(key: String, value: Any?): WorkDataBuilder {
        builder.put(key, value)
        return this
    }

    fun build(): Data = builder.build()
}
