package spay.sdk.api

/** The SPay SDK's init configuration; its class is not in the tree. */
interface SPaySdkInitConfig
