package unnamed

import java.util.concurrent.CancellationException
import kotlin.math.min

class CatalogPagingSource(
    val api: CatalogPageRepository,
    val source: CatalogSection,
) : ey9() {

    var pageItems: List<*>? = null

    // Key of the page around the anchor position.
    override fun a(state: fy9): Int? {
        val anchor = state.b ?: return null
        val closest = state.a(anchor.toInt())
        val prevKey = closest?.c as Int?
        return when {
            prevKey != null -> prevKey + 1
            closest == null -> null
            else -> (closest.d as Int?)?.minus(1)
        }
    }

    override fun c(params: ay9, completion: qz2): Any? {
        val continuation: q3c =
            if (completion is q3c && (completion.u and Int.MIN_VALUE) != 0) {
                completion.u -= Int.MIN_VALUE
                completion
            } else {
                q3c(this, completion)
            }
        var outcome = continuation.s
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val state = continuation.u

        val current: Int
        if (state == 0) {
            h6e.W(outcome)
            // A null key means page 1. Keys below 1 return an error result instead of loading.
            current = (params.a() as Int?) ?: 1
            if (current < 1) {
                return by9(IllegalArgumentException("Catalog page must start at one"))
            }
        } else {
            if (state != 1 && state != 2) {
                bz.l.k("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // On resume, the page number is restored from the continuation, where it was saved
            // before suspending.
            current = continuation.r
        }

        try {
            val catalogItems: List<*> = when (state) {
                0 -> when (source) {
                    is PagedCatalogSection -> {
                        continuation.r = current
                        continuation.u = 1
                        outcome = (api as CatalogPageRepositoryImpl).loadPage(current, source.id, continuation)
                        if (outcome === suspended) {
                            return suspended
                        }
                        outcome as List<*>
                    }

                    is FullCatalogSection -> pageItems ?: run {
                        continuation.r = current
                        continuation.u = 2
                        outcome = (api as CatalogPageRepositoryImpl).loadAll(source.id, continuation)
                        if (outcome === suspended) {
                            return suspended
                        }
                        (outcome as List<*>).also { loaded -> pageItems = loaded }
                    }
                }

                1 -> {
                    h6e.W(outcome)
                    outcome as List<*>
                }

                else -> {
                    h6e.W(outcome)
                    (outcome as List<*>).also { loaded -> pageItems = loaded }
                }
            }

            // The full list is loaded once and paged locally.
            val items: List<*> = if (source is FullCatalogSection) {
                // For example, page 3 with PageSize 20 covers indices 40 to 59. A start past the
                // end yields cf4.b.
                val start = (current - 1) * PageSize
                when {
                    start >= catalogItems.size -> cf4.b
                    else -> catalogItems.subList(start, min(start + PageSize, catalogItems.size))
                }
            } else {
                catalogItems
            }

            // prevKey is null on page 1. nextKey is null once a page has fewer than PageSize
            // items, so a full last page still triggers one more request.
            return cy9(
                items,
                if (current > 1) current - 1 else null,
                if (items.size >= PageSize) current + 1 else null,
                Int.MIN_VALUE,
                Int.MIN_VALUE,
            )
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (error: Throwable) {
            return by9(error)
        }
    }

    private companion object {
        const val PageSize = 20
    }
}
