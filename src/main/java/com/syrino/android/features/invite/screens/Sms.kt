package com.syrino.android.features.invite.screens

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the messaging app with an SMS to [phone] holding [text], for the user to send. */
fun Context.sendSMS(phone: String, text: String) {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(phone)))
        .putExtra("sms_body", text)
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}
