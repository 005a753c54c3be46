package unnamed

/** The adult-content dialog's two forms: the 18+ question (WARNING) and, after a "no", the explanation (IMMATURE). */
enum class AdultLevel { WARNING, IMMATURE }
