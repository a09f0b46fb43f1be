/*
 * Serializable holder for one channel's stream links and title. Every field starts as an empty
 * string, and Gson serializes the fields as they are.
 */
package app.model;

import java.io.Serializable;

public class ChannelModel implements Serializable {
	public String linkRtmp = new String();
	public String linkHttp1 = new String();
	public String linkHttp2 ="";
	public String title = "";

	public ChannelModel() {
	}
	public ChannelModel(String linkrtmp, String title)
	{
		linkRtmp = linkrtmp;
		this.title = title;
	}
}
