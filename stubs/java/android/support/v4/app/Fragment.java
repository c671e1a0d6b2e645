// Replacement for the support library's Fragment: the framework Fragment, which the framework
// FragmentManager of AppCompatActivity shows.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
