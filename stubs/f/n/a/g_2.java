package f.n.a;

import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

/**
 * Stand-in for a window helper of an unidentified library: gives the window a transparent status
 * bar.
 */
public class g_2 {
    public static void b(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
