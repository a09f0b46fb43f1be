package app.utils.media;

public class PlayerUtils {

	/**
	 * Gio chi hien khi co, phut va giay luon hai chu so: 90000 ra "01:30", 5400000 ra "1:30:00".
	 */
	public static String milliSecondsToTimer(long milliseconds) {
		long tongGiay = milliseconds / 1000;
		long gio = tongGiay / 3600;
		String kq = String.format("%02d:%02d", (tongGiay % 3600) / 60, tongGiay % 60);
		if (gio > 0)
			kq = gio + ":" + kq;
		return kq;
	}
}
