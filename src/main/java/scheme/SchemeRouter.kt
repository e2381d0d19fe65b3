/*
 * A composite handler that keeps a list of accepted schemes and an ordered list of handlers.
 * register records the scheme once and adds each handler once. handle and canHandle try the
 * handlers in insertion order and stop at the first true. Handlers are not tied to a scheme, so
 * each registered handler is offered every config. getInstance returns one shared, lazily built
 * router, while create returns independent ones.
 */
package scheme

import android.content.Context
import android.net.Uri

class SchemeRouter : SchemeHandler {

    private val handlers: ArrayList<SchemeHandler?> = ArrayList()

    private val schemes: MutableList<String> = ArrayList()

    companion object {
        // Kotlin's default lazy initializes once under synchronization, so concurrent callers
        // share one instance.
        private val lazyInstance = lazy {
            createDefault()
        }

        fun getInstance(): SchemeRouter {
            return lazyInstance.value
        }

        fun create(): SchemeRouter {
            return SchemeRouter()
        }

        fun createDefault(): SchemeRouter {
            return create()
        }
    }

    override fun canHandle(uri: Uri?): Boolean {
        for (handler in handlers) {
            if (handler!!.canHandle(uri)) {
                return true
            }
        }
        return false
    }

    /**
     * With no handlers, the loop is skipped and the result is false.
     */
    override fun handle(contextForJump: Context, jumpConfig: SchemeJumpConfig): Boolean {
        for (handler in handlers) {
            if (handler!!.handle(contextForJump, jumpConfig)) {
                return true
            }
        }
        return false
    }

    fun hasScheme(scheme: String?): Boolean {
        return schemes.contains(scheme)
    }

    fun addHandler(schemeHandlerInterface: SchemeHandler?) {
        // Deduplicates by equals, so registering one handler under two schemes keeps a single
        // entry.
        if (!handlers.contains(schemeHandlerInterface))  {
            handlers.add(schemeHandlerInterface)
        }
    }

    fun register(scheme: String, vararg newHandlers: SchemeHandler?) {
        // Throws before the scheme is recorded, so no scheme is added by a call without handlers.
        if (newHandlers.isEmpty()) {
            throw RuntimeException("没有有效的SchemaHandlerInterface进行注册")
        }
        if (!schemes.contains(scheme)) {
            schemes.add(scheme)
        }
        for (handler in newHandlers) {
            addHandler(handler)
        }
    }

    /**
     * The scheme list is left untouched, so hasScheme can stay true after its handlers are gone.
     */
    fun removeHandler(schemeHandlerInterface: SchemeHandler) {
        handlers.remove(schemeHandlerInterface)
    }

}
