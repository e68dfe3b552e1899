/*
 * Shows ExpressionItem entries in a RecyclerView through BaseQuickAdapter. Each holder inflates
 * its own ItemExpressionBinding, and binding fills the icon and label. The expressionType given at
 * construction decides whether rows show a selection mark or are hidden.
 */
package expression.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import model.ExpressionItem
import types.ExpressionType
import ui.binding.ItemExpressionBinding

class ExpressionAdapter(private val expressionType: Int, items: MutableList<ExpressionItem>) : BaseQuickAdapter<ExpressionItem, ExpressionAdapter.ExpressionViewHolder>(items) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ExpressionViewHolder {
        val binding = ItemExpressionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ExpressionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ExpressionViewHolder, position: Int, item: ExpressionItem?) {
        item?.let {
            holder.binding.icon.setImageResource(it.iconRes)
            holder.binding.label.text = it.label
            // Only the photo type reads isSelected: a selected item shows the mark, and an
            // unselected one keeps the mark's space with INVISIBLE. Any other type collapses the
            // whole row with GONE, so it takes no space in the list.
            if (expressionType == ExpressionType.PHOTO_EXPRESSION.value) {
                holder.binding.selectedMark.visibility = if (it.isSelected) View.VISIBLE else View.INVISIBLE
            } else {
                holder.itemView.visibility = View.GONE
            }
        }
    }

    class ExpressionViewHolder(val binding: ItemExpressionBinding) : RecyclerView.ViewHolder(binding.root)

}
