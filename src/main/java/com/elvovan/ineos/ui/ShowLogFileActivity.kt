/*
 * Lists the app's internal files whose extension maps to the text/plain MIME type in a vertical
 * RecyclerView backed by LogFileAdapter. onCreate scans filesDir, runs each path through
 * getMimeType, collects the matches into list, and then binds the RecyclerView. Any exception in
 * that sequence shows a toast and is reported to Crashlytics. The action-bar home button acts as
 * back.
 */
package com.elvovan.ineos.ui

import android.os.Bundle
import android.view.MenuItem
import android.webkit.MimeTypeMap
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.elvovan.ineos.R
import com.elvovan.ineos.Settings
import com.elvovan.ineos.adapters.LogFileAdapter
import com.elvovan.ineos.utils.Logs
import java.io.File

class ShowLogFileActivity : AppCompatActivity() {
    private val list: ArrayList<File> = ArrayList<File>()
    private lateinit var adapter: LogFileAdapter
    private lateinit var mSettings: Settings
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_log_file)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        mSettings = Settings(this)
        try {
            val dir = filesDir
            // listFiles returns null if filesDir cannot be listed; the !! below then throws, and
            // the catch block shows the toast.
            val files = dir.listFiles()
            Logs.i("saved_log_file", "reached outside")
            for (f in files!!) {
                Logs.i(
                    "saved_log_file",
                    f.absolutePath + "  == " + getMimeType(f.absolutePath)
                )
                // Only plain-text files are treated as log files
                if (getMimeType(f.absolutePath).equals("text/plain", ignoreCase = false)) {
                    list.add(f)
                    Logs.e("saved_log_file", f.absolutePath + " : Correct log file")
                }
            }
            // If anything above throws, adapter stays uninitialized and the list is never bound.
            findViewById<RecyclerView>(R.id.file_list).setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
            adapter = LogFileAdapter(list, this)
            findViewById<RecyclerView>(R.id.file_list).setAdapter(adapter)
        } catch (e: Exception) {
            mSettings.centerToast("Something went wrong !!")
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
    }

    /**
     * The type comes only from the extension in the path string. For example, "/files/app.txt"
     * gives "txt", which maps to "text/plain". An unknown or missing extension gives null, so that
     * file is left out.
     */
    fun getMimeType(url: String?): String? {
        val extension: String = MimeTypeMap.getFileExtensionFromUrl(url)
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == android.R.id.home) {
            onBackPressed()
        }
        // The superclass result is returned even when home was handled here.
        return super.onOptionsItemSelected(item)
    }
}
