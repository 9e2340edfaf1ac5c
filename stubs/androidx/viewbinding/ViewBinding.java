// Stand-in for androidx.databinding:viewbinding (served only by Google's Maven repository, not Maven Central):
// the interface generated view bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
