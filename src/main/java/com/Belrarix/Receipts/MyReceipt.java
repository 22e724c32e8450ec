package com.Belrarix.Receipts;

import android.os.Bundle;

/**
 * The generated receipts: Saved Receipts' screen listing those stored with "Y".
 */
public class MyReceipt extends SavedReceipt {

	public MyReceipt() {
		// Set in the constructor, so it holds before any lifecycle method of the inherited screen
		// runs.
		listed = "Y";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These flags mark My Receipts as the active section; the others are cleared.
		SettingsPopup.MyReceipt = true;
		SettingsPopup.MyInvoice = false;
		SettingsPopup.MyDetail = false;
		SettingsPopup.More = false;
		// Set after super.onCreate, so this title replaces the one the inherited Saved Receipts
		// screen sets.
		tvHeaderTitle.setText("MY RECEIPTS");
	}

	/** Leaving My Receipts, by back or by opening a receipt, lets the popup open it again. */
	@Override
	public void finish() {
		SettingsPopup.MyReceipt = false;
		super.finish();
	}
}
