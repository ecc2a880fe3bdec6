package com.oblatix.cims;

import a.a.a.a.c_2;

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

import b.f.a.h;

import b.q.a_2;

import com.oblatix.cims.activity.HomePage;
import com.cims.dmp.R;
import com.google.firebase.messaging.FirebaseMessagingService;

import app.storage.PrefsStore;
import d.f.b.h.b_2;

public class MyFirebaseMessagingService extends FirebaseMessagingService
{
    public Context appContext;

    public PrefsStore session;

    @Override
    public void a(b_2 remoteMessage)
    {
        try
        {
            appContext = getApplicationContext();
            session = new PrefsStore(appContext);

            // A status that is not a number throws, and the catch below drops the message without
            // a notification.
            int profStatus = Integer.parseInt(session.getProfStatus());
            if (profStatus == 0)
            {
                return; // do not show any notification
            }

            // Missing keys stay empty, so a message without receiverid never matches the user id.
            String type = "";
            if (remoteMessage.b().containsKey("type"))
            {
                type = (String) remoteMessage.b().get("type");
            }

            String ReceiverID = "";
            if (remoteMessage.b().containsKey("receiverid"))
            {
                ReceiverID = (String) remoteMessage.b().get("receiverid");
            }

            // This is stored even when notifications are off or the message is for another user.
            if (type.contentEquals("5"))
            {
                session.setVerifiedProfile(true);
            }

            if (session.isNotificationOn())
            {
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

    public final void showDataNotification(b_2 remoteMessage)
    {
        try
        {
            String title;
            String body;

            String lang = a_2.b_2.a(appContext);
            if(lang.contentEquals("bn")) // bangla
            {
                // Bangla text falls back to the plain key when the _bn key is absent.
                title = (String) (remoteMessage.b().containsKey("title_bn") ? remoteMessage.b().get("title_bn") : remoteMessage.b().get("title"));
                body = (String) (remoteMessage.b().containsKey("body_bn") ? remoteMessage.b().get("body_bn") : remoteMessage.b().get("body"));

            }else
            {
                title = (String) remoteMessage.b().get("title");
                body = (String) remoteMessage.b().get("body");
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
        try
        {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // The cast keeps only the low 32 bits of the time, so two notifications in the same
            // millisecond share an id.
            int notifyID = (int) System.currentTimeMillis(); // give each notification a unique ID, so that the earlier one is not replaced

            String ChannelID = "cims_dmp";
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) // Oreo or API level 26
            {
                // Recreating a channel that already exists leaves its current settings in place.
                NotificationChannel notificationChannel = new NotificationChannel(ChannelID, ChannelID, NotificationManager.IMPORTANCE_HIGH);
                mNotificationManager.createNotificationChannel(notificationChannel);
            }

            h mBuilder = new h(context, ChannelID);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                mBuilder.N.icon = R.mipmap.ic_launcher;
                // The colour is set only on Lollipop and later.
                mBuilder.C = getResources().getColor(R.color.app_color_green);

            } else
            {
                mBuilder.N.icon = R.mipmap.ic_launcher; // for versions lower than Lollipop
            }

            mBuilder.N.icon = R.mipmap.ic_launcher;

            mBuilder.c(title);

            mBuilder.b(message);

            mBuilder.v = true;

            mBuilder.u = c_2.b(getApplicationContext(), R.string.app_name);

            mBuilder.a(true);

            Notification notification = mBuilder.N;
            notification.defaults = 7; // default sound, vibration and lights
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;

            PendingIntent pendingIntent;
            // The time as request code keeps each notification's PendingIntent separate.
            pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, 0);

            mBuilder.f = pendingIntent;

            mNotificationManager.notify(notifyID, mBuilder.a());

        }catch (Resources.NotFoundException e){e.printStackTrace();}
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        PowerManager.WakeLock wakeLock;
        PowerManager powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE); // acquire device processor to prevent from sleeping
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ExampleApp:WakeLockTag"); // tag - any name will work
        wakeLock.acquire();
    }

    @Override
    public void b(String mToken)
    {
        // Each refreshed token replaces the stored one.
        session = new PrefsStore(this.getApplicationContext());
        session.setFcmToken(mToken);
        Log.d("MyFirebaseMsgService", "Refreshed token");
    }
}
