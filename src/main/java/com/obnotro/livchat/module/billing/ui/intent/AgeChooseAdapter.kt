/*
 * One RecyclerView adapter serves two row types, chosen once by the kind that each public
 * constructor passes to the private one. Kind 0 reads payment options from a fragment's view
 * model, and other kinds show strings from a list the adapter owns. Each override branches on kind
 * and casts source the same way, so count, creation and binding all read from one source.
 */
package com.obnotro.livchat.module.billing.ui.intent

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.obnotro.livchat.R

// Kind 0 lists payment options of a fragment, any other kind lists plain text items.
public class AgeChooseAdapter private constructor (val kind : Int, val source : Any) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts as kind 1 with an empty list, so the count is 0 until items is filled.
     */
    public constructor()
            : this(1, ArrayList<Any>())

    /**
     * Stores the fragment itself as source, so options are read anew on each call.
     */
    public constructor(viewModel : SelectPaymentFragment)
            : this(0, viewModel)

    /** Kind 1's list of texts (the list FillAgeFragment fills). */
    @Suppress("UNCHECKED_CAST")
    val items: ArrayList<Any>
        get() = source as ArrayList<Any>

    /**
     * Kind 0 calls getOptions() on every call, so a changed option list needs a notify call before
     * rows match it.
     */
    override fun getItemCount() : Int {
        return when (kind) {
            0 -> {
                ((source as SelectPaymentFragment).viewModel.getOptions() as ArrayList<*>).size
            }

            else -> {
                (source as ArrayList<*>).size
            }
        }
    }

    /**
     * The holder cast relies on onCreateViewHolder having built this kind's holder type.
     */
    override fun onBindViewHolder(holder : RecyclerView.ViewHolder, position : Int) {
        when (kind) {
            0 -> {
                (holder as InvokeItemViewHolder).invokeItemView
                        .updateView(((source as SelectPaymentFragment).viewModel.getOptions() as ArrayList<*>)[position] as PaymentOption)
            }

            else -> {
                (holder as AgeViewHolder).apply {
                    // Every item must be a CharSequence, or the cast throws; a null textView
                    // leaves the row blank.
                    textView?.text = (source as ArrayList<*>)[position] as CharSequence
                    // The color is set on every bind, so a reused row cannot keep an earlier
                    // color.
                    textView?.setTextColor(itemView.context.resources.getColor(R.color.black))
                }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup : ViewGroup, type : Int) : RecyclerView.ViewHolder {
        return when (kind) {
            0 -> {
                val fragment = source as SelectPaymentFragment
                val itemView = InvokeItemView(viewGroup.context, fragment, fragment.subscribePlacement)
                // The holder keeps the view so that binding can update it.
                InvokeItemViewHolder(itemView).apply { invokeItemView = itemView }
            }

            else -> {
                // attachToRoot is false because RecyclerView attaches the row itself.
                val view = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.layout_age_choose, viewGroup, false)
                AgeViewHolder(view)
            }
        }
    }
}

/** An age row: its view is the row's text (layout_age_choose). */
class AgeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * This is null when the layout root is not a TextView.
     */
    val textView: TextView? = view as? TextView
}
