/*
 * Collects key/value pairs into an insertion-ordered map and wraps that map in a PropertyBundle,
 * registering it with BundleRegistry when built. Each put checks the value's exact runtime class.
 * Null, Boolean, Byte, Int, Long, Float, Double, String and boxed arrays of these are stored as
 * they are, and primitive arrays are first turned into boxed arrays. Any other type goes to
 * PageOrientation.failWith and is not stored. putAll sends every entry through put, so the same
 * rules apply to it.
 */
package unnamed

import kotlin.reflect.KClass

class DataBuilder(mode: Int) {
        /**
         * Both branches create the same empty map. Being a LinkedHashMap, it keeps keys in the
         * order they were first added, and putting an existing key again replaces its value
         * without moving it.
         */
        val values: LinkedHashMap<String, Any?> = when (mode) {
            1 -> LinkedHashMap<String, Any?>()
            else -> LinkedHashMap<String, Any?>()
        }

        fun build(): PropertyBundle {
            val bundle = PropertyBundle(values)
            // Every call creates and registers a separate bundle over the current values map.
            BundleRegistry.register(bundle)
            return bundle
        }

        fun put(key: String, value: Any?) {
            var value = value
            value = if (value == null) {
                value
            } else {
                val valueType: KClass<*> = value::class
                // The check compares exact classes, so any other class takes this branch. For
                // example, a Short is not a primitive array, so it ends at failWith and nothing is
                // stored.
                if (valueType != Boolean::class
                    && valueType != Byte::class
                    && valueType != Int::class
                    && valueType != Long::class
                    && valueType != Float::class
                    && valueType != Double::class
                    && valueType != String::class
                    && valueType != Array<Boolean>::class
                    && valueType != Array<Byte>::class
                    && valueType != Array<Int>::class
                    && valueType != Array<Long>::class
                    && valueType != Array<Float>::class
                    && valueType != Array<Double>::class
                    && valueType != Array<String>::class
                ) {

                    // Primitive arrays are stored as boxed arrays.
                    if (valueType == BooleanArray::class) {
                        // Example: booleanArrayOf(true, false) becomes an Array<Boolean> holding
                        // true and false, which is one of the accepted types.
                        value = value as BooleanArray
                        value = value.toTypedArray()
                    } else if (valueType == ByteArray::class) {
                        value = value as ByteArray
                        value = value.toTypedArray()
                    } else if (valueType == IntArray::class) {
                        value = value as IntArray
                        value = value.toTypedArray()
                    } else if (valueType == LongArray::class) {
                        value = value as LongArray
                        value = value.toTypedArray()
                    } else if (valueType == FloatArray::class) {
                        value = value as FloatArray
                        value = value.toTypedArray()
                    } else {
                        // Only DoubleArray is left to accept here. Any other class is reported,
                        // and the return skips the write below, so an earlier value under the same
                        // key stays unchanged.
                        if (valueType != DoubleArray::class) {
                            PageOrientation.failWith(
                                "Key ", key, " has invalid type ",
                                valueType
                            )
                            return
                        }
                        value = value as DoubleArray
                        value = value.toTypedArray()
                    }
                }
                value
            }

            // A null value is stored as a real entry, so the key is present in the map with a null
            // value.
            this.values.put(key, value)
        }

        /**
         * Entries are visited in the HashMap's own iteration order, and each one is checked and
         * converted exactly as a single put would be.
         */
        fun putAll(map: HashMap<String, Any?>) {
            val iterator: MutableIterator<*> = map.entries.iterator()

            while (iterator.hasNext()) {
                val entry = iterator.next() as Map.Entry<String, Any?>
                this.put(entry.key, entry.value)
            }

        }
    }
