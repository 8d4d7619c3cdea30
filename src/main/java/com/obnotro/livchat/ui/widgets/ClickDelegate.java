/*
 * Click listener for a BaseDialog. It dismisses the owner only when isCanceledOnTouchOutside()
 * returns true; otherwise the click has no effect.
 */
package com.obnotro.livchat.ui.widgets;

import android.view.View;

public final class ClickDelegate implements View.OnClickListener
{
    public final BaseDialog owner;

    public ClickDelegate(BaseDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        BaseDialog owner = this.owner;
        if (owner.isCanceledOnTouchOutside()) {
            owner.dismiss();
        }
    }
}
