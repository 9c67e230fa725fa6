package com.pridanor.mysassygirl;

public final class Manifest {
    public static final class permission {
        /**
         * Permission name scoped to the com.pridanor.mysassygirl package.
         */
        public static final String C2D_MESSAGE="com.pridanor.mysassygirl.permission.C2D_MESSAGE";
    }
}
