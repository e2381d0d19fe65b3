/*
 * Declares a PostId holder with a nullable id, plus a setter for failing on data errors and a
 * query for whether one occurred.
 */
package app.builder

interface Callback {

    class PostId(val postId: String?)

    fun setFailOnDataError(shouldFailOnDataError: Boolean)

    fun hasDataError(): Boolean
}
