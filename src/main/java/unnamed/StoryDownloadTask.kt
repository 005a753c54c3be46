/*
 * Runs one operation chosen by kind, and casts owner and extra to the types that branch needs. A
 * wrong owner or extra type throws ClassCastException at the cast. The delete branch returns a
 * Boolean. Both two-factor branches send a request built from storyId and extra, and return
 * whatever fold produces from the three handlers given.
 */
package unnamed

import ru.evtatia.sdk.two_fa.api.Class2faApi
import ru.evtatia.sdk.two_fa.api.method.CheckAuthSessionApiRequest
import ru.evtatia.sdk.two_fa.api.method.StartAuthSessionApiRequest
import ru.evtatia.sdk.two_fa.api.model.ApiSessionType
import ru.evtatia.sdk.two_fa.domain.SessionType

class StoryDownloadTask(
    val owner: Any?,
    val storyId: String,
    val extra: Any?,
    val kind: Int,
) {
    // kind 0 deletes a downloaded story, 1 checks and 2 starts a two-factor auth session.
    suspend fun execute(): Any? =
        when (kind) {
            0 -> {
                val downloadEngine = owner as StoryDownloadEngine2
                val file = downloadEngine.fileStore.fileFor(storyId)

                // deleteTree runs only when the file exists, so a missing file yields false and
                // nothing is logged.
                val deleted =
                    file.exists() && FileUtils.deleteTree(file)

                // In this branch extra must be a String; it is appended directly after the story
                // id in the log message.
                if (deleted) {
                    Logger3.log(
                        "StoryDownloadEngine",
                        "Deleted downloaded story $storyId${
                            extra as String
                        }",
                    )
                }

                deleted
            }

            1 -> {
                // storyId becomes the first field of the check request, and extra, cast to String,
                // becomes the second.
                val gateway = owner as Log2.TwoFaGateway

                (gateway.api as Class2faApi)
                    .authSessionCheckPost(
                        CheckAuthSessionApiRequest(
                            storyId,
                            extra as String,
                        ),
                    ).fold(
                        ru.evtatia.sdk.auth.api.registrationV2.b(9),
                        ru.evtatia.sdk.two_fa.repository.b(gateway, 0),
                        ru.evtatia.sdk.kassa.payments.unbind.di.a(14),
                    )
            }

            else -> {
                // Any kind other than 0 or 1 reaches this branch. The SessionType's name is looked
                // up with ApiSessionType.valueOf, which throws IllegalArgumentException when no
                // constant has that name.
                val gateway = owner as Log2.TwoFaGateway

                (gateway.api as Class2faApi)
                    .authSessionStartPost(
                        StartAuthSessionApiRequest(
                            storyId,
                            ApiSessionType.valueOf(
                                (extra as SessionType).name,
                            ),
                        ),
                    ).fold(
                        ru.evtatia.sdk.auth.api.registrationV2.b(11),
                        ru.evtatia.sdk.two_fa.repository.b(gateway, 2),
                        ru.evtatia.sdk.kassa.payments.unbind.di.a(16),
                    )
            }
        }
}
