/*
 * Holds two permission names as string constants, grouped under the nested permission class.
 */
package com.eldevik.editorandmaker;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.eldevik.editorandmaker.permission.C2D_MESSAGE";
        public static final String INTERACT_ACROSS_USERS_FULL = "android.permission.INTERACT_ACROSS_USERS_FULL";
    }
}
