package spay.internal

/** A module of the SDK graph (ServiceFactory kind 6, ServiceLocator's modules, a session root's); its members are not in the tree. */
class SdkModule
