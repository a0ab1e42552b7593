// Stand-in for AndroidX AppCompat's AlertDialog (not served by any reachable registry): its Builder is the framework's.
package androidx.appcompat.app;

import android.content.Context;

public class AlertDialog {
    private AlertDialog() {
    }

    public static class Builder extends android.app.AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
