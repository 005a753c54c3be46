// The release build's name for Function0Dispatcher, as the decompiled Kotlin screens call it.
package com.vk.id

typealias b = Function0Dispatcher
