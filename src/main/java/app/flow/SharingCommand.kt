/*
 * Declares start, stop, and stop-with-replay-cache-reset commands, with no behaviour attached.
 */
package app.flow

enum class SharingCommand {
    START,
    STOP,
    STOP_AND_RESET_REPLAY_CACHE,
}
