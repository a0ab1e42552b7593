// Stand-in for AndroidX DialogFragment (not served by any reachable registry): the framework DialogFragment, run by the framework FragmentManager.
package androidx.fragment.app;

public class DialogFragment extends android.app.DialogFragment {
}
