/*
 * Holds a payload and three nullable three-argument callbacks, the last defaulting to null.
 */
package app.coroutine

class Bindings(
    private val payload: Any?,
    private val onPrimary: Function3<Any?, Any?, Any?, Any?>?,
    private val onSecondary: Function3<Any?, Any?, Any?, Any?>?,
    private val onTertiary: Function3<Any?, Any?, Any?, Any?>? = null,
) : Binding
