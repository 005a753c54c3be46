// The registration steps' name for the process step kind (issue 5, wave 21c).
package ru.evtatia.sdk.auth.api.registrationV2.domain

internal typealias StepType = process.StepType
