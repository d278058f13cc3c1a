package co.brimevio.plus.messaging

/**
 * A bundle of upstream messages sent together by an outbound courier.
 */
class UpstreamParcel
