package unnamed

/** OAuthFlowHandler's (the Java one's) companion; its shared scope is the handler's static field. */
class OAuthFlowCompanion
