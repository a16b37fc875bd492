// Stand-in for the Trinity SDK's recording speeds (not served).
package com.trinity.record;

public enum Speed {
    VERY_SLOW, SLOW, NORMAL, FAST, VERY_FAST
}
