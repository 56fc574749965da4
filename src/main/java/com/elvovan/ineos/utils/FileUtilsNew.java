/*
 * getPath sorts document URIs by provider authority, splitting the document id at ':' into a
 * volume or media type and an id. For other URIs it queries a content URI directly or returns a
 * file URI's own path. Each provider lookup goes through getDataColumn, which reads the _data
 * column of the first row and returns null for a missing row, a missing column or a query error.
 * The stored context is used only to reach the content resolver.
 */
package com.elvovan.ineos.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns a content:// URI from a file picker into a file-system path, for the providers that keep
 * their files on shared storage (external-storage documents, downloads, media). Returns null when
 * the provider gives no path.
 */
public class FileUtilsNew {

    private final Context context;

    public FileUtilsNew(Context context) {
        this.context = context;
    }

    public String getPath(Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String[] split = docId.split(":");
            switch (uri.getAuthority()) {
                case "com.android.externalstorage.documents":
                    // For id "primary:DCIM/a.jpg" this gives the external storage root plus
                    // "/DCIM/a.jpg"; ids on other volumes, or ids with no ':', give null.
                    return "primary".equalsIgnoreCase(split[0]) && split.length > 1
                            ? Environment.getExternalStorageDirectory() + "/" + split[1] : null;
                case "com.android.providers.downloads.documents":
                    // Ids with the "raw:" prefix carry the path itself:
                    // "raw:/storage/emulated/0/Download/f.pdf" gives
                    // "/storage/emulated/0/Download/f.pdf".
                    if (docId.startsWith("raw:")) {
                        return docId.substring(4);
                    }
                    try {
                        // A numeric id names a row in the public downloads table; a non-numeric id
                        // throws NumberFormatException and yields null.
                        return getDataColumn(ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId)), null, null);
                    } catch (NumberFormatException e) {
                        return null;
                    }
                case "com.android.providers.media.documents":
                    Uri contentUri;
                    // For "image:42" the images table is queried for the row whose _id is 42;
                    // types other than image, video and audio use the generic files table.
                    if ("image".equals(split[0])) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(split[0])) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(split[0])) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    } else {
                        contentUri = MediaStore.Files.getContentUri("external");
                    }
                    return getDataColumn(contentUri, "_id=?", new String[]{split[1]});
                default:
                    return null;
            }
        }
        // Content URIs that are not documents, such as MediaStore URIs, are queried as they are.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(uri, null, null);
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    private String getDataColumn(Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.MediaColumns.DATA;
        // try-with-resources closes the cursor on every path and lets a null cursor through
        // without error.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                // getColumnIndex returns -1 when the provider has no _data column, and this gives
                // null.
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (Exception e) {
            Logs.e("file_path", e.toString());
        }
        return null;
    }
}
