// The registration steps' name for the process step kind.
package ru.evtatia.sdk.auth.api.registrationV2.domain

internal typealias StepType = process.StepType
