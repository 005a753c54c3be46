/*
 * Reads an app instance id through FIdStaticBridge and returns it synchronously by blocking the
 * caller until the task's success or failure listener fires.
 */
package com.unity3d.ads.core.data.datasource

import android.content.Context
import com.unity3d.services.core.fid.FIdStaticBridge
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.runBlocking

class AndroidFIdDataSource(
    private val context: Context,
) : FIdDataSource {

    private var bridge: FIdStaticBridge = FIdStaticBridge()

    /**
     * Returns null if getInstance or getAppInstanceId returns null, or if anything inside throws.
     * runCatching turns a failed task's exception into null.
     */
    override operator fun invoke(): String? =
        runCatching {
            bridge.getInstance(context)
                ?.getAppInstanceId()
                ?.let { task ->
                    // Blocks until the app instance id task succeeds or fails.
                    runBlocking(EmptyCoroutineContext) {
                        suspendCoroutine<String> { cont ->
                            task.addOnSuccessListener { cont.resume(it) }
                            task.addOnFailureListener { cont.resumeWithException(it) }
                        }
                    }
                }
        }.getOrNull()
}
