/*
 * Binds a layout with no variables that shows an avatar, name, age, country, coin and waiting
 * texts, a progress view and a cancel control. The public constructor maps sixteen slots from the
 * view tree, passes twelve of them to the base binding and keeps the root as barContent. It then
 * records the binding on the root and forces one initial pass. Later passes only clear dirtyFlags,
 * so the owner drives every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.MarqueeTextView;
import com.obnotro.livchat.ui.widgets.MatchProgress;
import com.obnotro.livchat.ui.widgets.circulareveal.widget.RevealFrameLayout;

public final class MatchCallBinding2 extends MatchingBinding
{
  public MatchCallBinding2(View root)
  {
    // Slot 0 is the root reveal frame and slots 1 to 15 come from sViewsWithIds, so the count of
    // 16 must cover the largest index.
    this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 16, null, sViewsWithIds));
  }

  // Hands the mapped views to the base binding.
  private MatchCallBinding2(View root, Object[] views)
  {
    // The argument order follows the base constructor, not the slot order. For example, slot 15
    // (call_cancel) goes first and slot 14 (calling_anim) second.
    super(null, root, (ImageView) views[15],
      (MatchProgress) views[14],
      (ConstraintLayout) views[1],
      (View) views[5],
      (ImageView) views[2],
      (LinearLayout) views[6],
      (MarqueeTextView) views[4],
      (TextView) views[9],
      (TextView) views[13],
      (TextView) views[7],
      (TextView) views[10],
      (TextView) views[8]);
    // These views are mapped but not kept by the base binding.
    ConstraintLayout groupConnect = (ConstraintLayout) views[12];
    // Stores the root view in barContent, which is not among the base constructor arguments.
    this.barContent = (View) views[0];
    Guideline guideBottom = (Guideline) views[11];
    ImageView ivMask = (ImageView) views[3];
    ((RevealFrameLayout) views[0]).setTag(null);

    // setRootTag() records this binding on the root so it can be found from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object observable, int fieldId)
  {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)
  {
    // Every id is accepted and ignored, because there are no variables to store.
    return true;
  }

  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      return dirtyFlags != 0;
    }
  }

  @Override
  public final void executeBindings()
  {
    synchronized (this)
    {
      // Nothing is bound, so a pass only marks the binding clean.
      dirtyFlags = 0;
    }
  }

  /**
   * invalidateAll() replaces this -1 with 1 at the end of the constructor.
   */
  public long dirtyFlags = -1L;

  /**
   * Must agree with the casts in the private constructor. Changing a slot number breaks the
   * matching cast.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static
  {
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(R.id.iv_bg, 2);
    sViewsWithIds.put(R.id.iv_mask, 3);
    sViewsWithIds.put(R.id.plan_msg_view, 4);
    sViewsWithIds.put(R.id.cv_avatar, 5);
    sViewsWithIds.put(R.id.ll_coins, 6);
    sViewsWithIds.put(R.id.tv_coins, 7);
    sViewsWithIds.put(R.id.tv_name, 8);
    sViewsWithIds.put(R.id.tv_age, 9);
    sViewsWithIds.put(R.id.tv_country, 10);
    sViewsWithIds.put(R.id.guide_bottom, 11);
    sViewsWithIds.put(R.id.group_connect, 12);
    sViewsWithIds.put(R.id.tv_awaiting, 13);
    sViewsWithIds.put(R.id.calling_anim, 14);
    sViewsWithIds.put(R.id.call_cancel, 15);
  }

}
