/*
 * Sets up the process when the app starts. onCreate launches background copies of the bundled
 * "filter" and "effect" asset trees into the external cache, skipping any tree whose COPY_DONE
 * marker shows an earlier copy finished. It then opens the xlog file appender, configures Firebase
 * Remote Config with defaults parsed from an XML resource, starts a fetch, and passes the
 * FileUtils cache directory to deleteRecursively. Each copy runs in a SuspendLambda subclass on
 * the IO dispatcher and calls copyAssetTree, which recurses through asset folders and hands single
 * files to copyAssetFile. The task writes the marker through markCopied only when every file was
 * copied. The static block loads three native libraries when the class is initialized, before
 * onCreate can run.
 */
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
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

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

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Holds no instance fields; everything it sets up goes to libraries or static flags, and the
 * nested copy tasks are inner classes that reach copyAssetTree through their enclosing instance.
 */
public final class TrinityApplication extends Application {

    /** Remote Config's default minimum fetch interval: 12 hours. */
    private static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 43200L;

    /** Left in a copied asset folder once its whole copy has succeeded. */
    public static final String COPY_DONE = ".copied";

    /**
     * Called on the main thread; the asset copies are launched and not awaited, so onCreate goes
     * on at once while they run on IO threads.
     */
    @Override public void onCreate() {
        super.onCreate();

        File externalCacheDir = getExternalCacheDir();
        String path = externalCacheDir != null ? externalCacheDir.getAbsolutePath() : null;
        // Example: with a cache directory of /x/cache the target is /x/cache/filter/ and its
        // marker /x/cache/filter/.copied; File drops the trailing slash when resolving the child.
        String filterPath = path + "/filter/";
        // The copy runs until one has completed: a directory that a killed or failed copy left
        // partly filled has no COPY_DONE marker, so it is copied again.
        if(!(new File(filterPath, COPY_DONE)).exists()) {
            // The task built here with a null continuation only serves as a template: launch calls
            // its create, which makes a fresh instance bound to the coroutine, and GlobalScope
            // ties that coroutine to no component's lifetime.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new FilterCopyTask(filterPath, null));
        }

        File effectCacheDir = getExternalCacheDir();
        // Unlike the filter path this one has no trailing slash; both resolve the marker to the
        // same child name inside the folder.
        String effectPath = (effectCacheDir != null ? effectCacheDir.getAbsolutePath() : null) + "/effect";
        // Same rule as the filter copy: it is skipped once the effect directory holds its
        // marker.
        if(!(new File(effectPath, COPY_DONE)).exists()) {
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new EffectCopyTask(effectPath, null));
        }

        final String tag = "shorts";
        final File dir = Environment.getExternalStorageDirectory();
        // Opens an asynchronous appender at debug level writing under the external storage
        // directory's "shorts" folder with file prefix "shorts".
        com.tencent.mars.xlog.Xlog.appenderOpen(com.tencent.mars.xlog.Xlog.LEVEL_DEBUG,com.tencent.mars.xlog.Xlog.AppednerModeAsync , "", dir.getAbsolutePath()+"/shorts", tag, 0,"" );
        com.tencent.mars.xlog.Xlog.setConsoleLogOpen(false);
        // Console output is turned off, and setLogImp points the Log facade at this Xlog, so later
        // Log calls go to the file appender.
        com.tencent.mars.xlog.Log.setLogImp(new com.tencent.mars.xlog.Xlog());

        // Process-wide static flags on two helper classes; they stay as set here unless other code
        // changes them.
        DebugLog.enabled = false;
        EventLogger.enabled = true;

        WeakReference<TrinityApplication> reference = new WeakReference<>(this);

        // getInstance returns the Remote Config of the default Firebase app, so the settings and
        // defaults below apply process-wide.
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        // Default config settings: developer mode off, 60 s fetch timeout, default fetch interval
        long minimumFetchInterval = DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;
        // The settings are stored at once, so the read-back below already sees these values.
        remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).setFetchTimeoutInSeconds(60L)
                .setMinimumFetchIntervalInSeconds(minimumFetchInterval).build());

        // Read the default values from the XML resource
        Context context = getApplicationContext();
        // Collects key/value pairs from R.xml.remote_config_defaults; each entry element is
        // expected to hold one key and one value element with text.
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
                // Pull-parser loop: START_TAG remembers the tag name, TEXT stores the text into
                // key or value according to that tag, and END_TAG of entry commits the pair.
                // Example: an entry with key "a" and value "1" stores a -> 1.
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        currentTag = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        // An entry missing either child is logged and dropped; key and value are
                        // reset either way, so half of one entry never joins the next.
                        if (xml.getName().equals("entry")) {
                            if (key != null && value != null) {
                                // A repeated key keeps the value of its last entry, since put
                                // replaces the earlier one.
                                defaultValue.put(key, value);
                            } else {
                                android.util.Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        // Clearing the tag on every end tag means text between elements, such as
                        // whitespace, finds no current tag and is skipped by the TEXT branch.
                        currentTag = null;
                    } else if (eventType == XmlPullParser.TEXT && currentTag != null) {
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
            // A parse error keeps whatever pairs were stored before it; those still reach
            // setDefaultsAsync below.
            android.util.Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }

        // The copy into a new HashMap only widens the value type to Object, which setDefaultsAsync
        // takes; the strings are passed as they are.
        try {
            if (false) {
                throw (JSONException) null;
            }
            // An empty map still gives a config with no values.
            remoteConfig.setDefaultsAsync(new HashMap<String, Object>(defaultValue));
        } catch (JSONException e) {
            android.util.Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
        }

        // Read back the config settings
        FirebaseRemoteConfigSettings metadataClient = remoteConfig.getInfo().getConfigSettings();
        boolean developerModeEnabled;
        long developerFetchInterval;
        // Checks the stored settings under the Remote Config instance's lock: a negative fetch
        // timeout or minimum interval throws IllegalArgumentException out of onCreate, which the
        // 60 s and 43200 s set above do not trigger. The developer flag is copied out for the test
        // below.
        synchronized (remoteConfig) {
            remoteConfig.getInfo().getFetchTimeMillis();
            remoteConfig.getInfo().getLastFetchStatus();
            long defaultFetchInterval = DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;
            developerModeEnabled = metadataClient.isDeveloperModeEnabled();
            long fetchTimeout = metadataClient.getFetchTimeoutInSeconds();
            developerFetchInterval = 0L;
            if (fetchTimeout < 0L) {
                throw new IllegalArgumentException(String.format("Fetch connection timeout has to be a non-negative number. %d is an invalid argument",
                        Long.valueOf(fetchTimeout)));
            }
            long fetchInterval = metadataClient.getMinimumFetchIntervalInSeconds();
            if (fetchInterval < 0L) {
                throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. "
                        + fetchInterval + " is an invalid argument");
            }
        }
        // Only when the stored developer flag is set does the static MusicConfig.cacheExpiration
        // become 0, and the change is then seen by every other reader of that field too.
        if (developerModeEnabled) {
            MusicConfig.cacheExpiration = 0L;
        }
        long cacheExpiration = MusicConfig.cacheExpiration;

        // Fetch and activate
        // The interval is cacheExpiration unless the stored developer flag is set, in which case
        // it is 0. Because false is written above, cacheExpiration is used here.
        long fetchInterval = !remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled() ? cacheExpiration : developerFetchInterval;
        // fetch takes the interval in seconds; when the last successful fetch is younger than
        // that, Remote Config can answer from its cache without a request.
        Task<Void> fetchTask = remoteConfig.fetch(fetchInterval);
        RemoteConfigFetchListener fetchListener = new RemoteConfigFetchListener<>(remoteConfig);
        Executor mainExecutor = TaskExecutors.MAIN_THREAD;
        // Both listeners run on the main thread: the completion listener is given the Remote
        // Config instance, and failures also go to the shared
        // RemoteConfigFailureListener.instance. onCreate does not wait for either.
        fetchTask.addOnCompleteListener(mainExecutor, fetchListener);
        fetchTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, RemoteConfigFailureListener.instance);

        DebugLog.logDebug("FileUtils", "Performing cleanup...");
        // Any exception here, from getCacheDir or from the delete, is logged and swallowed so
        // startup still finishes.
        try {
            FileUtils.deleteRecursively(FileUtils.getCacheDir(this));
        } catch (Exception e) {
            DebugLog.logError("FileUtils", "error deleting cache");
        }
    }

    static {
        // Runs at class initialization, before any instance exists; if a library cannot be loaded,
        // UnsatisfiedLinkError ends that initialization and the application class cannot be
        // created.
        System.loadLibrary("trinity");
        System.loadLibrary("c++_shared");
        System.loadLibrary("marsxlog");
    }


    /**
     * Copies the contents of a folder to a new location
     *
     * @param assetDir Assets path to copy from
     * @param targetDir The directory where the contents of the copy be copied to
     * @return whether every file was copied
     */
    public final boolean copyAssetTree(String assetDir, String targetDir) {
        // Empty or null paths give false, which also counts as a failed child for a recursive
        // caller.
        if (TextUtils.isEmpty(assetDir) || TextUtils.isEmpty(targetDir)) {
            return false;
        }

        String assetFullPath, targetFullPath;
        String separator = File.separator;

        try {
            // AssetManager.list gives a folder's children and an empty array for a file or for a
            // path that does not exist, so an empty result is handled as a single file below.
            String[] fileNames = getAssets().list(assetDir);
            if (fileNames == null) {
                return false;
            }
            boolean isAssetDir = ((fileNames.length != 0) ? true : false);

            if (isAssetDir) {
                File targetDirHandler = new File(targetDir);
                if (!targetDirHandler.exists()) {
                    boolean mCreated = targetDirHandler.mkdirs();
                    // If the directory can't be created, this whole subtree is skipped and the
                    // copy reported as failed.
                    if (!mCreated) {
                        return false;
                    }
                }
                boolean copied = true;
                // Every child is tried even after a failure, because &= does not short-circuit.
                // Example: children a.png copied and b failing give true & true & false = false.
                for (String file : fileNames) {
                    assetFullPath = assetDir + separator + file;
                    targetFullPath = targetDir + separator + file;
                    // Example: assetDir "filter" and child "a.png" copy filter/a.png to
                    // targetDir/a.png, recursing again if a.png is itself a folder.
                    copied &= copyAssetTree(assetFullPath, targetFullPath);
                }
                return copied;
            } else {
                return copyAssetFile(assetDir, targetDir);
            }
        } catch (Exception e) {
                // An IOException from list, or anything thrown below it, ends this subtree with
                // false.
                e.printStackTrace();
                return false;
        }
    }

    /**
     * Copies one asset to targetPath, overwriting any existing file. Parent directories are
     * created first; if that fails, opening the output throws FileNotFoundException, which is
     * caught below. Returns whether the copy succeeded.
     */
    public final boolean copyAssetFile(String assetPath, String targetPath) {
        if (TextUtils.isEmpty(assetPath) || TextUtils.isEmpty(targetPath)) {
            return false;
        }

        File newFileName = new File(targetPath);
        final File targetFileParent = newFileName.getParentFile();
        if (null != targetFileParent) {
            targetFileParent.mkdirs();
        }

        // Both streams are closed on every path, a failed one included.
        try (InputStream inputStream = new BufferedInputStream(getAssets().open(assetPath));
             OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(newFileName))) {
            // Copies in 2048-byte chunks until read returns -1 at end of stream; an empty asset
            // gives an empty target file and still true.
            byte[] buffer = new byte[2048];
            int r;
            while ((r = inputStream.read(buffer)) >= 0) {
                outputStream.write(buffer, 0, r);
            }
            // Returning inside try-with-resources closes and so flushes the buffered output first;
            // an IOException from that close is caught below and turns the result into false.
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /** Leaves the COPY_DONE marker in targetDir, so later launches skip its copy. */
    private static void markCopied(String targetDir) {
        try {
            // createNewFile returns false if the marker already exists; that result is ignored,
            // since the file is present either way.
            new File(targetDir, COPY_DONE).createNewFile();
        } catch (IOException e) {
            // A marker that cannot be written is only printed, so the copy runs again on the next
            // launch.
            e.printStackTrace();
        }
    }

    /**
     * Coroutine body that runs copyAssetTree("filter", filterPath) once when started, and marks
     * the folder COPY_DONE when it succeeds.
     */
    @DebugMetadata(c = "com.briroto.app.TrinityApplication$onCreate$1", f = "TrinityApplication.kt", l = {}, m = "invokeSuspend")
    public final class FilterCopyTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

        // Target folder, carried into every instance that create makes.
        private final String filterPath;

        public CoroutineScope scope;

        // Arity 2 for SuspendLambda matches Function2: a receiver scope plus the continuation.
        public FilterCopyTask(String filterPath, Continuation continuation) {
            super(2, continuation);
            this.filterPath = filterPath;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            // Builds a fresh instance bound to the given continuation and sets its scope, leaving
            // the template from onCreate untouched.
            FilterCopyTask filterCopyTask = new FilterCopyTask(filterPath, continuation);
            filterCopyTask.scope = (CoroutineScope) obj;
            return (Continuation<Unit>) (Continuation) filterCopyTask;
        }

        @Override
        public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
            // Builds that fresh instance and runs its body at once, passing Unit as the resumed
            // result.
            return ((FilterCopyTask) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            // Rethrows if the value passed in carries a failure; with Unit.INSTANCE from invoke it
            // returns normally.
            ResultKt.throwOnFailure(obj);
            // There is no suspension point, so the body runs start to finish in one call on its IO
            // thread and returns Unit as its finished result.
            if (copyAssetTree("filter", filterPath)) {
                markCopied(filterPath);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Coroutine body that runs copyAssetTree("effect", effectPath) once when started, and marks
     * the folder COPY_DONE when it succeeds.
     */
    @DebugMetadata(c = "com.briroto.app.TrinityApplication$onCreate$2", f = "TrinityApplication.kt", l = {}, m = "invokeSuspend")
    public final class EffectCopyTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

        // Target folder, carried into each copy that create makes.
        private final String effectPath;

        public CoroutineScope scope;

        // Same arity rule as FilterCopyTask: scope plus continuation.
        public EffectCopyTask(String effectPath, Continuation continuation) {
            super(2, continuation);
            this.effectPath = effectPath;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            // Fresh instance per coroutine, leaving the template built in onCreate untouched.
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
            ResultKt.throwOnFailure(obj);
            // Same as FilterCopyTask: one call runs the whole copy, and the marker is written only
            // on full success.
            if (copyAssetTree("effect", effectPath)) {
                markCopied(effectPath);
            }
            return Unit.INSTANCE;
        }
    }
}
