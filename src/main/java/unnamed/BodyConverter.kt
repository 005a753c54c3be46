package unnamed

/**
 * A Retrofit converter whose value types the implementation settles itself: GsonJsonBodyConverter
 * writes a value as a JSON request body, and TaggedHelper passes a request body through.
 */
interface BodyConverter : retrofit2.Converter<Any?, Any?>
