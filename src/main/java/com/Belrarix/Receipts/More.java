/*
 * Shows the More screen. onCreate sets the SettingsPopup static flags so that only More is true,
 * then sets the header title and background. Pressing back clears More and finishes the activity.
 */
package com.Belrarix.Receipts;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;

public class More extends BaseActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		SettingsPopup.MyReceipt = false;
		SettingsPopup.MyInvoice = false;
		SettingsPopup.MyDetail = false;
		SettingsPopup.More = true;
		tvHeaderTitle.setText("MORE");
		rlheader.setBackgroundResource(R.drawable.mydetailheaderbg);
	}
	@Override
	public int getLayoutXML() {
		return R.layout.more;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event counts (repeat count 0). Repeats from a held key and all other
		// keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			
			SettingsPopup.More = false;
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	
	

}
