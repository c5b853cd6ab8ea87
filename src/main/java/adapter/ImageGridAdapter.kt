/*
 * Shows the pictures picked for one question in an adapter view. Each position is one
 * UploadOrderInquiryRequest.Image, and the entry whose url is "add" is drawn as the add tile
 * instead of a picture. Taps and delete presses go to one OnImageListener, identified only by
 * position. The adapter never edits imageList itself, so the caller changes the list and then
 * calls notifyDataSetChanged.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import cc.rallatec.hardboiled.patient.DrawableResIds
import cc.rallatec.hardboiled.patient.databinding.AddpicItemBinding
import cc.rallatec.hardboiled.patient.http.request.UploadOrderInquiryRequest
import com.bumptech.glide.Glide

/**
 * The pictures of a question in a grid: each picture with its delete button, and the "add" tile
 * (the image whose url is "add") where more can be picked.
 */
class ImageGridAdapter(
    private val context: Context,
    var imageList: MutableList<UploadOrderInquiryRequest.Image>
) : BaseAdapter() {

    /**
     * Positions are indexes into imageList and include the add tile. A caller that removes a
     * picture must update imageList before the view is redrawn.
     */
    interface OnImageListener {
        fun onImageClick(position: Int)
        fun onImageDeleted(position: Int)
    }

    /**
     * Stays null until setOnImageListener is called, and taps are ignored until then.
     */
    private var listener: OnImageListener? = null

    fun setOnImageListener(listener: OnImageListener) {
        this.listener = listener
    }

    /** The pictures picked, the "add" tile aside. */
    fun imageCount(): Int = imageList.count { it.url != "add" }

    /**
     * Counts the add tile, unlike imageCount. With two pictures and the tile, this gives 3 and
     * imageCount gives 2.
     */
    override fun getCount(): Int = imageList.size

    override fun getItem(position: Int): UploadOrderInquiryRequest.Image = imageList[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view is rebound rather than inflated again. That is why every visibility and
        // listener below is set on each call and not only on inflate.
        val binding = convertView?.let { AddpicItemBinding.bind(it) }
            ?: AddpicItemBinding.inflate(LayoutInflater.from(context), parent, false)
        val image = getItem(position)
        val isAdd = image.url == "add"
        binding.clAdd.visibility = if (isAdd) View.VISIBLE else View.GONE
        binding.ivPicture.visibility = if (isAdd) View.GONE else View.VISIBLE
        binding.ivDelete.visibility = if (isAdd) View.GONE else View.VISIBLE
        if (!isAdd) {
            Glide.with(context).load(image.url).placeholder(DrawableResIds.chat_pic_loading)
                .error(DrawableResIds.chat_pic_fail).centerCrop().into(binding.ivPicture)
        }
        // Both listeners capture this call's position and are replaced on every rebind, so a
        // recycled view never reports an old index.
        binding.root.setOnClickListener { listener?.onImageClick(position) }
        binding.ivDelete.setOnClickListener { listener?.onImageDeleted(position) }
        return binding.root
    }
}
