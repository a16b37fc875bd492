/*
 * Builds a one-line summary of a media file's video size, duration, bitrate, rotation and MIME
 * type for crash reports. It returns an empty string when the path is empty or reading fails.
 */
package app.util;

import android.media.MediaMetadataRetriever;

public final class MediaInfoReader {

    public static final String getMediaMetadata(String mediaFile) {
        if (mediaFile.length() == 0) {
            return "";
        }
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                mediaMetadataRetriever.setDataSource(mediaFile);
                // extractMetadata gives null for a missing key, and string concatenation writes it
                // as null, so a file without a video track reads Resolution=null*null.
                String height = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                String width = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                String bitrate = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
                String rotation = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                String mimeType = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
                // Width comes before height, so a clip 1080 wide and 1920 high reads
                // Resolution=1080*1920.
                return "Resolution=" + width + "*" + height + ", Duration=" + duration + " ms, Bitrate=" + bitrate + ", Rotation=" + rotation + ", Mime=" + mimeType;
            } finally {
                // Released on a failed read too.
                mediaMetadataRetriever.release();
            }
        } catch (Exception e) {
            // Any failure, such as setDataSource rejecting the path, yields an empty string
            // instead of propagating.
            e.printStackTrace();
            return "";
        }
    }
}
