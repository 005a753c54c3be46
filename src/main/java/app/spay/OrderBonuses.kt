package app.spay

/** The bonuses chosen for a SPay order (PerformPayOrderAction carries them); its callers read no member of it. */
interface OrderBonuses
