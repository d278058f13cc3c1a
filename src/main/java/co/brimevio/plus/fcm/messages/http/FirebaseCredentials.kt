/*
 * Holds Firebase project credentials read by a generated Moshi adapter from snake_case keys. The
 * sender_id and sync_url keys may be missing, and those fields then stay null.
 */
package co.brimevio.plus.fcm.messages.http

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FirebaseCredentials(
        @Json(name = "project_id")
        val projectId: String,
        @Json(name = "app_id")
        val applicationId: String,
        @Json(name = "api_key")
        val apiKey: String,
        @Json(name = "sender_id")
        val senderId: String? = null,
        @Json(name = "sync_url")
        val newSyncUrl: String? = null
)
