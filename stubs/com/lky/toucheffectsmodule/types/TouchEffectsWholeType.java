package com.lky.toucheffectsmodule.types;

/**
 * Stand-in for the touch-effects library's effect types (not served).
 */
public enum TouchEffectsWholeType {
    NONE
}
