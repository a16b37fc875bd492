/*
 * Handles the result of a music download request started from MusicSelectActivity. On an HTTP 200
 * with a non-empty body, it streams the body to an mp3 file under the cache Audio folder. It then
 * stores that path on the selected item, stops the player, returns the item as the activity result
 * and finishes. A rejected response, a failed copy or a network failure each log an analytics
 * failure event, dismiss the download dialog and clear the item's downloading flag. Only a network
 * failure also shows a toast and records the error. The callback reads and writes the activity's
 * selectedMusic, selectedPath and selectedLabel fields.
 */
package app.ui.download;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.util.CrashReporter;
import app.util.DebugLog;
import app.util.FileUtils;

import com.briroto.app.R;
import com.briroto.app.ui.musicselect.MusicSelectActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MusicDownloadCallback implements Callback<ResponseBody> {

    public final MusicSelectActivity activity;

    public MusicDownloadCallback(MusicSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        boolean musicDownloadSuccess = true;
        int resultCode;
        // contentLength is -1 when the length is unknown, so such responses are rejected.
        // Requiring code 200 also rejects other 2xx codes that isSuccessful accepts.
        if (response.isSuccessful() && response.body() != null && response.body().contentLength() > 0
                && response.code() == 200) {

            DebugLog.logDebug("MusicActivity", "server contacted and has file");

            String safeMusicName = "";
            String musicName = activity.selectedMusic.getName();
            if (musicName != null && !musicName.isEmpty()) {
                // Every character outside ASCII letters and digits is dropped. For example, "Rock
                // & Roll!" with id 42 gives 42_RockRoll.mp3, and a null or empty name gives
                // 42_.mp3.
                safeMusicName = musicName.replaceAll("[^a-zA-Z0-9]", "");
            }
            String musicId = activity.selectedMusic.getId();

            File audioDir = new File(FileUtils.getCacheDir(activity).getAbsolutePath() + "/Audio");
            if (!audioDir.exists()) {
                // The result of mkdirs is not checked; if the folder is missing, opening the
                // output stream throws and the download counts as failed.
                audioDir.mkdirs();
            }
            String downloadedFileName = musicId + "_" + safeMusicName + ".mp3";
            activity.selectedPath = audioDir.getAbsolutePath() + "/" + downloadedFileName;

            ResponseBody responseBody = response.body();
            String targetPath = activity.selectedPath;
            if (responseBody == null || targetPath == null || targetPath.length() == 0) {
                musicDownloadSuccess = false;
            } else {
                try {
                    File targetFile = new File(targetPath);
                    InputStream inputStream = null;
                    OutputStream outputStream = null;

                    try {
                        byte[] buffer = new byte[4096];

                        long fileSizeDownloaded = 0;

                        inputStream = responseBody.byteStream();
                        outputStream = new FileOutputStream(targetFile);

                        // The body is copied in 4096-byte chunks until read returns -1; the byte
                        // count is used only for the log.
                        while (true) {
                            int read = inputStream.read(buffer);

                            if (read == -1) {
                                break;
                            }

                            outputStream.write(buffer, 0, read);

                            fileSizeDownloaded += read;
                        }

                        outputStream.flush();

                        DebugLog.logDebug("FU", "File size is " + fileSizeDownloaded + " bytes");
                    } catch (IOException e) {
                        e.printStackTrace();

                        musicDownloadSuccess = false;
                    } finally {
                        if (inputStream != null) {
                            inputStream.close();
                        }

                        if (outputStream != null) {
                            outputStream.close();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();

                    musicDownloadSuccess = false;
                }
            }

            DebugLog.logDebug("MusicActivity", "file download was a success? " + musicDownloadSuccess);

            // A failed copy ends as a rejected response does, and hands back no path.
            if (!musicDownloadSuccess) {
                activity.analytics.logEvent("music_download_failed");
                if (activity.downloadDialog != null) {
                    activity.downloadDialog.dismiss();
                }
                activity.selectedMusic.setDownloading(false);
                return;
            }

            activity.analytics.logEvent("music_download_success");

            activity.selectedMusic.setPath(activity.selectedPath);
            activity.selectedMusic.setDownloading(false);
            activity.player.stop();

            // The result stays RESULT_CANCELED unless the selected item can be attached. putExtra
            // accepting the MusicItem means it is Parcelable or Serializable.
            resultCode = Activity.RESULT_CANCELED;
            activity.selectedLabel = activity.selectedPath;
            if (!TextUtils.isEmpty(activity.selectedLabel)) {
                Intent intent = new Intent();

                if (activity.selectedMusic != null) {
                    activity.selectedMusic.setPath(activity.selectedLabel);

                    intent.putExtra("ia_selected_music", activity.selectedMusic);
                    resultCode = Activity.RESULT_OK;
                }

                // setResult must come before finish for the calling activity to receive the
                // result.
                activity.setResult(resultCode, intent);
                activity.finish();
            } else {
                activity.showToast(R.string.music_select_msg_choose_music);
            }
        } else {
            // An unsuccessful or empty response ends silently for the user: no toast is shown
            // here, unlike onFailure.
            activity.analytics.logEvent("music_download_failed");

            if (activity.downloadDialog != null) {
                activity.downloadDialog.dismiss();
            }

            DebugLog.logDebug("MusicActivity", "server contact failed");

            activity.selectedMusic.setDownloading(false);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.analytics.logEvent("music_download_failed");

        if (activity.downloadDialog != null) {
            activity.downloadDialog.dismiss();
        }

        DebugLog.logError("MusicActivity", "error");

        activity.showToast(R.string.error_internet);

        activity.selectedMusic.setDownloading(false);

        // Throwable.getMessage can be null, so the recorded value may be empty.
        CrashReporter.recordKeyedError("MUSIC_NETWORK", t.getMessage());
    }

}
