package co.brimevio.plus.messaging

import co.brimevio.plus.utils.Time
import co.brimevio.plus.utils.millis

/**
 * A message for the server. Its time is when it was made, unless set later.
 */
abstract class UpstreamMessage(val messageType: Int) {
    var time: Time = millis(System.currentTimeMillis())
}
