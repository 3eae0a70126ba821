/*
 * Shows the picked images of a post (local paths or uploaded URLs) in a grid, each with a delete
 * button, followed by an add cell while fewer than MAX_COUNT are picked. The list is the caller's
 * own (setSelectList): a delete removes the path from it, and the caller refreshes the grid with
 * notifyDataSetChanged after adding to it. A tap on the add cell goes to the OnAddPicClickListener.
 */
package cyvelor.calravex.com.xclibrary.friend.base.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide

import cyvelor.calravex.com.xclibrary.R

class ImageSelectGridAdapter(private val mContext: Context, private val mListener: OnAddPicClickListener) :
        RecyclerView.Adapter<ImageSelectGridAdapter.ViewHolder>() {

    private var mSelectList: MutableList<String> = ArrayList()

    interface OnAddPicClickListener {
        fun onAddPicClick()
    }

    fun setSelectList(list: MutableList<String>) {
        mSelectList = list
    }

    override fun getItemCount(): Int {
        return if (mSelectList.size < MAX_COUNT) mSelectList.size + 1 else mSelectList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.fd_item_select_img, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position == mSelectList.size) {
            // the add cell
            holder.ivImg.setImageResource(R.mipmap.fd_icon_add_img)
            holder.ivDel.visibility = View.GONE
            holder.itemView.setOnClickListener { mListener.onAddPicClick() }
        } else {
            Glide.with(mContext)
                    .load(mSelectList[position])
                    .placeholder(R.mipmap.fd_icon_rv_say_loading)
                    .error(R.mipmap.fd_icon_rv_say_error)
                    .into(holder.ivImg)
            holder.ivDel.visibility = View.VISIBLE
            holder.itemView.setOnClickListener(null)
            holder.ivDel.setOnClickListener {
                val index = holder.adapterPosition
                if (index in 0 until mSelectList.size) {
                    mSelectList.removeAt(index)
                    notifyDataSetChanged()
                }
            }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivImg: ImageView = view.findViewById(R.id.ivImg)
        val ivDel: ImageView = view.findViewById(R.id.ivDel)
    }

    companion object {
        /** As many images as a post may carry. */
        const val MAX_COUNT = 9
    }
}
