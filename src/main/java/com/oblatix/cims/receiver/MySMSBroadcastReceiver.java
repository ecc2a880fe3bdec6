/*
 * Turns an SMS handed over by the SMS Retriever into an app broadcast carrying only the PIN
 * digits. onReceive drops anything that is not a successful retrieval with a message text, so only
 * one path sends. Nothing else in the class takes part: the listener field is stored but never
 * read by onReceive.
 */
package com.oblatix.cims.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives the SMS Retriever's SMS_RETRIEVED broadcast, takes the PIN (the first run of at least
 * four digits) out of the message and broadcasts it as "com.cims.get.pin" with the extra "pin",
 * which the PIN screens copy into their PIN view.
 */
public class MySMSBroadcastReceiver extends BroadcastReceiver {

    public interface SmsListener {
    }

    /**
     * \p{Nd} matches any Unicode decimal digit, not only ASCII 0-9, and {4,} takes the whole run.
     * Example: "Code 12 then 123456" yields "123456", because "12" is too short; digits are passed
     * on exactly as written.
     */
    public static final Pattern PIN_PATTERN = Pattern.compile("\\p{Nd}{4,}");

    public SmsListener listener;

    public MySMSBroadcastReceiver() {
    }

    public void setListener(SmsListener listener) {
        this.listener = listener;
    }

    public void setSmsListener(SmsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored, so the receiver can share registrations without sending
        // anything.
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        // A timeout or other failure status arrives with no message, so it stops here.
        if (status == null || status.getStatusCode() != CommonStatusCodes.SUCCESS) {
            return;
        }
        String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
        if (message == null) {
            return;
        }
        Matcher matcher = PIN_PATTERN.matcher(message);
        // A message with no run of four or more digits sends nothing.
        if (matcher.find()) {
            Intent pinIntent = new Intent("com.cims.get.pin");
            pinIntent.putExtra("pin", matcher.group());
            context.sendBroadcast(pinIntent);
        }
    }
}
