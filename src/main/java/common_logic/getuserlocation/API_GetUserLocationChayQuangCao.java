package common_logic.getuserlocation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import telvadex.benhvathuoc.LibMainActivity;

/**
 * Lay vi tri cua nguoi dung de gui kem yeu cau quang cao.
 */
public class API_GetUserLocationChayQuangCao {
	public static final int REQUEST_enable_locationprovider = 1001;

	/**
	 * Co nguon vi tri dang bat: vi tri biet cuoi cung vao LibMainActivity.userLocation. Khong co:
	 * mo cai dat vi tri, ket qua ve LibMainActivity.onActivityResult.
	 */
	public static void GetUserLocation(Activity ac) {
		LocationManager lm = (LocationManager) ac.getSystemService(Context.LOCATION_SERVICE);
		boolean coNguon = false;
		for (String nguon : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			if (lm.isProviderEnabled(nguon)) {
				coNguon = true;
				Location vitri = lm.getLastKnownLocation(nguon);
				if (vitri != null) {
					LibMainActivity.userLocation = vitri;
					return;
				}
			}
		}
		if (!coNguon) {
			ac.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
					REQUEST_enable_locationprovider);
		}
	}
}
