package unnamed

/** The answer of the first poll that picks one of the language's four story texts. */
enum class AnswerList { CASE1, CASE2, CASE3, CASE4 }
