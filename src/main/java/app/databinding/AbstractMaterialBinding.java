/*
 * Abstract binding for a material item that holds the material message and five boolean flags;
 * subclasses implement one setter per flag. Unlike the sibling holders, the caller chooses the
 * observed local field count passed to the base.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.protocol.nano.VCProto;

public abstract class AbstractMaterialBinding extends ViewDataBinding {

    public VCProto.Material mMaterial;

    public boolean mIsHot;

    public boolean mIsNew;

    public boolean mIsFree;

    public boolean mIsLocked;

    public boolean mIsRecommended;

    public abstract void setHot(boolean isHot);

    public abstract void setNew(boolean isNew);

    public abstract void setFree(boolean isFree);

    public abstract void setLocked(boolean locked);

    public abstract void setRecommended(boolean isSelected);

    public AbstractMaterialBinding(View _root, int _localFieldCount, Object _bindingComponent) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
