package com.elvovan.ineos.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Helpers for saved pictures.
 */
public class BitmapUtils {

    /**
     * Asks the media scanner to index a saved picture so that it shows in the gallery. Safe off the
     * main thread: it touches no view.
     */
    public static void galleryAddPic(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{"image/jpeg"}, null);
    }
}
