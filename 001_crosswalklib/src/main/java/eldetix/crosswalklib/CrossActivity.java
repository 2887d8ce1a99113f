/*
 * An empty Activity subclass that adds nothing to its Android base class.
 */
package eldetix.crosswalklib;

import android.app.Activity;

public class CrossActivity extends Activity {
}
