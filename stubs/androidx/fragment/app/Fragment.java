// Stand-in for AndroidX Fragment (not served by any reachable registry): the framework Fragment, run by the framework FragmentManager.
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
}
