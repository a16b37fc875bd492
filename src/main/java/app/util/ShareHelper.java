/*
 * Shares a video file through a content URI from the app's FileProvider. shareToApp aims a send
 * intent at one app chosen by appType. It falls back to the chooser in shareFile when that app is
 * missing or when appType is at_all. shareFile opens a system chooser and, if anything throws,
 * records the file's details as Crashlytics keys.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.briroto.app.R;

import androidx.core.app.ShareCompat;

import java.io.File;
import java.util.List;

/**
 * Helper class to manage file sharing
 */

public final class ShareHelper {
    public static final void shareToApp(Activity activity, String path, String appType) {
        // A null activity, an empty path or an empty appType returns without sharing anything.
        if (activity == null) {
            return;
        }
        if (!(path == null || path.length() == 0)) {
            if (!(appType.length() == 0)) {
                File file = new File(path);
                // The file must lie under a path the provider declares. getUriForFile sits outside
                // the try, so its failure reaches the caller.
                Uri uri = FileProvider.getUriForFile(activity, "com.briroto.app.provider", file);
                if (!appType.equals("at_all")) {
                    String packageName = "";
                    // The hash checks only narrow the branch and equals decides, so an
                    // unrecognised appType leaves packageName empty.
                    int hashCode = appType.hashCode();
                    if (hashCode != 183151270) {
                        if (hashCode != 273218327) {
                            if (hashCode == 1056295250 && appType.equals("at_facebook")) {
                                packageName = "com.facebook.katana";
                            }
                        } else if (appType.equals("at_youtube")) {
                            packageName = "com.google.android.youtube";
                        }
                    } else if (appType.equals("at_instagram")) {
                        packageName = "com.instagram.android";
                    }
                    try {
                        Intent intent = new Intent("android.intent.action.SEND");
                        // The generic video type lets any video-accepting activity in the target
                        // package match.
                        intent.setType("video/*");
                        intent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.y_share_msg_video_subject));
                        intent.putExtra("android.intent.extra.TEXT", activity.getString(R.string.y_share_msg_video_text));
                        // Read access goes through both the intent flag and a direct grant to the
                        // target package.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.putExtra("android.intent.extra.STREAM", uri);
                        intent.setPackage(packageName);
                        activity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        activity.startActivity(intent);
                        return;
                    } catch (ActivityNotFoundException e) {
                        // A missing target app drops through to the chooser below. Other
                        // exceptions are not caught here.
                        e.printStackTrace();
                    }
                }
                shareFile(activity, path, appType);
            }
        }
    }

    public static final void shareFile(Activity activity, String path, String appType) {
        if (!(path == null || path.length() == 0)) {
            try {
                File file = new File(path);
                Uri uri = FileProvider.getUriForFile(activity, "com.briroto.app.provider", file);
                ComponentName componentName = activity.getComponentName();
                ShareCompat.IntentBuilder intentBuilder = new ShareCompat.IntentBuilder(activity);
                intentBuilder.setType("video/*");
                intentBuilder.setSubject(activity.getString(R.string.y_share_msg_video_subject));
                intentBuilder.setText((CharSequence) activity.getString(R.string.y_share_msg_video_text));
                // A single stream keeps the action at ACTION_SEND.
                intentBuilder.setStream(uri);
                intentBuilder.setChooserTitle(activity.getString(R.string.y_share_msg_video_title));
                Intent addFlags = intentBuilder.createChooserIntent().addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Each package the package manager resolves for the chooser intent is granted read
                // access to the URI before the chooser starts.
                List<ResolveInfo> queryIntentActivities = activity.getPackageManager().queryIntentActivities(addFlags, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : queryIntentActivities) {
                    activity.grantUriPermission(resolveInfo.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                activity.startActivity(addFlags);
            } catch (Exception e) {
                e.printStackTrace();
                // String.valueOf turns a null message into the text null, so the recorded
                // throwable always has a message.
                String error = String.valueOf(e.getMessage());
                Throwable throwable = new Throwable(error);
                // Keys are set before the log line, so the report carries the share target, the
                // file's size and permissions, its media details and the heap use.
                CrashReporter.setCustomKey("ErrorType", "SHARE_FILE");
                CrashReporter.setCustomKey("AppType", appType);
                CrashReporter.setCustomKey("ShareFileInfo", CrashReporter.getFileInfo(path));
                CrashReporter.setCustomKey("ShareFileMeta", MediaInfoReader.getMediaMetadata(path));
                CrashReporter.setCustomKey("HeapInfo", CrashReporter.getHeapInfo());
                CrashReporter.recordException(throwable);
            }
        }
    }
}
