/*
 * Binds the inventory_header layout, exposing its single title view and declaring no bindable
 * variables. The inflate overloads either attach to a parent or inflate detached. The bind
 * overloads wrap a view that already exists. Overloads without a component delegate with
 * DataBindingUtil's default component.
 */
package bramevik.prophet.astrology.malayalam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bramevik.prophet.astrology.malayalam.R;

public abstract class InventoryHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView headerTitle;

  /**
   * The title view arrives already looked up by the caller, and the superclass stores the
   * component, the root and the number of observed local fields.
   */
  protected InventoryHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView headerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerTitle = headerTitle;
  }

  @NonNull
  public static InventoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InventoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.inventory_header, attaching to root only if attachToRoot
    // is true.
    return ViewDataBinding.<InventoryHeaderBinding>inflateInternal(inflater, R.layout.inventory_header, root, attachToRoot, component);
  }

  @NonNull
  public static InventoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InventoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false leaves the inflated header unattached, for a caller that adds it
    // later.
    return ViewDataBinding.<InventoryHeaderBinding>inflateInternal(inflater, R.layout.inventory_header, null, false, component);
  }

  public static InventoryHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InventoryHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view whose layout is inventory_header.
    return (InventoryHeaderBinding)bind(component, view, R.layout.inventory_header);
  }
}
