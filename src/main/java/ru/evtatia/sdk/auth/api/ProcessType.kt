package ru.evtatia.sdk.auth.api

/** The process that the sign-in flow runs. */
enum class ProcessType {
    LOGIN, LOGIN_SBER, REGISTRATION, ENROLLMENT, EMAIL, PASSWORD_RECOVERY, CHANGE_EMAIL, CHANGE_PHONE, CHANGE_PASSWORD
}
