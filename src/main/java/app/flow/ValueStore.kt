/*
 * Declares a suspending store for a value and a non-suspending discard that also accepts null.
 */
package app.flow

interface ValueStore {
    suspend fun store(value: Any)
    fun discard(value: Any?)
}
