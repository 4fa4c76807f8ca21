/*
 * Lifecycle steps of an initialization, including a separate error state.
 */
package audiobook

enum class InitState {
    STATE_CREATED,
    STATE_INITIALIZING,
    STATE_INITIALIZED,
    STATE_ERROR
}
