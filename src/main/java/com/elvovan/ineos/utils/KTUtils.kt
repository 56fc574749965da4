package com.elvovan.ineos.utils

import android.app.Activity
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns

class KTUtils {
    companion object {
        /**
         * Will return fileName based on uri
         * @param uri  content uri
         * @param activity - context to get contentResolver for [Cursor]
         */
        fun getFileNameByUri(uri: Uri, activity: Activity):String{
            // Fallback name made of the current epoch milliseconds, returned when the query gives
            // no cursor or no rows.
            val fileName = "${System.currentTimeMillis()}"
            val cursor: Cursor? = activity.contentResolver.query(uri, null, null, null, null)

            // moveToFirst() returns false if the cursor has 0 rows.
            if (cursor != null && cursor.count > 0) {

                cursor.moveToFirst()

                // Throws if the provider has no display-name column.
                val columnIndex =
                    cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)

                // Notice we use "if" and not "while". This is because we expect
                // only one value to be returned.
                // We retrieve the display name only.
                val nameMaybe: String = cursor.getString(columnIndex)
                cursor.close()
                return nameMaybe
            }
            // Also closes a cursor that came back with zero rows.
            cursor?.close()
            return fileName
        }
    }
}
