/*
 * Holds app-wide static state, chiefly the channel list vovModels. initdata clears the list and
 * then takes one of two paths. With a stored record, it loads the stored JSON, lets MainActivity
 * play at once and refreshes in the background. Without one, it downloads first and leaves
 * GetHttpDataAndSaveLinks to notify MainActivity.
 */
package app.model;

import android.content.Context;
import android.media.AudioManager;

import app.utils.Common;

import telvadex.vovradio.MainActivity;

import com.google.gson.Gson;

import java.util.ArrayList;

public class GlobalVariable {
	public static ArrayList<ChannelModel> vovModels = new ArrayList<ChannelModel>();
	public static boolean hasPlayerState = false;
	public static AudioManager am;
	public static int maxVolume = 0;
	public static int curVolume = 0;
	public static boolean mute = false;
	public static int save_curVolume = 0;

	public static void initdata(Context ctx) {
		vovModels.clear();
		if (SQLiteSaveModel.checkIsHasRecord(ctx)) {
			//dung du lieu da cap nhat roi
			DungLinksCapnhat(ctx);
			MainActivity.ins.XulySaukhicoLinksplay();
			capnhatLinks(ctx, true);
		} else {
			// tai du lieu moi
			capnhatLinks(ctx, false);
		}
	}
	
	
	public static void capnhatLinks(Context ctx,
			boolean isCapnhatLandauFirstOpen) {
		GetHttpDataAndSaveLinks getHttpDataAndSaveLinks = new GetHttpDataAndSaveLinks(Common.urlGetData,ctx,isCapnhatLandauFirstOpen);
		getHttpDataAndSaveLinks.execute(); 
	}
	
	
	static void DungLinksCapnhat(Context ctx) {
		Gson gson = new Gson();
		String linkdatas = SQLiteSaveModel.getSaveModels(ctx);
		ListChannelModel listchannel = gson.fromJson(linkdatas,
				ListChannelModel.class);
		// Replaces the list reference with the deserialized one rather than copying into the old
		// list.
		vovModels = listchannel.arrChannels;

	}
}
