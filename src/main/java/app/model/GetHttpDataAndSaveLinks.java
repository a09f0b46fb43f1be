/*
 * Downloads the channel XML from the given url on an AsyncTask worker thread and turns each item
 * element into a ChannelModel keyed by its id attribute. It keeps six fixed ids in a fixed order.
 * A complete parse stores that list as JSON through SQLiteSaveModel, swaps it into
 * GlobalVariable.vovModels and sets daLuu. A failed request or broken document leaves both the
 * stored and the in-memory links as they were. onPostExecute then uses daLuu and the two mode
 * flags on the UI thread to choose between a toast and the MainActivity callback.
 */
package app.model;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import telvadex.vovradio.MainActivity;

import com.google.gson.Gson;

import common_utils.ToastUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class GetHttpDataAndSaveLinks extends AsyncTask<String, String, Void> {
	String url;
	boolean isCapnhatManual = false;
	ProgressDialog p;
	Context ctx;
	/**
	 * When true, onPostExecute skips the MainActivity callback; initdata passes true when stored
	 * links were already played.
	 */
	boolean isCapnhatLandauFirstOpen;

	public GetHttpDataAndSaveLinks(String url, Context ctx,
			boolean isCapnhatLandauFirstOpen) {
		this.url = url;
		this.ctx = ctx;
		this.isCapnhatLandauFirstOpen = isCapnhatLandauFirstOpen;
	}
	public GetHttpDataAndSaveLinks(String url, Context ctx,
			boolean isCapnhatLandauFirstOpen,boolean isCapnhatManual) {
		this.url = url;
		this.ctx = ctx;
		this.isCapnhatLandauFirstOpen = isCapnhatLandauFirstOpen;
		this.isCapnhatManual = isCapnhatManual;
	}


	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	
	}

	InputStream inputStream = null;
	/**
	 * Becomes true only after the JSON is written and the list is swapped, and it gates the
	 * manual-update toast.
	 */
	boolean daLuu = false;

	String result = "";

	@Override
	protected Void doInBackground(String... params) {

		try {

			// create HttpClient
			HttpClient httpclient = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(url);

			HttpResponse httpResponse = httpclient.execute(httpget);

			HttpEntity httpEntity = httpResponse.getEntity();

			inputStream = httpEntity.getContent();

			// The parser catches its own XML and read errors, so the catches below cover building
			// and sending the request and opening the body.
			parseXMLandSaveDatas();

		}

		catch (UnsupportedEncodingException e) {
			// writing exception to log
			e.printStackTrace();

		} catch (ClientProtocolException e) {
			Log.e("ClientProtocolException", e.toString());
			// writing exception to log
			e.printStackTrace();

		} catch (IllegalStateException e) {
			Log.e("IllegalStateException", e.toString());
			// writing exception to log
			e.printStackTrace();

		} catch (IOException e) {
			// writing exception to log
			Log.e("IOException", e.toString());
			e.printStackTrace();

		}

		return null;

	}

	void parseXMLandSaveDatas() {
		if (inputStream != null) {
			// XML document parser using install library to get target data.
			LinkedHashMap<String, ChannelModel> channelDics = new LinkedHashMap<String, ChannelModel>();
			XmlPullParserFactory xmlFactoryObject;
			boolean loiDocXml = false;
			try {
				xmlFactoryObject = XmlPullParserFactory.newInstance();

				XmlPullParser myparser;

				myparser = xmlFactoryObject.newPullParser();

				myparser.setInput(inputStream, "UTF-8");

				int event = -1;

				// Keep looping through XML until event is nothing.
				while (event != XmlPullParser.END_DOCUMENT) {

					event = myparser.next();

					switch (event) {
					// something has been found
					case XmlPullParser.START_TAG:
						// get the tag/node name

						String nodeName = myparser.getName();

						// is the node an item?
						if (nodeName.equals("item")) {
							// read the item's attributes

							String ns = myparser.getNamespace();

							// Attributes are read with the tag's own namespace; a missing
							// attribute gives null, which string concatenation below writes into
							// the link as the text null.
							String id = myparser.getAttributeValue(ns, "id");
							String link2 = myparser.getAttributeValue(ns,
									"link2");
							String playpath = myparser.getAttributeValue(ns,
									"playpath");
							String title = myparser.getAttributeValue(ns,
									"name");
							// Example: link2 "a" and playpath "b" give linkRtmp "a/b".
							String linkrtmp = link2 + "/" + playpath;

							ChannelModel channel = new ChannelModel(linkrtmp,
									title);
							// A repeated id replaces the earlier channel but keeps its first
							// insertion position in the LinkedHashMap.
							channelDics.put(id, channel);
						}

						break;
					}
				}

			} catch (XmlPullParserException e1) {
				e1.printStackTrace();
				loiDocXml = true;
			} catch (IOException e) {
				e.printStackTrace();
				loiDocXml = true;
			}
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// A broken or cut document keeps the links saved before
			if (loiDocXml)
				return;
			// The list order is fixed here, and it always gets six entries; an id absent from the
			// feed puts null in its slot.
			ListChannelModel listchannel = new ListChannelModel();
			ArrayList<ChannelModel> arrChannels = listchannel.arrChannels;
			arrChannels.add(channelDics.get("vov1"));
			arrChannels.add(channelDics.get("vov2"));
			arrChannels.add(channelDics.get("vov3"));
			arrChannels.add(channelDics.get("vov5"));
			arrChannels.add(channelDics.get("gthn"));
			arrChannels.add(channelDics.get("gthcm"));
			
			// Luu lai cac link play o csdl
			
			Gson gson = new Gson();
			final String json = gson.toJson(listchannel);
			
			// Saved before the in-memory swap; clear and addAll refill the existing list object
			// instead of replacing the reference.
			SQLiteSaveModel.save(ctx, json);
			GlobalVariable.vovModels.clear();
			GlobalVariable.vovModels.addAll(arrChannels);
			daLuu = true;
			
		}
	}

	/**
	 * Runs on the UI thread after doInBackground; in manual mode the toast appears only when daLuu
	 * is true, so a failed refresh stays silent.
	 */
	protected void onPostExecute(Void object) {

	
			if (isCapnhatManual) {
				if (daLuu)
					ToastUtils.showToast("Đã cập nhật dữ liệu mới nhất", ctx);
			} else {
				// Skipped in first-open mode because initdata already made this call with stored
				// links; the list, which initdata cleared, is still empty if this download failed.
				if(!isCapnhatLandauFirstOpen && !GlobalVariable.vovModels.isEmpty()){
					MainActivity.ins.XulySaukhicoLinksplay();
				}
				
			}

	}

}
