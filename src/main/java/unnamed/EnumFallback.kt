package unnamed

/**
 * Marks the enum constant that stands for any value the server sends and the enum does not know (the registration
 * rules-violation errors' UNKNOWN_ENUM, which has no JsonName of its own).
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class Fallback
