package com.obnotro.livchat.module.billing.ui.intent

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obnotro.livchat.R
import fh.AgeViewHolder

// Kind 0 lists payment options of a fragment, any other kind lists plain text items.
public class AgeChooseAdapter private constructor (val kind : Int, val source : Any) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts with an empty list, so getItemCount returns zero while source stays empty.
     */
    public constructor()
            : this(1, ArrayList<Any>())

    public constructor(viewModel : SelectPaymentFragment)
            : this(0, viewModel)

    override fun getItemCount() : Int {
        return when (kind) {
            // Count and binding both read currentItems() on every call, so they must see the same
            // list or binding can go out of range.
            0 -> {
                ((source as SelectPaymentFragment).viewModel.currentItems() as ArrayList<*>).size
            }

            else -> {
                (source as ArrayList<*>).size
            }
        }
    }

    override fun onBindViewHolder(holder : RecyclerView.ViewHolder, position : Int) {
        when (kind) {
            0 -> {
                (holder as InvokeItemViewHolder).invokeItemView
                        .updateView(((source as SelectPaymentFragment).viewModel.currentItems() as ArrayList<*>)[position] as PaymentOption)
            }

            else -> {
                (holder as AgeViewHolder).apply {
                    textView?.text = (source as ArrayList<*>)[position] as CharSequence
                    textView?.setTextColor(itemView.context.resources.getColor(R.color.black))
                }
            }
        }
    }

    /**
     * The type argument is unused, and kind alone decides the holder.
     */
    override fun onCreateViewHolder(viewGroup : ViewGroup, type : Int) : RecyclerView.ViewHolder {
        return when (kind) {
            0 -> {
                val fragment = source as SelectPaymentFragment
                val itemView = InvokeItemView(viewGroup.context, fragment, fragment.subscribePlacement)
                // The view is kept on the holder so onBindViewHolder can update it directly.
                InvokeItemViewHolder(itemView).apply { invokeItemView = itemView }
            }

            else -> {
                // The parent is passed for layout params, but attachToRoot is false because
                // RecyclerView attaches the view itself.
                val view = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.layout_age_choose, viewGroup, false)
                AgeViewHolder(view)
            }
        }
    }
}
