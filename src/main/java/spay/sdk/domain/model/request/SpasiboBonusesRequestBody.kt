package spay.sdk.domain.model.request

/** The SPay request body for Spasibo bonuses (OrderScreenInteractorRequestParams, SpayApiDelegate carry it); its callers read no member of it. */
interface SpasiboBonusesRequestBody
