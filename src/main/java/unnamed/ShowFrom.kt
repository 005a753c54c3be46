package unnamed

/** Where a cover was opened from, as the older navigation graph's show-cover action took it. */
sealed class ShowFrom {
    class Author : ShowFrom()
}
