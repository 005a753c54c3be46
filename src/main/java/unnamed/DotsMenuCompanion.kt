package unnamed

import fenbenor.me.entities.Cover

/** DotsMenuHelper's static part: whether a cover card offers the dots menu (a cover of a story). */
class DotsMenuCompanion {
    fun getCoverItemWithPayloads(cover: Cover): Boolean = cover.storyId != null || cover.textId != null
}
