package spay.internal

/** The pay-in-full plan a BNPL error state keeps (ErrorWithBnplEnabled); its callers read no member of it. */
interface PayInFullPlan
