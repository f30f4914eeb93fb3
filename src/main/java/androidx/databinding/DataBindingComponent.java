package androidx.databinding;

/**
 * The data-binding component that the binding compiler writes for each app; with no binding
 * adapters in the layouts it has no members.
 */
public interface DataBindingComponent {
}
