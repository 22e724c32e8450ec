package com.Belrarix.Receipts;

import android.os.Bundle;
import android.view.KeyEvent;

/**
 * The generated invoices: Saved Invoices' screen listing those stored with "Y".
 */
public class MyInvoice extends SavedInvoice {

	public MyInvoice() {
		listed = "Y";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These flags mark My Invoices as the active section; the others are cleared.
		SettingsPopup.MyReceipt = false;
		SettingsPopup.MyInvoice = true;
		SettingsPopup.MyDetail = false;
		SettingsPopup.More = false;
		tvHeaderTitle.setText("MY INVOICES");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// As in More, the first back press closes the screen, here through finish.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** Leaving My Invoices, by back or by opening an invoice, lets the popup open it again. */
	@Override
	public void finish() {
		SettingsPopup.MyInvoice = false;
		super.finish();
	}
}
