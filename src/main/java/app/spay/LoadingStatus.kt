package app.spay

/** The loading status a SPay screen shows (ShowLoading, ShowLoadingScreen carry it); its callers read no member of it. */
interface LoadingStatus
