/*
 * Shows filter models in a list built on BaseQuickAdapter. Each row inflates an item binding and
 * draws the model's image. It always hides the overlay and shows the indicator only for models
 * whose show flag is set.
 */
package adapter

import databinding.ItemPhotoFilterBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.zallador.app_real.model.RealPhotoFilterModel

class PhotoFilterAdapter(val columnCount: Int,
                         items: List<RealPhotoFilterModel>) : BaseQuickAdapter<RealPhotoFilterModel, PhotoFilterAdapter.FilterViewHolder>(items) {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): FilterViewHolder {
        val binding = ItemPhotoFilterBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return FilterViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: FilterViewHolder,
        position: Int,
        model: RealPhotoFilterModel?
    ) {
        // A null model leaves the row as it was last bound, since nothing is reset in that case.
        model?.let {
            val binding = holder.binding
            binding.ivFilter.setImageResource(it.img)
            binding.overlayView.visibility = View.GONE
            // INVISIBLE rather than GONE keeps the indicator's space, so a row keeps its size
            // whether flagged or not.
            binding.indicatorView.visibility = if(it.show) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * 滤镜列表条目视图持有者
     */
    class FilterViewHolder(val binding: ItemPhotoFilterBinding) :
        RecyclerView.ViewHolder(binding.root)

}
