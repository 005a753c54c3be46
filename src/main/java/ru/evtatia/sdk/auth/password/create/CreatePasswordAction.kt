// The base of the password creation screen's actions that are written as classes of their own.
package ru.evtatia.sdk.auth.password.create

abstract class CreatePasswordAction : PasswordCreate.Action
