// Names of the sign-in part: the VK ID sign-in's state as SocialAccountReducer (its VK ID kind)
// takes it; the reducer never looks into it. Its one value in the tree is the start state, o.a.
package ru.evtatia.sdk.auth.socialAccounts.vkId

/** The VK ID sign-in's state (the start state [o.a]; its other states are not in the tree). */
interface VkIdState : VkId.State
