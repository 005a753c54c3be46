/*
 * Sealed root of failures, whose subclasses are throwable, Parcelable and kotlinx-serializable.
 */
package ru.evtatia.sdk.auth.api.model

import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
sealed class Failure : Throwable(), Parcelable
