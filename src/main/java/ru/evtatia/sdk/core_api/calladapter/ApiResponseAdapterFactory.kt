package ru.evtatia.sdk.core_api.calladapter

import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * The services' call adapter for methods that answer with an ApiResponse. That wrapper is lost and no API method here
 * answers with it, so it adapts no call (Retrofit's own adapters take them).
 */
object ApiResponseAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? = null
}
