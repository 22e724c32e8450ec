package com.Belrarix.Receipts;

/**
 * The generated invoice: the generated receipt's screen, with payable by for received from and
 * its due date.
 */
public class gen_invoice extends gen_receipt {

	@Override
	String documentName() {
		return "INVOICE";
	}

	@Override
	int headerBackground() {
		return R.drawable.newinvoiceheaderbg;
	}

	@Override
	String partyLabel() {
		return "PAYABLE BY";
	}

	@Override
	void markGenerated(DBAdapter db, int number) {
		db.UpdateInvoice(number);
	}
}
