// Stand-in for the Facebook sign-in SDK's com.facebook.internal.Validate (facebook-core is not on the
// class path); only the member the app calls.
package com.facebook.internal;

public final class Validate {
    private Validate() {
    }

    /**
     * Throws NullPointerException naming the argument when it is null.
     */
    public static void notNull(Object arg, String name) {
        if (arg == null) {
            throw new NullPointerException("Argument '" + name + "' cannot be null");
        }
    }
}
