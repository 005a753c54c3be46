package ru.fp.sdk.corext

import app.spay.RepositoryQuery
import unnamed.Dispatcher
import unnamed.ItemsBlock
import unnamed.UiUtils2

class SendItemsCoroutine(
    private val caseIndex: Int,
    private val items: ArrayList<String>,
    private val repository: ItemsRepository,
) {
    /**
     * Index 0 loads; every other value, including negatives, sends.
     */
    suspend fun invoke(): Any = when (caseIndex) {
        0 -> loadItems()
        else -> sendItems()
    }

    suspend fun loadItems(): List<Any?> {
        // An empty list returns at once without building or running a query.
        if (items.isEmpty()) return emptyList()
        val prepared = items.joinToString(
            assembleString(byteArrayOf(44, 84, 107, 61, -123), listOf(4)),
            transform = ItemFormatter
        )
        val hash = ComponentHolder.template.substitute(
            assembleString(byteArrayOf(42, -8, -82, 118, 20), listOf(4)),
            true
        ) { prepared }
        val query = RepositoryQuery(repository, hash, items.toTypedArray(), ResultMapper)
        // A null result from the context switch is turned into an empty list.
        return UiUtils2.withContext(Dispatcher.instance, query) ?: emptyList()
    }

    suspend fun sendItems() {
        // Не отправляем пустые хит-кейсы.
        if (items.isEmpty()) return
        repository.execute(ItemsBlock(items, 5))
    }
}
