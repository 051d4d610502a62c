// Stands in for Ariana's com.fxn.ariana.GradientAngle (not served): the direction a gradient runs in.
package com.fxn.ariana;

public enum GradientAngle {
    LEFT_BOTTOM_TO_RIGHT_TOP
}
