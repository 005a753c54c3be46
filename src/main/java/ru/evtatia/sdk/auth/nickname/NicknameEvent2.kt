// The nickname screen's state: the nickname being entered (NicknameContent), or sent (NicknameProgress).
package ru.evtatia.sdk.auth.nickname

internal sealed class NicknameEvent2
