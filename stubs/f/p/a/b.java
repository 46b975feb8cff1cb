package f.p.a;

import com.lky.toucheffectsmodule.types.TouchEffectsWholeType;

/**
 * Stand-in for the touch-effects library's global settings (not served): keeps the types set and
 * adds no effect.
 */
public class b {
    public static TouchEffectsWholeType wholeType;
    public static String viewType;
    public static TouchEffectsWholeType viewEffect;

    public static b b(TouchEffectsWholeType type) {
        wholeType = type;
        return new b();
    }

    public b a(String type) {
        viewType = type;
        return this;
    }

    public b a(TouchEffectsWholeType type) {
        viewEffect = type;
        return this;
    }
}
