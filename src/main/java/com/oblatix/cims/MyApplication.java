package com.oblatix.cims;

import android.app.Application;
import android.content.Context;

import b.q.a_2;

import d.f.b.d_2;

public class MyApplication extends Application
{
    private static final String TAG = MyApplication.class.getSimpleName();

    @Override
    public void attachBaseContext(Context base)
    {
        // The wrapped context, not the raw one, is what goes to super.
        super.attachBaseContext(a_2.b_2.b(base));

        // Failures here and in onCreate are printed and swallowed, so the app still starts.
        try
        {
            a_2.b(this);
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        try
        {
            d_2.a(this);
            d.f.b.j.a_2.b();

        }catch (Exception e){e.printStackTrace();}
    }
}
