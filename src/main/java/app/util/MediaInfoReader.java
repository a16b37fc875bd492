package app.util;

import android.media.MediaMetadataRetriever;

public final class MediaInfoReader {

    /**
     * mediaFile must not be null. An empty path or any failure while reading gives "". A key the
     * file lacks shows as the text null, e.g. Rotation=null.
     */
    public static final String getMediaMetadata(String mediaFile) {
        if (mediaFile.length() == 0) {
            return "";
        }
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                mediaMetadataRetriever.setDataSource(mediaFile);
                String height = mediaMetadataRetriever.extractMetadata(19);
                String width = mediaMetadataRetriever.extractMetadata(18);
                String duration = mediaMetadataRetriever.extractMetadata(9);
                String bitrate = mediaMetadataRetriever.extractMetadata(20);
                String rotation = mediaMetadataRetriever.extractMetadata(24);
                String mimeType = mediaMetadataRetriever.extractMetadata(12);
                return "Resolution=" + width + "*" + height + ", Duration=" + duration + " ms, Bitrate=" + bitrate + ", Rotation=" + rotation + ", Mime=" + mimeType;
            } finally {
                // Released on a failed read too.
                mediaMetadataRetriever.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
