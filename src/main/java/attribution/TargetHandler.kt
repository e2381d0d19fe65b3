/*
 * Functional interface, so a lambda can handle a nullable target and deep link.
 */
package attribution

import android.content.Context

fun interface TargetHandler {
    fun handle(context: Context, target: String?, deepLink: String?)
}
