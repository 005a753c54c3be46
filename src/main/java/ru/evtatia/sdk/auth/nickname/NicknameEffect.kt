// The nickname screen's one-off effects: a failure to show (ShowError).
package ru.evtatia.sdk.auth.nickname

internal sealed class NicknameEffect
