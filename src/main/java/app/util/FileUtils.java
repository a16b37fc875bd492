/*
 * Copies recorded videos into the device gallery and manages a private cache folder under the
 * app's files directory. saveVideoToGallery chooses by API level between copying into shared
 * storage and requesting a media scan. getMoviesDir builds on getCacheDir, and each creates its
 * folder on first use. deleteRecursively removes a tree depth first.
 */
package app.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import kotlin.io.CloseableKt;

public final class FileUtils {
    /**
     * A null or empty path does nothing. On API 29 and above the file is copied into shared
     * storage, and a failed copy removes its entry and throws. Below that, the media scanner is
     * only asked to index the existing path.
     */
    public static final void saveVideoToGallery(Context context, String path) throws IOException {
        if (!(path == null || path.length() == 0)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (!(path == null || path.length() == 0)) {
                    // The start time forms the display name, as the millis followed by -video.mp4,
                    // and also times the copy for the closing log line.
                    long currentTimeMillis = System.currentTimeMillis();
                    ContentValues contentValues = new ContentValues();
                    StringBuilder sb = new StringBuilder();
                    sb.append(currentTimeMillis);
                    sb.append("-video.mp4");
                    contentValues.put("_display_name", sb.toString());
                    contentValues.put("mime_type", "video/mp4");
                    // Marking the entry pending keeps it hidden from other apps while its bytes
                    // are written.
                    contentValues.put("is_pending", (Integer) 1);
                    ContentResolver contentResolver = context.getContentResolver();
                    // The entry is created in the primary external volume's video collection
                    // before any bytes are copied.
                    Uri insert = contentResolver.insert(MediaStore.Video.Media.getContentUri("external_primary"), contentValues);
                    try {
                        ParcelFileDescriptor openFileDescriptor = contentResolver.openFileDescriptor(insert, "w", null);
                        try (BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(path))) {
                            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new ParcelFileDescriptor.AutoCloseOutputStream(openFileDescriptor));
                            // Copies in 2048-byte chunks. read returns -1 at the end of the
                            // stream, which ends the loop.
                            byte[] buffer = new byte[2048];
                            while (true) {
                                int read = bufferedInputStream.read(buffer);
                                if (read < 0) {
                                    break;
                                }
                                bufferedOutputStream.write(buffer, 0, read);
                                bufferedOutputStream.flush();
                            }
                            // Closing the buffered stream also closes the auto-close stream
                            // beneath it, and with it the descriptor.
                            bufferedOutputStream.close();
                        } catch (Throwable throwable) {
                            // Closes the descriptor, keeping the original failure
                            CloseableKt.closeFinally(openFileDescriptor, throwable);
                            throw throwable;
                        }
                        // On success the descriptor is closed with no pending failure to attach.
                        CloseableKt.closeFinally(openFileDescriptor, null);
                    } catch (IOException e) {
                        // No truncated or empty video is left in the gallery, and the caller is
                        // told.
                        contentResolver.delete(insert, null, null);
                        throw e;
                    }
                    // Only a finished copy leaves the pending state.
                    contentValues.clear();
                    contentValues.put("is_pending", (Integer) 0);
                    contentResolver.update(insert, contentValues, null, null);
                    Log.i("FileUtils", "duration : " + (System.currentTimeMillis() - currentTimeMillis));
                }
            } else {
                // Below API 29 the file stays where it is and is only indexed. The null callback
                // means no completion is reported.
                String[] paths = {path};
                String[] mimeTypes = {"video/mp4"};
                MediaScannerConnection.scanFile(context, paths, mimeTypes, null);
            }
        }
    }

    public static final boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            // Children go first because File.delete fails on a non-empty directory. The first
            // failing child stops the walk and returns false, leaving the remaining entries in
            // place.
            for (String child : file.list()) {
                boolean deleteRecursively = deleteRecursively(new File(file, child));
                if (!deleteRecursively) {
                    return deleteRecursively;
                }
            }
            return file.delete();
        } else if (file.isFile()) {
            return file.delete();
        } else {
            // A path that is neither a file nor a directory, such as one that does not exist,
            // counts as a failure.
            return false;
        }
    }

    public static final File getMoviesDir(Context context) {
        // Resolves to files/Cached/Movies and creates both levels if needed. The mkdirs result is
        // not checked.
        File file = new File(getCacheDir(context), "Movies");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static final File getCacheDir(Context context) {
        // Lives in internal storage, so no storage permission is needed to use it.
        File file = new File(context.getFilesDir(), "Cached");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }
}
