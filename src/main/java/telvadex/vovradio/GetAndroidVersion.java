/*
 * Reports device feature support: big notifications never, lock-screen controls on API 14 (Ice
 * Cream Sandwich) and later.
 */
package telvadex.vovradio;

import android.os.Build;

public class GetAndroidVersion {

	  public static boolean currentVersionSupportBigNotification() {
		    return false;  
	  }
	  public static boolean currentVersionSupportLockScreenControls() {
		    int sdkVersion = Build.VERSION.SDK_INT;
		    if(sdkVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		        return true;
		    return false;
		    
	  }
}
