package ru.evtatia.sdk.auth.nickname

/** The answer of a nickname request that went through: the account's answer to the new display name. */
internal data class SetNicknameSuccess(val result: Any?) : NicknameEvent()

/** The shrunk names TaggedAdapter's nickname request gives the success and SetNicknameFail. */
internal typealias c = SetNicknameSuccess
internal typealias b = SetNicknameFail
