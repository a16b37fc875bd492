package com.briroto.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Environment;
import android.text.TextUtils;

import app.util.DebugLog;
import app.util.FileUtils;
import app.util.MusicConfig;
import app.util.RemoteConfigFailureListener;
import app.util.RemoteConfigFetchListener;
import app.analytics.EventLogger;
import c.h.a.c.j.Task;
import c.h.a.c.j.TaskExecutors;
import c.h.a.c.j.e0;
import c.h.b.r.FirebaseRemoteConfig;
import c.h.b.r.c_2;
import c.h.b.r.m.ConfigCacheClient;
import c.h.b.r.m.ConfigContainer;
import c.h.b.r.m.ConfigFetchHandler;
import c.h.b.r.m.ConfigMetadataClient;

import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

import h.a.CoroutineScope;
import h.a.Dispatchers;
import h.a.GlobalScope;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.Executor;

import o.Unit;
import o.m.Continuation;
import o.m.j.a.DebugMetadata;
import o.m.j.a.SuspendLambda;
import o.o.b.Function2;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Startup sequence: launch the asset copies, open the xlog appender, load the Remote Config
 * defaults and start a fetch, then clear the cache directory.
 */
public final class TrinityApplication extends Application {

    @Override public void onCreate() {
        super.onCreate();

        File externalCacheDir = getExternalCacheDir();
        String path = externalCacheDir != null ? externalCacheDir.getAbsolutePath() : null;
        String filterPath = path + "/filter/";
        // The copy runs only when the target directory is missing, so a directory that already
        // exists, even a partly filled one, is not copied again.
        if(!(new File(filterPath)).exists()) {
            // Launched in GlobalScope, so onCreate continues without waiting and code reading the
            // filter directory early may find it incomplete.
            c.h.a.d.h0.i_2.L(GlobalScope.INSTANCE, Dispatchers.b_3, null, new FilterCopyTask(filterPath, null), 2, null);
        }

        File effectCacheDir = getExternalCacheDir();
        String effectPath = (effectCacheDir != null ? effectCacheDir.getAbsolutePath() : null) + "/effect";
        // Same rule as the filter copy: it is skipped whenever the effect directory already
        // exists.
        if(!(new File(effectPath)).exists()) {
            c.h.a.d.h0.i_2.L(GlobalScope.INSTANCE, Dispatchers.b_3, null, new EffectCopyTask(effectPath, null), 2, null);
        }

        final String tag = "shorts";
        final File dir = Environment.getExternalStorageDirectory();
        // Log files go under <external storage>/shorts, with "shorts" as the file name prefix, and
        // are written in async mode at debug level.
        com.tencent.mars.xlog.Xlog.appenderOpen(com.tencent.mars.xlog.Xlog.LEVEL_DEBUG,com.tencent.mars.xlog.Xlog.AppednerModeAsync , "", dir.getAbsolutePath()+"/shorts", tag, 0,"" );
        com.tencent.mars.xlog.Xlog.setConsoleLogOpen(false);
        // Log is routed through Xlog only after the appender is open, so later Log calls have a
        // file to write to.
        com.tencent.mars.xlog.Log.setLogImp(new com.tencent.mars.xlog.Xlog());

        DebugLog.enabled = false;
        EventLogger.enabled = true;

        WeakReference<TrinityApplication> reference = new WeakReference<>(this);

        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        // Default config settings: developer mode off, 60 s fetch timeout, default fetch interval
        long minimumFetchInterval = ConfigFetchHandler.j_4;
        ConfigMetadataClient settingsClient = remoteConfig.i;
        // Writes take the client's lock so they can't interleave with the locked read-back of the
        // same settings below.
        synchronized (settingsClient.b) {
            // apply() writes to disk in the background but updates the in-memory preferences at
            // once, so the read-back below already sees these values.
            settingsClient.a.edit().putBoolean("is_developer_mode_enabled", false).putLong("fetch_timeout_in_seconds", 60L)
                    .putLong("minimum_fetch_interval_in_seconds", minimumFetchInterval).apply();
        }

        // Read the default values from the XML resource
        Context context = remoteConfig.a;
        // Collected defaults; a duplicated key keeps the last value seen, because HashMap.put
        // overwrites.
        HashMap<String, String> defaultValue = new HashMap<>();
        try {
            Resources resources = context.getResources();
            if (resources == null) {
                android.util.Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlResourceParser xml = resources.getXml(R.xml.remote_config_defaults);
                int eventType = xml.getEventType();
                String currentTag = null;
                String key = null;
                String value = null;
                // Event codes follow XmlPullParser: 1 END_DOCUMENT, 2 START_TAG, 3 END_TAG, 4
                // TEXT.
                for (; eventType != 1; eventType = xml.next()) {
                    if (eventType == 2) {
                        currentTag = xml.getName();
                    } else if (eventType == 3) {
                        // An entry is stored only when both its key and value text were seen. Both
                        // are reset at the entry's end so they don't carry into the next entry.
                        if (xml.getName().equals("entry")) {
                            if (key != null && value != null) {
                                defaultValue.put(key, value);
                            } else {
                                android.util.Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        // Clearing the tag on every end tag stops text between tags from being
                        // taken as key or value text.
                        currentTag = null;
                    } else if (eventType == 4 && currentTag != null) {
                        if (currentTag.equals("key")) {
                            key = xml.getText();
                        } else if (currentTag.equals("value")) {
                            value = xml.getText();
                        } else {
                            android.util.Log.w("FirebaseRemoteConfig",
                                    "Encountered an unexpected tag while parsing the defaults XML.");
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // A parse error stops reading, but entries collected before it are still used as
            // defaults below.
            android.util.Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }

        try {
            if (false) {
                throw (JSONException) null;
            }
            ConfigContainer.b builder = ConfigContainer.b();
            // All defaults become one JSON object; an empty map still gives a container with no
            // values.
            builder.a = new JSONObject(defaultValue);
            ConfigContainer container = builder.a();
            ConfigCacheClient defaultsCache = remoteConfig.f;
            synchronized (defaultsCache) {
                defaultsCache.c = j.v.t.W(container);
            }
            defaultsCache.f(container, false);
        } catch (JSONException e) {
            android.util.Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
        }

        // Read back the config settings
        ConfigMetadataClient metadataClient = remoteConfig.i;
        boolean developerModeEnabled;
        long developerFetchInterval;
        // The read-back validates the stored settings: a negative timeout or fetch interval throws
        // IllegalArgumentException out of onCreate.
        synchronized (metadataClient.b) {
            metadataClient.a.getLong("last_fetch_time_in_millis", -1L);
            metadataClient.a.getInt("last_fetch_status", 0);
            long defaultFetchInterval = ConfigFetchHandler.j_4;
            developerModeEnabled = metadataClient.a.getBoolean("is_developer_mode_enabled", false);
            long fetchTimeout = metadataClient.a.getLong("fetch_timeout_in_seconds", 60L);
            developerFetchInterval = 0L;
            if (fetchTimeout < 0L) {
                throw new IllegalArgumentException(String.format("Fetch connection timeout has to be a non-negative number. %d is an invalid argument",
                        Long.valueOf(fetchTimeout)));
            }
            long fetchInterval = metadataClient.a.getLong("minimum_fetch_interval_in_seconds", ConfigFetchHandler.j_4);
            if (fetchInterval < 0L) {
                throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. "
                        + fetchInterval + " is an invalid argument");
            }
        }
        // Developer mode sets the shared MusicConfig expiration to 0, which every other reader of
        // that field also sees.
        if (developerModeEnabled) {
            MusicConfig.cacheExpiration = 0L;
        }
        long cacheExpiration = MusicConfig.cacheExpiration;

        // Fetch and activate
        ConfigFetchHandler fetchHandler = remoteConfig.g;
        // The interval is cacheExpiration unless the stored developer flag is set, in which case
        // it is 0. Because false is written above, cacheExpiration is used here.
        long fetchInterval = !fetchHandler.h.a.getBoolean("is_developer_mode_enabled", false) ? cacheExpiration : developerFetchInterval;
        Task fetchTask = fetchHandler.f.b().f(fetchHandler.c_4, task -> ConfigFetchHandler.b(fetchHandler, fetchInterval, task)).k(c_2.a);
        RemoteConfigFetchListener fetchListener = new RemoteConfigFetchListener<>(remoteConfig);
        e0 fetchTaskImpl = (e0) fetchTask;
        Executor mainExecutor = TaskExecutors.a;
        // The success and failure listeners are both attached on the same executor;
        // RemoteConfigFetchListener gets the completed fetch.
        fetchTaskImpl.b.b(new c.h.a.c.j.t<>(mainExecutor, fetchListener));
        fetchTaskImpl.p();
        fetchTaskImpl.b(TaskExecutors.a, RemoteConfigFailureListener.INSTANCE);

        DebugLog.debug("FileUtils", "Performing cleanup...");
        try {
            // Any exception from the cleanup is logged and swallowed so it can't abort startup.
            FileUtils.delete(FileUtils.getCacheDirectory(this));
        } catch (Exception e) {
            DebugLog.error("FileUtils", "error deleting cache");
        }
    }

    static {
        // Loaded when the class initializes, so before onCreate calls into Xlog.
        System.loadLibrary("trinity");
        System.loadLibrary("c++_shared");
        System.loadLibrary("marsxlog");
    }


    /**
     * Copies the contents of a folder to a new location
     *
     * @param assetDir Assets path to copy from
     * @param targetDir The directory where the contents of the copy be copied to
     */
    public final void copyAssetTree(String assetDir, String targetDir) {
        if (TextUtils.isEmpty(assetDir) || TextUtils.isEmpty(targetDir)) {
            return;
        }

        String assetFullPath, targetFullPath;
        String separator = File.separator;

        try {
            String[] fileNames = getAssets().list(assetDir);
            if (fileNames == null) {
                return;
            }
            boolean isAssetDir = ((fileNames.length != 0) ? true : false);

            if (isAssetDir) {
                File targetDirHandler = new File(targetDir);
                if (!targetDirHandler.exists()) {
                    boolean mCreated = targetDirHandler.mkdirs();
                    // If the directory can't be created, this whole subtree is skipped without any
                    // report.
                    if (!mCreated) {
                        return;
                    }
                }
                for (String file : fileNames) {
                    assetFullPath = assetDir + separator + file;
                    targetFullPath = targetDir + separator + file;
                    copyAssetTree(assetFullPath, targetFullPath);
                }
            } else {
                copyAssetFile(assetDir, targetDir);
            }
        } catch (Exception e) {
                e.printStackTrace();
        }
    }

    /**
     * Copies one asset to targetPath, overwriting any existing file. Parent directories are
     * created first; if that fails, opening the output throws FileNotFoundException, which is
     * caught below.
     */
    public final void copyAssetFile(String assetPath, String targetPath) {
        if (TextUtils.isEmpty(assetPath) || TextUtils.isEmpty(targetPath)) {
            return;
        }

        File newFileName = new File(targetPath);
        final File targetFileParent = newFileName.getParentFile();
        if (null != targetFileParent) {
            targetFileParent.mkdirs();
        }

        try {
            InputStream inputStream = new BufferedInputStream(getAssets().open(assetPath));
            OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(newFileName));
            byte[] buffer = new byte[2048];
            int r;
            // read returns -1 only at end of stream, so a 0-byte read keeps looping and writes
            // nothing.
            while ((r = inputStream.read(buffer)) >= 0) {
                outputStream.write(buffer, 0, r);
            }
            outputStream.close();
            inputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Coroutine body that runs copyAssetTree("filter", filterPath) once when started.
     */
    @DebugMetadata(c = "com.briroto.app.TrinityApplication$onCreate$1", f = "TrinityApplication.kt", l = {}, m = "invokeSuspend")
    public final class FilterCopyTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

        private final String filterPath;

        public CoroutineScope scope;

        public FilterCopyTask(String filterPath, Continuation continuation) {
            super(2, continuation);
            this.filterPath = filterPath;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            // Each run gets a fresh instance carrying the same path, bound to the given scope.
            FilterCopyTask filterCopyTask = new FilterCopyTask(filterPath, continuation);
            filterCopyTask.scope = (CoroutineScope) obj;
            return (Continuation<Unit>) (Continuation) filterCopyTask;
        }

        @Override
        public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
            return ((FilterCopyTask) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            c.h.a.d.h0.i_2.g0(obj);
            copyAssetTree("filter", filterPath);
            return Unit.INSTANCE;
        }
    }

    /**
     * Coroutine body that runs copyAssetTree("effect", effectPath) once when started.
     */
    @DebugMetadata(c = "com.briroto.app.TrinityApplication$onCreate$2", f = "TrinityApplication.kt", l = {}, m = "invokeSuspend")
    public final class EffectCopyTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

        private final String effectPath;

        public CoroutineScope scope;

        public EffectCopyTask(String effectPath, Continuation continuation) {
            super(2, continuation);
            this.effectPath = effectPath;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            EffectCopyTask effectCopyTask = new EffectCopyTask(effectPath, continuation);
            effectCopyTask.scope = (CoroutineScope) obj;
            return (Continuation<Unit>) (Continuation) effectCopyTask;
        }

        @Override
        public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
            return ((EffectCopyTask) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            c.h.a.d.h0.i_2.g0(obj);
            copyAssetTree("effect", effectPath);
            return Unit.INSTANCE;
        }
    }
}
