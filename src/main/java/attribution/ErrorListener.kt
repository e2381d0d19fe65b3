/*
 * Receives attribution errors through two callbacks, each with an optional exception.
 */
package attribution

interface ErrorListener {
    fun onError(error: AttributionError, exception: Exception?)

    fun onFailure(error: AttributionError, exception: Exception?)
}
