/*
 * Binds a purchase layout to its views through Android data binding. The static table gives the
 * toolbar slot 1 and the inventory list slot 2. mapBindings fills a three-slot array whose slot 0
 * is the root LinearLayout, and the private constructor passes the typed views on to the base
 * class. One long of dirty bits records what needs rebinding: invalidateAll and setMpvm set bits
 * and request a rebind, and executeBindings clears them all, since no view reads the view model.
 * Every read and write of the bits happens under the instance lock.
 */
package bramevik.prophet.astrology.malayalam.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import bramevik.prophet.astrology.malayalam.R;
import bramevik.prophet.astrology.malayalam.billing.MakePurchaseViewModel;

public class FragmentMakePurchaseBindingImpl extends FragmentMakePurchaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These slot numbers must match the bindings indices cast in the constructor (1 toolbar, 2
        // list), and every slot must stay below the array size 3 given to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.inapp_inventory, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMakePurchaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentMakePurchaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer sets every bit, and this call then narrows the bits to 0x2 and
        // schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is mpvm, 0x2 the layout itself.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set. For example, after setMpvm sets 0x1 it stays true until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids are generated in this build; setMpvm is the only setter.
        return false;
    }

    @Override
    public void setMpvm(@Nullable MakePurchaseViewModel Mpvm) {
        this.mMpvm = Mpvm;
        synchronized(this) {
            // OR keeps a layout bit that is still pending: right after construction 0x2 becomes
            // 0x3.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no field change marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The layout reads no expression from mpvm, so a rebind only clears the pending flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
