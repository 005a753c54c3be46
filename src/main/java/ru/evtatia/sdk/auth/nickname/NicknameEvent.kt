// What the nickname screen's logic takes in: the user's actions (NicknameChanged, Submit) and the answer of a failed
// request (SetNicknameFail).
package ru.evtatia.sdk.auth.nickname

internal sealed class NicknameEvent
