/*
 * Hands out PollCompletion's serializer by reading the cachedSerializer value of
 * PollCompletionSerializerHolder on each call.
 */
package fenbenor.me.services

import kotlinx.serialization.KSerializer
import unnamed.PollCompletionSerializerHolder

public class `PollCompletion$Companion`() {
    public fun serializer(): KSerializer<PollCompletion> {
        return PollCompletionSerializerHolder.cachedSerializer.value
    }
}
