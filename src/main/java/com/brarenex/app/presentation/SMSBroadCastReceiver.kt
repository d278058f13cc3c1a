/*
 * Receives SMS Retriever broadcasts and passes the text of a successfully retrieved message to a
 * listener that the caller sets. Any "code " text is removed from the message first.
 */
package com.brarenex.app.presentation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

//add addAction to same receiver of your Activity
//          <action android:name="com.google.android.gms.auth.api.phone.SMS_RETRIEVED" />
class SMSBroadCastReceiver : BroadcastReceiver() {

    //callback that receives the otp code
    private var onReceiveCode: ((String) -> Unit)? = null

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            // The non-null cast requires every SMS_RETRIEVED broadcast to carry the status extra.
            val status = extras?.get(SmsRetriever.EXTRA_STATUS) as Status

            when (status.statusCode) {
                //get otp from sms
                CommonStatusCodes.SUCCESS -> {
                    val message = extras?.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String
                    // Every "code " is removed, so "code 12345" gives "12345"; without a listener
                    // the message is dropped.
                    onReceiveCode?.invoke(message.replace("code ", ""))
                }
                else -> {
                }
            }
        }
    }

    /**
     * Calling this with no argument, or with null, clears the listener so that later codes are
     * ignored.
     */
    fun setOnCodeReceiveListener(listener: ((String) -> Unit)? = null) {
        onReceiveCode = listener
    }

}
