/*
 * Receives Firebase Cloud Messaging data messages and turns those meant for the signed-in user
 * into system notifications that open HomePage. onMessageReceived stores the application context
 * and a PrefsStore in fields, then hands off to showDataNotification, which needs that context to
 * choose the language. showDataNotification then calls showNotification, which builds and posts
 * the notification. A partial wake lock is held from onCreate until onDestroy, and onNewToken
 * saves each refreshed messaging token to preferences.
 */
package com.oblatix.cims;

import app.util.TextFormatter;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import common.locale.helper.LocaleHelper;

import com.oblatix.cims.activity.HomePage;
import com.cims.dmp.R;
import com.google.firebase.messaging.FirebaseMessagingService;

import app.storage.PrefsStore;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService
{
    /**
     * Set only in onMessageReceived; showDataNotification reads it, so calling it before a message
     * has been handled leaves the language lookup without a context.
     */
    public Context appContext;

    public PrefsStore session;

    public PowerManager.WakeLock wakeLock;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        try
        {
            appContext = getApplicationContext();
            session = new PrefsStore(appContext);

            // A non-numeric stored status makes parseInt throw; the catch below prints it, so no
            // notification is shown.
            int profStatus = Integer.parseInt(session.getProfStatus());
            if (profStatus == 0)
            {
                return; // do not show any notification
            }

            String type = "";
            if (remoteMessage.getData().containsKey("type"))
            {
                type = remoteMessage.getData().get("type");
            }

            String ReceiverID = "";
            if (remoteMessage.getData().containsKey("receiverid"))
            {
                ReceiverID = remoteMessage.getData().get("receiverid");
            }

            // Runs before the notification checks, so a type "5" message marks the profile
            // verified even when notifications are off or the message targets someone else.
            if (type.contentEquals("5"))
            {
                session.setVerifiedProfile(true);
            }

            if (session.isNotificationOn())
            {
                // Compared as text: receiverid "42" matches only when getUserId() renders as 42.
                if(ReceiverID.contentEquals(String.valueOf(session.getUserId())))
                {
                    showDataNotification(remoteMessage);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public final void showDataNotification(RemoteMessage remoteMessage)
    {
        try
        {
            String title;
            String body;

            String lang = LocaleHelper.getLanguage(appContext);
            // Each field falls back to its plain key on its own, so a message with title_bn but no
            // body_bn gets a Bangla title and the default body.
            if(lang.contentEquals("bn")) // bangla
            {
                title = remoteMessage.getData().containsKey("title_bn") ? remoteMessage.getData().get("title_bn") : remoteMessage.getData().get("title");
                body = remoteMessage.getData().containsKey("body_bn") ? remoteMessage.getData().get("body_bn") : remoteMessage.getData().get("body");

            }else
            {
                title = remoteMessage.getData().get("title");
                body = remoteMessage.getData().get("body");
            }

            Intent intent = new Intent(getApplicationContext(), HomePage.class);

            showNotification(getApplicationContext(), title, body, intent, true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public final void showNotification(Context context, String title, String message, Intent intent, boolean playSound)
    {
        // Only Resources.NotFoundException is caught here; anything else propagates to
        // showDataNotification, whose catch prints it.
        try
        {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            int notifyID = (int) System.currentTimeMillis(); // give each notification a unique ID, so that the earlier one is not replaced

            String ChannelID = "cims_dmp";
            // Runs on every notification; Android treats creating an already existing channel ID
            // as an update, not a duplicate.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) // Oreo or API level 26
            {
                NotificationChannel notificationChannel = new NotificationChannel(ChannelID, ChannelID, NotificationManager.IMPORTANCE_HIGH);
                mNotificationManager.createNotificationChannel(notificationChannel);
            }

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, ChannelID);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                mBuilder.setSmallIcon(R.mipmap.ic_launcher);
                mBuilder.setColor(getResources().getColor(R.color.app_color_green));

            } else
            {
                mBuilder.setSmallIcon(R.mipmap.ic_launcher); // for versions lower than Lollipop
            }

            mBuilder.setSmallIcon(R.mipmap.ic_launcher);

            mBuilder.setContentTitle(title);

            mBuilder.setContentText(message);

            mBuilder.setGroupSummary(true);

            // All notifications share one group keyed by the app name, and each is flagged as the
            // group summary.
            mBuilder.setGroup(TextFormatter.getString(getApplicationContext(), R.string.app_name));

            mBuilder.setAutoCancel(true);

            mBuilder.setDefaults(7); // default sound, vibration and lights; also sets FLAG_SHOW_LIGHTS

            PendingIntent pendingIntent;
            // The request code also comes from the current time, so each pending intent is created
            // separately rather than reusing an earlier one.
            pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, 0);

            mBuilder.setContentIntent(pendingIntent);

            mNotificationManager.notify(notifyID, mBuilder.build());

        }catch (Resources.NotFoundException e){e.printStackTrace();}
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        // Taken when the service is created and held until onDestroy releases it.
        PowerManager powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE); // acquire device processor to prevent from sleeping
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ExampleApp:WakeLockTag"); // tag - any name will work
        wakeLock.acquire();
    }

    @Override
    public void onDestroy()
    {
        // Lets the CPU sleep again once the message or token is handled.
        wakeLock.release();
        super.onDestroy();
    }

    @Override
    public void onNewToken(String mToken)
    {
        // Builds its own PrefsStore because the session field is only set once a message has
        // arrived.
        session = new PrefsStore(this.getApplicationContext());
        session.setFcmToken(mToken);
        Log.d("MyFirebaseMsgService", "Refreshed token");
    }
}
