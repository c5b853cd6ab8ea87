// Stand-in for androidx.databinding:viewbinding (served only from Google's Maven, not here):
// the interface that the generated *Binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
