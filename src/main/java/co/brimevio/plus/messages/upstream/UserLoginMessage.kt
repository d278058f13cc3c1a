/*
 * Upstream login message carrying a login flag, optional data string and optional login time, each
 * defaulted, registered as upstream type 66 with its JSON adapter.
 */
package co.brimevio.plus.messages.upstream

import co.brimevio.plus.messaging.TypedUpstreamMessage
import co.brimevio.plus.utils.Time

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserLoginMessage internal constructor(
        @Json(name = "login") val login: Boolean = false,
        @Json(name = "data") val loginData: String? = null,
        @Json(name = "login_time") val loginTime: Time? = null) : TypedUpstreamMessage<UserLoginMessage>(66, { UserLoginMessageJsonAdapter(it) })
