package fenbenor.me.framework

import unnamed.SearchSuggestService

/** Another version's search data source (its suggestions service and JSON reader), as StatefulSuspendLambda's body 13 names it; nothing implements it. */
interface SearchGateway {
    val service: SearchSuggestService
    val json: kotlinx.serialization.json.Json
}
