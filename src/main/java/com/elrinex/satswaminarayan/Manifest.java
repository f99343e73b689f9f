/*
 * Holds the app's custom C2D_MESSAGE permission name as a constant built on its package.
 */
package com.elrinex.satswaminarayan;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.elrinex.satswaminarayan.permission.C2D_MESSAGE";
    }
}
