/*
 * Exposes one permission name string as a constant inside a nested permission class.
 */
package telvadex.vovradio;

public final class Manifest {
    public static final class permission {
        /**
         * Permission to use c2dm messaging
         *
         */
        public static final String C2D_MESSAGE ="telvadex.vovradio.permission.C2D_MESSAGE";
	
    }
}
