package ru.evtatia.sdk.auth.socialAccounts.vkId.impl

/** The VK ID sign-in's dependencies: the supplier of the OAuth keys for its params. */
class VkIdComponent(@JvmField val keys: Any?)
