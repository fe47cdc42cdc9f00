/*
 * Feeds a RecyclerView with two kinds of portrait rows, chosen by the class of each view state.
 * getItemViewType maps NonePortraitItemViewState to 0 and ImagePortraitItemViewState to 1.
 * onCreateViewHolder builds the holder for those same numbers, and onBindViewHolder casts each
 * state to its holder's type. All three must stay in step, or error throws. The replace methods
 * swap the whole list but tell the view only about the rows named.
 */
package app.portrait.item

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.portrait.item.holder.ImagePortraitViewHolder
import app.portrait.item.holder.NonePortraitViewHolder

class PortraitItemAdapter(
    portraitItemViewConfiguration: PortraitItemViewConfiguration
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This list is public and mutable, and getItemCount and binding read it directly, so any
     * outside change needs a matching notify call.
     */
    val itemViewStates = ArrayList<PortraitItemViewState>()

    /**
     * The listener is read only when a holder is created, so holders made before
     * setItemClickListener keep whatever value was current then.
     */
    private var itemClickListener: ((Int, PortraitItemViewState) -> Unit)? = null
    private var viewConfiguration = portraitItemViewConfiguration

    fun setViewConfiguration(portraitItemViewConfiguration: PortraitItemViewConfiguration) {
        viewConfiguration = portraitItemViewConfiguration
        // The configuration is also passed only at holder creation; bind does not receive it.
        notifyDataSetChanged()
    }

    fun setItemClickListener(itemClickedListener: (Int, PortraitItemViewState) -> Unit) {
        this.itemClickListener = itemClickedListener
    }

    /**
     * Only the two given rows are redrawn, and -1 skips a row. The new list must match the old one
     * everywhere else in size and order, or the other rows show stale data.
     */
    fun replaceAndNotify(
        portraitItemViewStateList: List<PortraitItemViewState>,
        firstIndex: Int,
        secondIndex: Int
    ) {
        itemViewStates.clear()
        itemViewStates.addAll(portraitItemViewStateList)

        if (secondIndex != -1) {
            notifyItemChanged(secondIndex)
        }

        if (firstIndex != -1) {
            notifyItemChanged(firstIndex)
        }
    }

    fun replaceAndNotifyAt(
        portraitItemViewStateList: List<PortraitItemViewState>,
        index: Int
    ) {
        itemViewStates.clear()
        itemViewStates.addAll(portraitItemViewStateList)

        // -1 means no single row is known, so every row is rebound.
        if (index != -1) {
            notifyItemChanged(index)
        } else {
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return itemViewStates.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (itemViewStates[position]) {
            is NonePortraitItemViewState -> 0
            is ImagePortraitItemViewState -> 1
            else -> error("View state type not found " + itemViewStates[position])
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NonePortraitViewHolder -> {
                holder.bind(itemViewStates[position] as NonePortraitItemViewState)
            }

            is ImagePortraitViewHolder -> {
                holder.bind(itemViewStates[position] as ImagePortraitItemViewState)
            }

            else -> {
                error("View holder type not found " + holder)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {

            0 -> {
                NonePortraitViewHolder.FACTORY.create(parent, viewConfiguration, itemClickListener)
            }

            1 -> {
                ImagePortraitViewHolder.FACTORY.create(parent, viewConfiguration, itemClickListener)
            }

            else -> {
                error("View type not found " + viewType)
            }
        }
    }
}
