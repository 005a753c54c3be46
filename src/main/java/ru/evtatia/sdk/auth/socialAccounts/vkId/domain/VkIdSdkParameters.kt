// What the VK ID start hands on once VK ID's SDK is set up (the app sets it up at its start): the SDK to sign in with.
package ru.evtatia.sdk.auth.socialAccounts.vkId.domain

import com.vk.id.VKID

data class VkIdSdkParameters(val vkid: VKID)
