package androidx.databinding;

/**
 * The component interface the data-binding compiler generates; this app has no binding adapters
 * that need instances, so it is empty.
 */
public interface DataBindingComponent {
}
