package ru.evtatia.sdk.auth.email.confirm.impl

/** The confirmation screens' server calls (e-mail, phone, password creation); not in the tree, nothing implements it. */
interface ConfirmInteractor
