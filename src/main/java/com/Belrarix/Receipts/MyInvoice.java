package com.Belrarix.Receipts;

import android.os.Bundle;

/**
 * The generated invoices: Saved Invoices' screen listing those stored with "Y".
 */
public class MyInvoice extends SavedInvoice {

	public MyInvoice() {
		// Set in the constructor, so it holds before any lifecycle method of the inherited screen
		// runs.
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
		// Set after super.onCreate, so this title replaces the one the inherited Saved Invoices
		// screen sets.
		tvHeaderTitle.setText("MY INVOICES");
	}

	/** Leaving My Invoices, by back or by opening an invoice, lets the popup open it again. */
	@Override
	public void finish() {
		SettingsPopup.MyInvoice = false;
		super.finish();
	}
}
