package spay.sdk.domain.model.request

/** The SPay request body for the list of cards (OrderScreenInteractorRequestParams, SpayApiDelegate carry it); its callers read no member of it. */
interface ListOfCardsRequestBody
