package fenbenor.me.services

import com.parse.ParseUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The id of the signed-in user as a flow: it starts with the current Parse user and changes each
 * time the session reports another user ([userChanged], through App's UserChangeCallback).
 */
object ServiceFlows {
    private val userId: MutableStateFlow<String?> by lazy { MutableStateFlow(ParseUser.getCurrentUser()?.objectId) }

    fun observe(): Flow<String?> = userId

    fun userChanged(id: String?) {
        userId.value = id
    }
}
