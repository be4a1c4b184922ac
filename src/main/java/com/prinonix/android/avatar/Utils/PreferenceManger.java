/*
 * Wraps the SharedPreferences file named by Constants.PREFS_NAME behind typed get and put methods
 * for String, long, int and boolean values. getInstance hands out one shared instance and stores
 * the caller's Context in a static field that every other method reads, so getInstance must run
 * before any read or write. Each put method commits synchronously, so the value is on disk when it
 * returns.
 */
package com.prinonix.android.avatar.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * This is a Singleton class for storing and restoring user preference
 *
 */

public class PreferenceManger {
    private static Context ctx;
    private static PreferenceManger mInstance;
    SharedPreferences sharedpreferences;
    public static PreferenceManger getInstance(Context _ctx)
    {
        // The stored Context is replaced on every call, even when the instance already exists, so
        // later reads use whichever Context was passed most recently.
        ctx = _ctx;
        if(mInstance == null)
        {
            mInstance = new PreferenceManger();
        }
        return mInstance;
    }

    public String getStringPreference(String value)
    {
        // A missing key yields the empty string here; the long and int getters return 0 and the
        // boolean getter returns false, so a stored default looks the same as an absent key.
        this.sharedpreferences = ctx.getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);
        return sharedpreferences.getString(value,"");
    }

    public void putStringPreference(String value,String data)
    {
        this.sharedpreferences = ctx.getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = this.sharedpreferences.edit();
        editor.putString(value,data);
        // commit reports whether the write succeeded, but its result is discarded here and in the
        // other put methods.
        editor.commit();
    }

    public long getLongPreference(String value)
    {
        this.sharedpreferences = ctx.getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);
        return sharedpreferences.getLong(value,0);
    }

    public void putLongPreference(String value,long data)
    {
        this.sharedpreferences = ctx.getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = this.sharedpreferences.edit();
        editor.putLong(value,data);
        editor.commit();
    }

    public int getIntPreference(String value)
    {
        this.sharedpreferences = ctx.getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);
        return sharedpreferences.getInt(value,0);
    }

    public void putIntPreference(String value,int data)
    {
        this.sharedpreferences = ctx.getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = this.sharedpreferences.edit();
        editor.putInt(value,data);
        editor.commit();
    }

    public boolean getBooleanPreference(String value)
    {
        this.sharedpreferences = ctx.getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean(value,false);
    }

    public void putBooleanPreference(String value,boolean data)
    {
        this.sharedpreferences = ctx.getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = this.sharedpreferences.edit();
        editor.putBoolean(value,data);
        editor.commit();
    }

}
