// The e-mail confirmation screen's actions (OffersChecked, the typed code e): what the screen hands its business logic.
package ru.evtatia.sdk.auth.email.confirm

abstract class ErrorDialogModel
