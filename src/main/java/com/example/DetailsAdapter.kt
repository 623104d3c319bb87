/*
 * Shows the vehicle details screen as a RecyclerView list of DataItem rows. setItems diffs the new
 * list against the current one and swaps it in, then getItemViewType reads each row's viewType,
 * onCreateViewHolder turns that number into a holder class plus layout, and onBindViewHolder
 * passes picasso and the row to the holder's bindView. The items list is the only state, and every
 * callback indexes into it by position. Changing items directly skips the diff, so RecyclerView
 * gets no notification of the change.
 */
package com.example

import android.content.Context
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import ru.likemobile.basegibdd.R
import com.squareup.picasso.Picasso

/**
 * Adapter for the details screen: each DataItem's viewType picks the holder and layout, and
 * holders that take actionListener report user actions back through it.
 */
class DetailsAdapter(
    private val context: Context,
    private val picasso: Picasso,
    private val actionListener: ActionListener
) : RecyclerView.Adapter<BaseVehicleViewHolder>() {

    /**
     * Backing list for all adapter callbacks; positions reported to RecyclerView are indexes into
     * this list, so it must only change together with a matching notification, as setItems does.
     */
    val items = mutableListOf<DataItem>()

    /**
     * Compares old and new lists with DiffUtil, then replaces the contents and dispatches the
     * minimal notifications. Example: old [HeaderItem, KeyValueItem], new [HeaderItem,
     * KeyValueItem'] where only the second differs; classes match position for position, so the
     * result is a single change notification at position 1 rather than a remove plus insert.
     */
    fun setItems(dataList: List<DataItem>) {
        // Items of the same class are treated as the same entry; its contents changed unless equal
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Matching by class means several rows of the same class are interchangeable to
                // DiffUtil, so a reorder among them shows up as content changes rather than moves.
                return items[oldItemPosition].javaClass == dataList[newItemPosition].javaClass
            }

            // Read while items still holds the previous list, because calculateDiff runs and
            // returns before the swap below.
            override fun getOldListSize(): Int {
                return items.size
            }

            override fun getNewListSize(): Int {
                return dataList.size
            }

            // A matched pair that is not equal gets a change notification, so its holder is bound
            // to the new row.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return items[oldItemPosition] == dataList[newItemPosition]
            }
        })
        // The swap must come after calculateDiff, which reads the old list through the callback,
        // and before dispatchUpdatesTo, so that RecyclerView sees the new size and types when it
        // handles the notifications.
        items.clear()
        items.addAll(dataList)
        // Dispatch after the swap; doing it first would let RecyclerView bind positions against
        // the old list.
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * viewType values come from DataItem.viewType and are not contiguous. Unmatched values fall
     * back to the history layout instead of failing. Several types share a holder or a layout: 1,
     * 25, 26, 2 and 18 all use HeaderViewHolder; 8 and 21 share the damage point layout; 11 and 12
     * share the summary layout; 10 and 17 share the retry layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseVehicleViewHolder {
        return when (viewType) {
            // Every layout is inflated with parent so its layout params resolve, but with
            // attachToRoot false because RecyclerView attaches the view itself.
            1 -> HeaderViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.gibdd_details_item_history,
                    parent,
                    false
                )
            )
            25 -> HeaderViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.gibdd_details_item_header_pro,
                    parent,
                    false
                )
            )
            26 -> HeaderViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.gibdd_details_item_subscription_info,
                    parent,
                    false
                )
            )
            2 -> HeaderViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.gibdd_details_item_simple_text,
                    parent,
                    false
                )
            )
            18 -> HeaderViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.gibdd_details_item_small_text,
                    parent,
                    false
                )
            )
            3 -> VehicleInfoViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.gibdd_details_item_general_details,
                    parent,
                    false
                )
            )
            6 -> ReasonViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.gibdd_details_item_owner_history_item,
                    parent,
                    false
                )
            )
            7 -> KeyValueViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.gibdd_details_item_key_value,
                    parent,
                    false
                )
            )
            8 -> ImageViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.gibdd_details_item_damage_point,
                    parent,
                    false
                )
            )
            // Same layout as type 8 but a different holder class, so the two types differ only in
            // how the holder binds.
            21 -> MapImageViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.gibdd_details_item_damage_point,
                    parent,
                    false
                )
            )
            // A spacing row built from the space layout; it takes no actionListener.
            9 -> ItemHeightViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.gibdd_details_item_space,
                    parent,
                    false
                )
            )
            // Holders constructed with actionListener can report an action code and their item;
            // those without it cannot raise actions.
            10 -> TitleRetryViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.gibdd_details_item_retry,
                    parent,
                    false
                ),
                actionListener
            )
            // Colored-text title row with no listener, unlike type 10, which adds retry handling
            // on the retry layout.
            22 -> TitleViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.gibdd_details_item_colored_text,
                    parent,
                    false
                )
            )
            // Same holder and layout as type 12; the two viewType values are kept apart only by
            // getItemViewType.
            11 -> ColoredStatusViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.gibdd_details_item_owner_history_summary_item,
                    parent,
                    false
                )
            )
            // IconItem status lines use the summary layout, which has the same icon and title.
            4 -> InfoViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.gibdd_details_item_owner_history_summary_item,
                    parent,
                    false
                )
            )
            // The rating prompt (VinActionItem): its button reports the item.
            5 -> ConfirmViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.gibdd_details_item_rating,
                    parent,
                    false
                ),
                actionListener
            )
            12 -> ColoredStatusViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.gibdd_details_item_owner_history_summary_item,
                    parent,
                    false
                )
            )
            // Shares the retry layout with type 10 but uses RetryViewHolder, which also receives
            // actionListener.
            17 -> RetryViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.gibdd_details_item_retry,
                    parent,
                    false
                ),
                actionListener
            )
            19 -> ItemClickViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.gibdd_details_item_expert_report,
                    parent,
                    false
                ),
                actionListener
            )
            13 -> BuyProViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.gibdd_details_item_buy_pro,
                    parent,
                    false
                ),
                actionListener
            )
            20 -> ActionRowViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.gibdd_details_item_btn,
                    parent,
                    false
                ),
                actionListener
            )
            16 -> SendRequestViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.gibdd_details_item_tech_request,
                    parent,
                    false
                ),
                actionListener
            )
            15 -> RequestViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.gibdd_details_item_osago_request,
                    parent,
                    false
                ),
                actionListener
            )
            23 -> PayViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.gibdd_details_item_fines_pay,
                    parent,
                    false
                ),
                actionListener
            )
            // Same holder class as type 5 but inflated from the owner layout, so ConfirmViewHolder
            // binds against two different layouts.
            28 -> ConfirmViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.gibdd_details_item_vin_owner,
                    parent,
                    false
                ),
                actionListener
            )
            // The loading layout is paired with EmptyViewHolder, which takes no listener.
            14 -> EmptyViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.gibdd_details_item_loading,
                    parent,
                    false
                )
            )
            // The share button row reports through actionListener like the other button rows.
            27 -> ShareViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.gibdd_details_item_simple_btn,
                    parent,
                    false
                ), actionListener
            )
            24 -> DtpLegendViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.gibdd_details_item_dtp_legend,
                    parent,
                    false
                )
            )
            else -> HeaderViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.gibdd_details_item_history,
                    parent,
                    false
                )
            )
        }
    }

    /**
     * The holder was built for this position's viewType, so the item handed to bindView is the one
     * whose type chose that holder; picasso is only passed through, and the adapter loads no
     * images itself.
     */
    override fun onBindViewHolder(holder: BaseVehicleViewHolder, position: Int) {
        holder.bindView(picasso, items[position])
    }

    /**
     * This value feeds onCreateViewHolder; an item whose viewType has no case there is shown with
     * HeaderViewHolder and the history layout.
     */
    override fun getItemViewType(position: Int) = items[position].viewType

    /**
     * Zero before the first setItems call, since items starts empty.
     */
    override fun getItemCount() = items.size

    /**
     * Called by holders with an action code (0 unless the row reports its own) and the row's
     * item; payload may be null.
     */
    interface ActionListener {
        fun onItemAction(action: Int, payload: Any?)
    }
}
