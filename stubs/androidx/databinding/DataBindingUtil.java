// Stand-in for the data-binding runtime's DataBindingUtil: the default component, which this app never installs.
package androidx.databinding;

public class DataBindingUtil {
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }
}
