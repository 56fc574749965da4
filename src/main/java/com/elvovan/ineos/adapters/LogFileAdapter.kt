/*
 * Shows a list of files in a RecyclerView, one data-bound row per file, and lets the user share a
 * row's file with another app. onCreateViewHolder inflates the row layout, and onBindViewHolder
 * gives each row a new view model holding the file name. It also wires the row's share icon to
 * send the file as a FileProvider content URI. The list is set in the constructor, and the row
 * count always follows its size.
 */
package com.elvovan.ineos.adapters

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.elvovan.ineos.R
import com.elvovan.ineos.databinding.LogFileRowBinding
import com.elvovan.ineos.viewmodel.LogFileViewModel
import java.io.File

class LogFileAdapter(private var list: List<File>, private val context: Activity) : RecyclerView.Adapter<LogFileAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: LogFileRowBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.log_file_row, parent, false)
        return ViewHolder(binding)
    }

    /**
     * Each bind builds a new view model and replaces the click listener, so recycled rows never
     * keep data from a previous file.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.rowBinding.viewmodel = getViewModel(item)
        holder.rowBinding.shareIcn.setOnClickListener {
            // FileProvider.getUriForFile throws IllegalArgumentException if the file lies outside
            // the paths configured for this authority.
            val fileUri = FileProvider.getUriForFile(
                    context,
                    "elvovan.opensesame.provider", //(use your app signature + ".provider" )
                    item)
            val fileuri = Uri.fromFile(item)

            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
            // Without this read grant, the receiving app could not open the content URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.setDataAndType(fileUri, "text/plain")
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(shareIntent)
        }
    }

    private fun getViewModel(item: File): LogFileViewModel {
        val fileViewModel = LogFileViewModel()
        val path = item.absolutePath
        // Keeps the text after the last slash: "/logs/today.txt" gives "today.txt".
        val filename = path.substring(path.lastIndexOf("/") + 1)
        fileViewModel.fileName.value = filename
        return fileViewModel
    }

    inner class ViewHolder(var rowBinding: LogFileRowBinding)
        : RecyclerView.ViewHolder(rowBinding.root)

    override fun getItemCount(): Int {
        return list.size
    }

    private fun shareFile(fileName: File) {
    }
}
