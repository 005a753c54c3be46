/*
 * Reads and writes story comments through Parse queries and turns the results into Comment values.
 * Both read queries return the current user's comments that are still in the new status, together
 * with everyone's approved comments, for one story. getComments runs two queries. The first
 * returns replies, which grouped folds into a map keyed by the top id of each reply chain. The
 * second returns a paged list, and each of its entries takes its replies from that map. addComment
 * saves a new object in the new status and parses it back with the same parseComment used for
 * reads. Any ParseException leaves a public method as the result of toAppException.
 */
package unnamed

import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser

class CommentRepository : CommentSource {
    // ============================================================
    // Public API
    // ============================================================

    override suspend fun getCommentCount(storyId: String): Int {
        AppLogger.log("Comments", "getCommentCount $storyId")
        return try {
            // This uses buildCommentQuery's defaults, so the count covers every matching comment
            // with no skip and no limit.
            buildCommentQuery(storyId).countInBackground().await()
        } catch (e: ParseException) {
            throw e.toAppException()
        }!!
    }

    override suspend fun getComments(
        storyId: String,
        from: Int,
        len: Int,
        age: AgeLevel?
    ): List<Comment> {
        AppLogger.log("Comments", "getComments $storyId, $from, $len")
        try {
            val commentsObj = buildRootCommentQuery(storyId).findInBackground().await()
            val comments = commentsObj.mapNotNull { it.parseComment() }
            // Keys are the top ids of reply chains, and each value holds every reply beneath that
            // id, not only its direct children.
            val commentById = comments.grouped()

            // Paging with from and len applies only to this query; the reply query above is always
            // read in full.
            val commentsRoots =
                buildCommentQuery(storyId, from, len, age).findInBackground().await()
            val result = commentsRoots.mapNotNull { it.parseComment() }

            // Entries whose id is not a key in the map keep their replies unchanged.
            result.forEach { if (commentById.containsKey(it.commentId)) it.replies = commentById[it.commentId] }

            return result
        } catch (e: ParseException) {
            throw e.toAppException()
        }
    }

    override suspend fun addComment(storyId: String, comment: CommentDraft): Comment {
        AppLogger.log("Comments", "addComment $storyId, $comment")
        try {
            val po = ParseObject.create("Comment")
            // The nickname is written only when the draft has a name.
            comment.name?.apply { po.put("nickname", this) }
            po.put("text", comment.text)
            po.put("user", ParseUser.getCurrentUser())
            // A new comment starts in the new status, and the read queries return that status only
            // to its author.
            po.put("status", CommentStatus.new.name)
            po.put("story", ParseObject.createWithoutData("Story", storyId))
            po.saveInBackground().await()

            // parseComment returns null only for a missing or unknown status, and this object was
            // just given a valid one.
            return po.parseComment()!!
        } catch (e: ParseException) {
            throw e.toAppException()
        }
    }

    // ============================================================
    // Companion object
    // ============================================================

    companion object {
        // ============================================================
        // Query builders
        // ============================================================

        /**
         * Builds query for the replies of a story (comments that have a parent).
         * Used by getComments to nest replies under their root comments.
         */
        private fun buildRootCommentQuery(storyId: String): ParseQuery<ParseObject> {
            val myPending = ParseQuery.getQuery<ParseObject>("Comment").apply {
                whereEqualTo("user", ParseUser.getCurrentUser())
                whereEqualTo("status", CommentStatus.new.name)
            }
            val publicChecked =
                ParseQuery.getQuery<ParseObject>("Comment").apply {
                    whereEqualTo("status", CommentStatus.approved.name)
                }

            // A comment matches if it meets either branch: it is the user's own new comment, or it
            // is any approved comment.
            val parent = ParseQuery.or(listOf(myPending, publicChecked))
            parent.whereEqualTo("story", storyId)
            parent.whereEqualTo("parent", null)
            parent.whereExists("parent")
            parent.include("user")
            return parent
        }

        /**
         * Builds query for the comments of a story, paged and ordered by creation time.
         * Includes current user's pending comments plus approved comments.
         */
        private fun buildCommentQuery(
            storyId: String,
            from: Int = 0,
            len: Int? = null,
            age: AgeLevel? = AgeLevel.OLDER
        ): ParseQuery<ParseObject> {
            val myPending = ParseQuery.getQuery<ParseObject>("Comment").apply {
                whereEqualTo("user", ParseUser.getCurrentUser())
                whereEqualTo("status", CommentStatus.new.name)
            }
            val publicChecked =
                ParseQuery.getQuery<ParseObject>("Comment").apply {
                    whereEqualTo("status", CommentStatus.approved.name)
                }

            val result = ParseQuery.or(listOf(myPending, publicChecked))
            result.whereEqualTo("story", storyId)
            result.include("user")
            // A null age falls to the else branch, so it sorts oldest first, like any level other
            // than OLDER.
            when (age) {
                AgeLevel.OLDER -> result.orderByDescending("createdAt")
                else -> result.orderByAscending("createdAt")
            }
            // The skip counts rows in the chosen order, so from 20 with len 10 returns rows 21 to
            // 30.
            result.setSkip(from)
            len?.apply { result.setLimit(this) }
            return result
        }

        // ============================================================
        // Parsing & grouping
        // ============================================================

        fun ParseObject.parseComment(): Comment? {
            val commentId = objectId
            // Missing text becomes an empty string rather than null.
            val text = getString("text") ?: ""
            val ppo = getParseObject("user")
            val avatar = ppo?.getString("avatarURL")
            val nickname = getString("nickname")
            val created = createdAt?.let { DateFormats.dateFormat.format(it) }.toString()
            val status =
                getString("status")?.let {
                    try {
                        CommentStatus.valueOf(it)
                    } catch (e: IllegalArgumentException) {
                        // Because let is inline, this return exits parseComment itself. An
                        // unrecognized status drops the comment, and a missing status also gives
                        // null below.
                        return null
                    }
                }
            // Only the parent's id is kept, and it is null when no parent is set.
            val parent = getParseObject("parent")?.objectId

            return status?.let { Comment(commentId, text, avatar, nickname, created, it, parent) }
        }

        /**
         * Groups comments so that replies are nested under their root comment.
         * Returns map: root comment id -> list of nested replies.
         */
        private fun List<Comment>.grouped(): MutableMap<String, MutableList<Comment>> {
            // Maps each reply's id to its parent's id, so every item here must have a parentId.
            val byId = this.map { it.commentId to it.parentId!! }.toMap()
            val itemIds = this.map { it.commentId }.toSet()

            // Follows the parent chain up to the first id that is not one of these replies
            fun getRootId(id: String): String {
                var rId = id
                while (true) {
                    val pId = byId[rId]!!
                    // With A replying to R and B replying to A, getRootId(B) steps from B to A,
                    // then from A to R. R is not in the list, so B is grouped under R along with
                    // A.
                    if (!itemIds.contains(pId)) return pId
                    rId = pId
                }
            }

            val rootIds = this.associateWith { getRootId(it.commentId) }
            // Comments that share a top id end up in one list, in their original order.
            val repliesByParent = this.groupBy { rootIds[it] ?: "unk" }
                .mapValues { entry -> entry.value.toMutableList() }

            return repliesByParent.toMutableMap()
        }

    }

}
