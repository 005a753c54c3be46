/*
 * Carries an enrollment process as a loading action; equals and hashCode both use only the
 * process, so equal actions stay consistent in hash-based collections.
 */
package ru.evtatia.sdk.auth.loading

import ru.evtatia.sdk.auth.api.enrollment.model.EnrollmentProcess

internal class ShowEnrollment(val process: EnrollmentProcess) : LoadingAction() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowEnrollment) return false

        if (process != other.process) return false

        return true
    }

    override fun hashCode(): Int {
        return process.hashCode()
    }

    override fun toString(): String {
        return "ShowEnrollment(process=$process)"
    }
}
