// Stand-in for AndroidX RecyclerView's LinearLayoutManager (not served by any reachable registry): one vertical column.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }
}
