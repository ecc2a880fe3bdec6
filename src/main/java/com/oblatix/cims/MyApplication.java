/*
 * Sets up the app process: the base context is wrapped by LocaleHelper before MultiDex is
 * installed, and Firebase plus its Remote Config instance are initialized in onCreate, with any
 * failure printed rather than stopping startup.
 */
package com.oblatix.cims;

import android.app.Application;
import android.content.Context;

import common.locale.helper.LocaleHelper;

import androidx.multidex.MultiDex;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class MyApplication extends Application
{
    private static final String TAG = MyApplication.class.getSimpleName();

    @Override
    public void attachBaseContext(Context base)
    {
        super.attachBaseContext(LocaleHelper.wrap(base));

        try
        {
            // Runs after the wrapped context is attached, so MultiDex installs against the
            // locale-wrapped base.
            MultiDex.install(this);
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        try
        {
            FirebaseApp.initializeApp(this);
            FirebaseRemoteConfig.getInstance();

        }catch (Exception e){e.printStackTrace();}
    }
}
