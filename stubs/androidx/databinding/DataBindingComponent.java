// Stand-in for the data-binding runtime's DataBindingComponent (the binding adapters' holder); none is used here.
package androidx.databinding;

public interface DataBindingComponent {
}
