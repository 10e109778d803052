package androidx.databinding;

/**
 * The component type the binding classes take. The data binding compiler writes it for each app,
 * with one getter per binding adapter class that has instance methods; this app's adapters are
 * all static, so it has no members.
 */
public interface DataBindingComponent {
}
