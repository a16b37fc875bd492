// Stand-in for the Trinity SDK's export settings (not served): the output path and the codec flags.
package com.trinity.editor;

public final class VideoExportInfo {
    public final String path;
    public boolean mediaCodecDecode = true;
    public boolean mediaCodecEncode = true;

    public VideoExportInfo(String path) {
        this.path = path;
    }

    public void setMediaCodecDecode(boolean mediaCodecDecode) {
        this.mediaCodecDecode = mediaCodecDecode;
    }

    public void setMediaCodecEncode(boolean mediaCodecEncode) {
        this.mediaCodecEncode = mediaCodecEncode;
    }
}
