// Stand-in for the support library's multidex Application: a plain Application.
package android.support.d;

import android.app.Application;

public class b extends Application {
}
