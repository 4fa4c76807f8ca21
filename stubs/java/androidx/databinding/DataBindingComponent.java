// Stand-in for androidx.databinding.DataBindingComponent (generated per app by the data-binding
// compiler, which is not run here): the app's binding adapters are static, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
