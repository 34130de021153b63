/*
 * Runs once when the process starts. It keeps the application context, initialises Fresco, and
 * opens a greenDAO session on a writable SQLite database, exposing the context and session through
 * static getters. Both getters return null until onCreate has run.
 */
package com.welreno.hn_android_pad.base;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.facebook.drawee.backends.pipeline.Fresco;

import greendao.DaoMaster;
import greendao.DaoSession;

public class MyApplication extends Application {

    private static Context context;
    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        //初始化图片加载
        Fresco.initialize(this);
        //打开数据库
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "hn_android_pad.db", null);
        // getWritableDatabase creates or opens the database file right away, on the main thread.
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        // This single session is shared by every caller of getDaoSession.
        daoSession = daoMaster.newSession();
    }

    public static Context getContext() {
        return context;
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
