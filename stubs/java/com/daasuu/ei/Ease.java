// Stand-in for EasingInterpolator 1.3.0 (com.daasuu:EasingInterpolator, not served; needed at runtime by the served
// ShineButton 1.0.0): Ease, the easing curves; ShineButton uses only QUART_OUT.
package com.daasuu.ei;

public enum Ease {
    QUART_OUT
}
