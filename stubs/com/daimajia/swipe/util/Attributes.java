// Stand-in for daimajia's swipe library Attributes: whether several rows may be open at once.
package com.daimajia.swipe.util;

public class Attributes {

    public enum Mode {
        Single,
        Multiple
    }
}
