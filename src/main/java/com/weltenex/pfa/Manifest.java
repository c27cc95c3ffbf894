/*
 * Exposes this package's C2D_MESSAGE permission name as a string constant.
 */
package com.weltenex.pfa;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.weltenex.pfa.gcm.permission.C2D_MESSAGE";
    }
}
