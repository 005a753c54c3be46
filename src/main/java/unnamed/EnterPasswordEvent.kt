/*
 * Event carrying a login; equality and hashCode use login alone, so two events with the same login
 * compare equal.
 */
package unnamed

class EnterPasswordEvent(val login: String) : ContextHolder3 {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EnterPasswordEvent) return false

        if (login != other.login) return false

        return true
    }

    override fun hashCode(): Int {
        return login.hashCode()
    }

    override fun toString(): String {
        return "EnterPassword(login=$login)"
    }
}
