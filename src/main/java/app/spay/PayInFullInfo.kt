package app.spay

/** The pay-in-full details a BNPL error state keeps (ErrorWithBnplEnabled); its callers read no member of it. */
interface PayInFullInfo
