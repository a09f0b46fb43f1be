/*
 * Wrapper that lets Gson store and restore the channel list as one object.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ListChannelModel implements Serializable {
	public ArrayList<ChannelModel> arrChannels = new ArrayList<ChannelModel>();
}
