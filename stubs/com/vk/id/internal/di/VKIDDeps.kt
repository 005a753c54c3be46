// Stand-in for the VK ID SDK's internal dependency container: it holds nothing, since the stand-in SDK builds no service.
package com.vk.id.internal.di

class VKIDDeps
