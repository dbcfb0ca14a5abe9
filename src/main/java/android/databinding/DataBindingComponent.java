package android.databinding;

/**
 * The app declares no instance binding adapters, so the component the binding classes take has no
 * getters.
 */
public interface DataBindingComponent {
}
