// Stand-in for the Trinity SDK's flash modes (not served).
package com.trinity.record;

public enum Flash {
    OFF, ON, AUTO, TORCH
}
