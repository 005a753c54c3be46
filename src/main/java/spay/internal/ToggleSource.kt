package spay.internal

/** Who set a feature toggle. */
enum class ToggleSource {
    BY_USER,
    BY_SYSTEM,
}
