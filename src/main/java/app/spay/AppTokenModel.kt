/*
 * Holds a token, its creation time and an optional auth type.
 */
package app.spay

data class AppTokenModel(val token:String,val createTime:Long,val typeAuth:AuthType?) {
    override fun toString(): String =
        "AppTokenModel(code=, state=, token=$token, createTime=$createTime, typeAuth=$typeAuth)"
}
