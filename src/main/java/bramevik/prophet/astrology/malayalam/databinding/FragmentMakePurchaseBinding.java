/*
 * Binds the fragment_make_purchase layout, exposing its RecyclerView and Toolbar and holding a
 * bindable MakePurchaseViewModel. The static inflate and bind methods build an instance through
 * ViewDataBinding. Each overload without a component passes DataBindingUtil's default component to
 * the matching deprecated overload. Storing the view model is left to a subclass through setMpvm.
 */
package bramevik.prophet.astrology.malayalam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import bramevik.prophet.astrology.malayalam.R;
import bramevik.prophet.astrology.malayalam.billing.MakePurchaseViewModel;

public abstract class FragmentMakePurchaseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView inappInventory;

  @NonNull
  public final Toolbar toolbar;

  /**
   * getMpvm reads this field directly, so it stays null until a subclass assigns it.
   */
  @Bindable
  protected MakePurchaseViewModel mMpvm;

  /**
   * The view references arrive already resolved; the superclass records the component, the root
   * and how many local fields it observes.
   */
  protected FragmentMakePurchaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView inappInventory, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inappInventory = inappInventory;
    this.toolbar = toolbar;
  }

  public abstract void setMpvm(@Nullable MakePurchaseViewModel mpvm);

  @Nullable
  public MakePurchaseViewModel getMpvm() {
    return mMpvm;
  }

  @NonNull
  public static FragmentMakePurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMakePurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_make_purchase and attaches it to root only when
    // attachToRoot is true, then returns it typed as this binding.
    return ViewDataBinding.<FragmentMakePurchaseBinding>inflateInternal(inflater, R.layout.fragment_make_purchase, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMakePurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMakePurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the layout is inflated detached from any parent.
    return ViewDataBinding.<FragmentMakePurchaseBinding>inflateInternal(inflater, R.layout.fragment_make_purchase, null, false, component);
  }

  public static FragmentMakePurchaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMakePurchaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the given view was inflated from fragment_make_purchase.
    return (FragmentMakePurchaseBinding)bind(component, view, R.layout.fragment_make_purchase);
  }
}
