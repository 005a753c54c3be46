package app.spay

/** The kind of token a SPay payment starts from (the parent of AppToken). */
abstract class TokenType
