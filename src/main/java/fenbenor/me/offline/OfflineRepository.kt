package fenbenor.me.offline

/** Another version's offline story repository, as StatefulSuspendLambda's reader bodies name it; nothing implements it. */
interface OfflineRepository
