// The sign-in process steps' base that LoginOauth extends, which no file declared.
package process

/** The kind of a step of a sign-in process; LoginOauth is the only step that names one. */
enum class StepType {
    LOGIN_OAUTH,
}

/** A step of a sign-in process, of the kind [type]; the steps are data-like (their own equals and toString). */
abstract class ProcessStep(val type: StepType)
