package adapter

import databinding.ItemImageBinding
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

class ImageAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // 单选的位置
    var selectedPosition = -1

    var onItemClick: ((View,Int)->Unit) ?= null

    /**
     * Holds drawable resource ids, set as each item's background.
     */
    var resIds = mutableListOf<Int>()

    /**
     * 内部定义视图持有者类
     * @property binding ItemImageBinding
     */
    inner class ImageViewHolder(
        val binding: ItemImageBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * 创建结果列表的View持有者
     * @param parent ViewGroup
     * @param viewType Int
     * @return RecyclerView.ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemImageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ImageViewHolder(binding)
    }

    /**
     * 获取结果列表图片资源数量
     * @return Int
     */
    override fun getItemCount(): Int {
        return resIds.size
    }


    /**
     * 设置结果列表数据
     * @param list List<Int>
     */
    fun setData(list: List<Int>) {
        // When the list differs, the old rows are reported removed and the new ones inserted, so
        // the range change below covers the new contents.
        if(list != resIds) {
            val previousSize = resIds.size
            resIds.clear()
            notifyItemRangeRemoved(0, previousSize)
            resIds.addAll(list)
            notifyItemRangeInserted(0, list.size)
        }
        // Always sends a change for the whole new range, so passing an equal list still rebinds
        // every row.
        notifyItemRangeChanged(0, list.size)
    }

    /**
     * 获取item的类型
     * @param position Int
     * @return Int
     */
    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    /**
     * 绑定item视图
     * @param holder RecyclerView.ViewHolder
     * @param position Int
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is ImageViewHolder) {
            val binding = holder.binding
            // Reads by absoluteAdapterPosition rather than the position argument.
            bindItem(binding, resIds[holder.absoluteAdapterPosition])
            // Sets a new click listener on every bind, replacing the one from the holder's
            // previous item.
            binding.ivImage.setOnClickListener {
                handleItemClick(holder, it)
            }
        }
    }

    private fun handleItemClick(holder: RecyclerView.ViewHolder, view: View) {
        // The callback runs before selectedPosition is updated, so inside it selectedPosition
        // still holds the previous selection.
        onItemClick?.let { block -> block(view, holder.absoluteAdapterPosition) }
        selectedPosition = holder.absoluteAdapterPosition
    }

    @SuppressLint("ResourceType")
    fun bindItem(binding: ItemImageBinding, @IdRes resId: Int) {
        binding.ivImage.scaleType = ImageView.ScaleType.CENTER_CROP
        binding.ivImage.setBackgroundResource(resId)
    }

    fun setOnItemClickListener(block: (View, Int) -> Unit) {
        onItemClick = block
    }

}
