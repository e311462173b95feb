/*
 * Extracts one frame from a video with MediaMetadataRetriever and writes it as a PNG into the app
 * cache directory. It returns the file path, or null when any step throws, and the retriever is
 * released in every case.
 */
package com.alteria.sq.chat.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class VideoUtils {

    public static String getVideoThumb(Context context, String videoUrl) {
        String path = null;
        final MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            String timestamp = String.valueOf(System.currentTimeMillis());
            // The file name is the current time in milliseconds plus .png, placed under the cache
            // directory.
            path = context.getCacheDir().getPath()+File.separator+timestamp+".png";
            media.setDataSource(videoUrl);
            Bitmap bitmap = media.getFrameAtTime();
            try (BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(path))) {
                // PNG is lossless, so Bitmap.compress ignores the quality value 90 here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
                outputStream.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try { media.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
        }
        return path;
    }
}
