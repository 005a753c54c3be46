/*
 * Sealed root of process errors, whose subclasses are Parcelable and serializable but, unlike
 * Failure, not throwable.
 */
package ru.evtatia.sdk.auth.api.model

import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
sealed class ProcessError : Parcelable
