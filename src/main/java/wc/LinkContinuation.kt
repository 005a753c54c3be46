// The step after the older VK log-in links the "vkontakte" auth data to the user (its short name; kind 1 of a
// merged continuation). Its body is not in the tree.
package wc

import com.parse.ParseUser
import com.parse.boltsinternal.Continuation
import com.parse.boltsinternal.Task
import kotlin.jvm.internal.Ref
import vl.AuthMapHolder

class LinkContinuation(
    val mapHolder: AuthMapHolder,
    val wrappedAuthData: Ref.ObjectRef<Map<String, Map<String, String?>>>,
    val user: ParseUser,
    val authData: Map<String, String?>,
    val kind: Int,
) : Continuation<Void, Any?> {
    override fun then(task: Task<Void>): Any? = throw NotImplementedError("lost: the step after the VK link (kind $kind)")
}
