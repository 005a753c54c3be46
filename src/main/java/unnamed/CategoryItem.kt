package unnamed

import com.parse.ParseObject

/** A story category (a Parse "Category" row: its title in one language). */
class CategoryItem(val parseObject: ParseObject)
