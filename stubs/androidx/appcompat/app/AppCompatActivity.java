// Stand-in for AndroidX AppCompat's AppCompatActivity (not served by any reachable registry): a plain framework Activity.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
