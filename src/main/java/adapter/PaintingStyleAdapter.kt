package adapter

import databinding.ItemPaintingStyleBinding
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zallador.app_real.model.AiPaintingStyleModel

/**
 * 封装PaintingStyleAdapter
 */
class PaintingStyleAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Updated on every click, even when the same item is clicked again.
     */
    var lastClickedPosition = -1

    // 单选的位置
    var selectedPosition = -1

    /**
     * 风格条目点击监听器
     */
    var onItemClick: ((View, Int) -> Unit) ?= null
    /**
     * Each model's selectedFlag decides whether its selection indicator is shown.
     */
    var styles = mutableListOf<AiPaintingStyleModel>()

    /**
     * 内部定义视图持有者类
     * @property binding ItemPaintingStyleBinding
     */
    inner class PaintingStyleViewHolder(
        val binding: ItemPaintingStyleBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * 创建风格列表的View持有者
     * @param parent ViewGroup
     * @param viewType Int
     * @return RecyclerView.ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemPaintingStyleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false)
        return PaintingStyleViewHolder(binding)
    }

    /**
     * 获取风格列表条目数量
     * @return Int
     */
    override fun getItemCount(): Int {
        return styles.size
    }


    /**
     * 设置风格列表数据
     * @param list List<AiPaintingStyleModel>
     */
    fun setData(list: List<AiPaintingStyleModel>) {
        // Same refresh rule as ImageAdapter.setData: on a change the old rows are removed and the
        // new ones inserted, and the whole new range is always marked changed. A new list starts
        // with no selection.
        if(list != styles) {
            val previousSize = styles.size
            styles.clear()
            notifyItemRangeRemoved(0, previousSize)
            styles.addAll(list)
            notifyItemRangeInserted(0, list.size)
            selectedPosition = -1
        }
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
        if(holder is PaintingStyleViewHolder) {
            val binding = holder.binding
            bindStyle(binding, styles[holder.absoluteAdapterPosition])
            binding.layoutStyle.setOnClickListener {
                onItemSelected(holder, binding, it)
            }
        }
    }

    /**
     * item条目点击
     * @param holder PaintingStyleViewHolder
     * @param binding ItemPaintingStyleBinding
     * @param it View
     */
    private fun onItemSelected(holder: PaintingStyleViewHolder, binding: ItemPaintingStyleBinding, it: View) {
        // Clicking the item that is already selected skips the flag changes but still calls
        // onItemClick.
        if(selectedPosition != holder.absoluteAdapterPosition) {
            // 上一次点击的
            if(selectedPosition != -1) {
                // selectedPosition is a row of the current list: setData clears it.
                styles[selectedPosition].selectedFlag = false
                // This binds the previous style into the clicked row's views; notifyItemChanged
                // then rebinds the correct rows.
                bindStyle(binding, styles[selectedPosition])
                notifyItemChanged(selectedPosition)
            }
            // 现在选中的
            selectedPosition = holder.absoluteAdapterPosition
            // Only one model has selectedFlag true at a time, provided changes go through this
            // method.
            styles[selectedPosition].selectedFlag = true
            bindStyle(binding, styles[selectedPosition])
            notifyItemChanged(selectedPosition)
        }
        // The callback gets the clicked position even when the selection did not change.
        onItemClick?.let { block -> block(it, holder.absoluteAdapterPosition) }
        lastClickedPosition = holder.absoluteAdapterPosition
    }

    /**
     * 绑定风格列表条目数据
     * @param binding ItemPaintingStyleBinding
     */
    @SuppressLint("ResourceType")
    fun bindStyle(binding: ItemPaintingStyleBinding, model: AiPaintingStyleModel) {
        binding.ivStyle.scaleType = ImageView.ScaleType.CENTER_CROP
        binding.ivStyle.setBackgroundResource(model.resId)
        binding.tvLabel.text = model.label
        // GONE removes the indicator from the layout when the item is not selected.
        binding.selectedIndicator.visibility = if(model.selectedFlag) View.VISIBLE else View.GONE
    }

    /**
     * 风格点击监听器
     * @param block Function2<View, Int, Unit>
     */
    fun setOnItemClickListener(block: (View, Int)->Unit) {
        onItemClick = block
    }

}
