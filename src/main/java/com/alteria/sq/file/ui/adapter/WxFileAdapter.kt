/*
 * Shows a list of files in a RecyclerView, each row with an icon chosen by extension, the name, a
 * formatted size, the modification time and a checkbox that is ticked when the file is in the
 * selection list. The caller loads rows with setList and owns the selection. A row tap only
 * reports the file and its position to the registered listener. The adapter never changes the
 * selection itself: setSelectData replaces it and redraws one row.
 */
package com.alteria.sq.file.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.alteria.sq.file.R
import com.alteria.sq.file.utils.FileIconUtils
import com.alteria.sq.file.utils.FileSizeUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WxFileAdapter : RecyclerView.Adapter<WxFileAdapter.ViewHolder>() {

    private val mFileList = mutableListOf<File>()

    /**
     * Each bind derives the checked state from this list. It is public and mutable, so changing it
     * directly redraws no rows.
     */
    var mSelectFile = arrayListOf<File>()
    private var mListener: OnFilesSelectedListener? = null

    /**
     * Copies the given items, so later changes to the caller's list do not show until setList is
     * called again. Every row is redrawn.
     */
    fun setList(fileList: MutableList<File>) {
        mFileList.clear()
        mFileList.addAll(fileList)
        notifyDataSetChanged()
    }

    /**
     * Replaces the whole selection but redraws only the row at position. Other rows whose checked
     * state changed show it only when they are next bound.
     */
    fun setSelectData(selectData: MutableList<File>, position: Int) {
        mSelectFile.clear()
        mSelectFile.addAll(selectData)
        notifyItemChanged(position)
    }

    fun setOnFilesSelectedListener(listener: OnFilesSelectedListener) {
        mListener = listener
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing a null parent means the item layout's root layout params are not resolved
        // against the RecyclerView.
        val view = View.inflate(parent.context, R.layout.item_wx_file_rv, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val file = mFileList[position]
        file.apply {
            holder.ivFileIcon.setImageResource(FileIconUtils.getFileIcon(name))
            holder.tvFileName.text = name
            holder.tvFileSize.text = FileSizeUtils.formatFileSize(length())
            holder.tvFileTime.text = formatTime(lastModified())
            // contains relies on File.equals, which compares paths, so only a File with the same
            // path counts as selected.
            holder.ivChoose.isChecked = mSelectFile.contains(file)
            // The position is captured at bind time and passed back to the listener unchanged.
            holder.rlView.setOnClickListener { mListener?.onFilesSelected(this, position) }
        }
    }

    override fun getItemCount(): Int {
        return mFileList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rlView: View = itemView.findViewById(R.id.rlView)
        val ivFileIcon: AppCompatImageView = itemView.findViewById(R.id.ivFileIcon)
        val tvFileName: AppCompatTextView = itemView.findViewById(R.id.tvFileName)
        val tvFileSize: AppCompatTextView = itemView.findViewById(R.id.tvFileSize)
        val tvFileTime: AppCompatTextView = itemView.findViewById(R.id.tvFileTime)
        val ivChoose: CheckBox = itemView.findViewById(R.id.ivChoose)
    }

    private fun formatTime(milli: Long): String {
        val date = Date(milli)
        // A new formatter is built on each call, giving a 24-hour timestamp with slash-separated
        // date fields.
        val format = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA)
        return format.format(date)
    }

    interface OnFilesSelectedListener {
        fun onFilesSelected(file: File, position: Int)
    }

}
