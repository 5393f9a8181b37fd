// Stand-in for the support library's compat Activity: a plain Activity.
package android.support.v7.app;

import android.app.Activity;

public class c extends Activity {
}
