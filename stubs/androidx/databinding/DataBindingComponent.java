// Stand-in for the interface that the data-binding compiler generates into each app
// (androidx.databinding.DataBindingComponent). The app declares no instance binding adapters, so the
// generated interface has no methods; the real runtime (databinding-runtime) takes it as a parameter.
package androidx.databinding;

public interface DataBindingComponent {
}
