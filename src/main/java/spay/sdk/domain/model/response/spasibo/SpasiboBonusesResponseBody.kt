package spay.sdk.domain.model.response.spasibo

/** The SPay answer about Spasibo bonuses (SpasiboBonusesResult wraps it); its callers read no member of it. */
interface SpasiboBonusesResponseBody
