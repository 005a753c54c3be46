// The phone entry screen's state as its other version reads it: its content (PhoneEnterContent2).
package ru.evtatia.sdk.auth.phone.enter.presentation

sealed interface PhoneEnterState : ru.evtatia.sdk.auth.phone.enter.PhoneEnter.State
