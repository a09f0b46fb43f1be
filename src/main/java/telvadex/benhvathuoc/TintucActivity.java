/*
 * Screen whose creation only sets its title to the news heading.
 */
package telvadex.benhvathuoc;

import android.app.Activity;
import android.os.Bundle;

public class TintucActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Tin tức");
	}
}
