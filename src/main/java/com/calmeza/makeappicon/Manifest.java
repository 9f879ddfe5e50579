/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.calmeza.makeappicon;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.calmeza.makeappicon.permission.C2D_MESSAGE";
    }
}
