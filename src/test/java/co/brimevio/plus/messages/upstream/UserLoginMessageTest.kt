/*
 * Checks that UserLoginMessage goes to JSON and back through BrimevioMoshi, and that a
 * DownstreamMessageParser reads one from a RawMessage map. It also checks the SDK's Time, Number
 * and Date adapters.
 */
package co.brimevio.plus.messages.upstream

import co.brimevio.plus.internal.BrimevioMoshi
import co.brimevio.plus.messaging.DownstreamMessageParser
import co.brimevio.plus.messaging.RawMessage
import co.brimevio.plus.utils.Time
import co.brimevio.plus.utils.millis
import co.brimevio.plus.utils.seconds
import com.squareup.moshi.JsonDataException
import org.junit.Assert.*
import org.junit.Test
import java.util.Date

class UserLoginMessageTest {
    private val moshi = BrimevioMoshi()

    @Test
    fun userLoginMessageGoesToJsonAndBack() {
        val adapter = moshi.adapter(UserLoginMessage::class.java)
        val message = UserLoginMessage(true, "ana", millis(1000)).apply { time = seconds(2) }
        val json = adapter.toJson(message)
        // Both Time fields are written as milliseconds: millis(1000) becomes 1000 and seconds(2)
        // becomes 2000. The keys must come out in exactly this order for the string to match.
        assertEquals("""{"login":true,"data":"ana","login_time":1000,"time":2000}""", json)
        val back = adapter.fromJson(json)!!
        assertEquals(message, back)
        assertEquals(2000L, back.time.toMillis())
        // An empty object gives the same message as the no-argument constructor, so every field
        // has a default.
        assertEquals(UserLoginMessage(), adapter.fromJson("{}"))
        // An explicit null for login is rejected instead of being replaced by the default.
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"login":null}""") }
        // the SDK's other adapters: Time in millis, Number as Long or Double, Date in millis
        assertEquals(seconds(5).toMillis(), moshi.adapter(Time::class.java).fromJson("5000")!!.toMillis())
        // List equality also compares the boxed types, so "7" must come back as Long 7 and "2.5"
        // as a Double.
        assertEquals(listOf(7L, 2.5), listOf("7", "2.5").map { moshi.adapter<Number>(Number::class.java).fromJson(it) })
        assertEquals("42", moshi.adapter(Date::class.java).toJson(Date(42)))
    }

    @Test
    fun downstreamMessageIsParsed() {
        val parser = object : DownstreamMessageParser<UserLoginMessage>(66, { UserLoginMessageJsonAdapter(it) }) {}
        // login_time arrives as the Double 5000.0, as a map of parsed JSON would hold it. The
        // extra "unknown" key must be ignored, and the missing data key ends up as null.
        val raw = RawMessage(mapOf("login" to true, "login_time" to 5000.0, "unknown" to "x"))
        assertEquals(UserLoginMessage(true, null, millis(5000)), parser.parseMessage(moshi, raw))
    }
}
