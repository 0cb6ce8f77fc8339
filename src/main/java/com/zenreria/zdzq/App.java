/*
 * Application subclass that keeps a static reference to itself for app-wide access. At process
 * start it installs MultiDex and initialises scoped-storage permissions, LitePal, swipe-back
 * tracking, the HTTP client and the SQL helper's database. The path helpers build folders named
 * after the app under public Pictures, Movies and Downloads, or under internal or app-specific
 * external storage, and create each folder before returning its path. getAlbumDir is static and
 * reads the static context, so it works only after onCreate has run.
 */
package com.zenreria.zdzq;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import androidx.multidex.MultiDex;

import com.hjq.permissions.XXPermissions;
import com.zenreria.pickmedialib.FileUtils;
import com.zenreria.zdzq.ad.AdConfig;
import com.zenreria.zdzq.util.RxHttpManager;
import com.zenreria.zdzq.util.SQLHelper;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;

import org.litepal.LitePal;

public class App extends Application {
    /**
     * Set in onCreate and null before it, so getContext and getAlbumDir must not be called
     * earlier.
     */
    private static App context;

    public static App getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the initialisers below so that anything they trigger can already reach
        // the app through getContext.
        context = this;
        XXPermissions.setScopedStorage(true);
        LitePal.initialize(this);
        QMUISwipeBackActivityManager.init(this);
        RxHttpManager.init(this);
        new SQLHelper().openDatabase();
    }

    public void initUmeng() {
        // Only pre-initialises UMConfigure with the key and channel string. onCreate does not call
        // it, so the caller decides when it runs.
        UMConfigure.preInit(this, AdConfig.UmengId, getString(R.string.channel));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, which comes before onCreate, so classes in secondary dex
        // files can be loaded once onCreate starts.
        MultiDex.install(this);
    }

    public static String getAlbumDir() {
        // Internal storage path ending in a slash, e.g. <filesDir>/album/, so callers can append a
        // file name directly.
        String path = context.getFilesDir() + "/album/";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }
    public String getImgPath() {
        // No trailing slash, e.g. <Pictures>/<app name>. The printed value is whatever
        // FileUtils.createFolder returns.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) .getAbsolutePath() + "/"+getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(path));
        return path;
    }

    public String getVideoPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath()+ "/"+getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(path));
        return path;
    }
    public String getDownloadPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()+ "/"+getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(path));
        return path;
    }

    //type为1时使用系统DCIM文件夹，否则使用系统图片文件夹
    public String getSystemScreenshotPath(int type){
        // The folder is always named Screenshots rather than after the app, e.g.
        // getSystemScreenshotPath(2) gives <Pictures>/Screenshots.
        String path= Environment.getExternalStoragePublicDirectory(type == 1 ? Environment.DIRECTORY_DCIM : Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/"+"Screenshots";
        System.out.println("getSystemScreenshotPath: "+path);
        FileUtils.createFolder(path);
        return path;
    }

    public String getAudioPath() {
        // Unlike the other helpers, this one ends with a slash and points into the app-specific
        // external ringtones directory.
        return getExternalFilesDir("ringtones").getPath() + "/";
    }


}
