package app.spay

/** An action a screen hands the SPay view model (DispatchLambda's case 21); its callers read no member of it. */
class ActionEvent
