// The wait-confirmation runtime's start (ActionMapper kind 24) reads the factory under this name, as its dependencies.
package ru.evtatia.sdk.auth.waitConfirm.impl

typealias WaitConfirmDependencies = WaitConfirmationViewModelFactory
