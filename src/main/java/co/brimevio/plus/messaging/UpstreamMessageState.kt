/*
 * Message states; PostOffice sets both the initial and initial HTTP state to CREATED.
 */
package co.brimevio.plus.messaging

enum class UpstreamMessageState {
    CREATED,
    SENT
}
