package unnamed

/** What loads a story's categories (CategoryRepository is the one the app binds). */
interface CategorySource
