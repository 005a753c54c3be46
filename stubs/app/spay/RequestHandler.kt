// Stand-in for the FP SDK's clear-text request (not in the tree): a key, a value and the formats asked for.
package app.spay

class RequestHandler(@JvmField val key: String, @JvmField val value: String, @JvmField val formats: Set<*>, flags: Int)
