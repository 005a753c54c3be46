package spay.internal

/** A SPay factory (NoopFactory makes nothing); its callers read no member of it. */
interface FactoryType
