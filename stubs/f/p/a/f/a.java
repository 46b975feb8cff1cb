package f.p.a.f;

import android.app.Activity;

/**
 * Stand-in for the touch-effects library's per-activity hook (not served): adds no effect.
 */
public class a {
    public static void a(Activity activity) {
    }
}
