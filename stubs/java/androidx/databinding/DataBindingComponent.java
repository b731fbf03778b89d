// Stand-in for the interface that the data-binding build step generates into each app
// (androidx.databinding.DataBindingComponent); the served databinding-runtime refers to it. The app
// declares no binding adapters, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
