package unnamed

/*
 * Names that MainActivity gives to classes that other files declare under another name.
 */

/** App links: the story text id of a link, and the handling of the other links. */
typealias Scheme = DeepLinkHandler

/** The premium state and its listeners. */
typealias PremiumStatus = PremiumStatusManager

/** Asks a Google-linked user without a password to set one (it logs under this name). */
typealias GoogleUserPasswordSetupUseCase = GooglePasswordSetupFlow

/** The local (scheduled) pushes, which App starts. */
typealias LocalPushes = LocalPushManager

/** The download progress toasts, which App starts. */
typealias DownloadToastCoordinator = DownloadToastManager

/** Shares a story as a link with its cover. */
typealias ShareUseCase = ShareController

/**
 * The signed-in session: owner, user, language, age access. AccountSession is the one session
 * object (App reaches it as ServiceCompanion); AccountDeletionManager is another copy of it.
 */
typealias AppSession = fenbenor.me.services.AccountSession

/** The app's logger (debug, warn, error with a tag), which App sets up. */
typealias Logs = Logger3
