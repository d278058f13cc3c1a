/*
 * Converts UserLoginMessage to and from JSON with Moshi. fromJson reads the object once, clearing
 * a mask bit for each constructor field it sees, builds the message directly or through the
 * defaults-aware constructor, then copies the separate "time" key onto it. toJson writes all four
 * keys in a fixed order.
 */
package co.brimevio.plus.messages.upstream

import co.brimevio.plus.utils.Time

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class UserLoginMessageJsonAdapter(moshi: Moshi) : JsonAdapter<UserLoginMessage>() {
  /**
   * Name indexes 0 to 3 here are the branch numbers in fromJson; "time" is not a constructor
   * argument and is applied after construction.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("login", "data", "login_time",
      "time")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "login")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "loginData")

  private val nullableTimeAdapter: JsonAdapter<Time?> = moshi.adapter(Time::class.java,
      emptySet(), "loginTime")

  private val timeAdapter: JsonAdapter<Time?> = moshi.adapter(Time::class.java, emptySet(), "time")

  @Volatile
  private var constructorRef: Constructor<UserLoginMessage>? = null

  override fun toString(): String = "GeneratedJsonAdapter(UserLoginMessage)"

  override fun fromJson(reader: JsonReader): UserLoginMessage {
    // Starts with all bits set; reading login, data and login_time clears bits 1, 2 and 4, so all
    // three present gives -1 & ~7 = -8.
    var mask0 = -1
    var login: Boolean? = false
    var loginData: String? = null
    var loginTime: Time? = null
    var time: Time? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          login = booleanAdapter.fromJson(reader)
          // An explicit JSON null for login throws instead of falling back to false.
          if (login == null) {
            throw Util.unexpectedNull("login", "login", reader)
          }
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          loginData = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          loginTime = nullableTimeAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          time = timeAdapter.fromJson(reader)
          if (time == null) {
            throw Util.unexpectedNull("time", "time", reader)
          }
        }
      }
    }
    reader.endObject()

    val result: UserLoginMessage
    if (mask0 == -8) {
      // All constructor parameters were read, so no defaults are needed.
      result = UserLoginMessage(login ?: false, loginData, loginTime)
    }
    else {
      // When a field is missing, the mask tells the defaults constructor which arguments to
      // replace, e.g. only "login" present leaves -2, so data and login_time take their null
      // defaults. The constructor lookup is cached, and concurrent first calls just repeat it.
      val localConstructorRef = this.constructorRef
          ?: UserLoginMessage::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
              String::class.java, Time::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      result = localConstructorRef.newInstance(login ?: false, loginData, loginTime, mask0,
          null)
    }
    // An absent "time" keeps whatever time the constructed message already holds; a JSON null time
    // has already thrown.
    return result.apply {
      this.time = time?:this.time
    }
  }

  override fun toJson(writer: JsonWriter, value: UserLoginMessage?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("login")
    booleanAdapter.toJson(writer, value.login)

    writer.name("data")
    nullableStringAdapter.toJson(writer, value.loginData)

    writer.name("login_time")
    nullableTimeAdapter.toJson(writer, value.loginTime)

    writer.name("time")
    timeAdapter.toJson(writer, value.time)

    writer.endObject()
  }
}
