/*
 * Shows a popup anchored to a view, with four image buttons, each starting one screen with
 * FLAG_ACTIVITY_CLEAR_TOP and then closing the popup. A static flag per screen, shared by every
 * instance, blocks the launch when true; the popup is still dismissed either way. SavedReceipt's
 * home button resets all four flags to false.
 */
package com.Belrarix.Receipts;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class SettingsPopup extends BetterPopupWindow implements View.OnClickListener {

	ImageView ivMyReceipt, ivMyInvoice, ivMyDetail, ivMore;
	Context context;
	/**
	 * Static, so they keep their values across popup instances; a true flag stops the matching
	 * button from starting its screen.
	 */
	static Boolean MyReceipt = false;
	static Boolean MyInvoice = false;
	static Boolean MyDetail = false;
	static Boolean More = false;

	public SettingsPopup(View anchor, Context con) {
		super(anchor);
		// Kept to start activities from the click handler; the layout inflater is taken from the
		// anchor's context instead.
		context = con;

	}

	@Override
	protected void onCreate() {
		LayoutInflater inflater = (LayoutInflater) anchor.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.settingpopup,
				null);

		ivMyReceipt = (ImageView) root.findViewById(R.id.ivMyReceipt);
		ivMyInvoice = (ImageView) root.findViewById(R.id.ivMyInvoice);
		ivMyDetail = (ImageView) root.findViewById(R.id.ivMyDetail);
		ivMore = (ImageView) root.findViewById(R.id.ivMore);

		ivMyReceipt.setOnClickListener(this);
		ivMyInvoice.setOnClickListener(this);
		ivMyDetail.setOnClickListener(this);
		ivMore.setOnClickListener(this);

		// The inflated layout becomes the popup's content, and this object handles clicks on all
		// four buttons.
		setContentView(root);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivMyReceipt:

			// The launch is skipped when the flag is true, but dismiss below still runs.
			if (!MyReceipt) {
				Intent i = new Intent(context, MyReceipt.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(i);
			}

			this.dismiss();
			break;

		case R.id.ivMyInvoice:

			if (!MyInvoice) {
				Intent ii = new Intent(context, MyInvoice.class);
				ii.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(ii);
			}

			this.dismiss();
			break;

		case R.id.ivMyDetail:

			if (!MyDetail) {
				Intent iii = new Intent(context, MyDetail.class);
				iii.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(iii);
			}
			this.dismiss();
			break;

		case R.id.ivMore:

			if (!More) {
				Intent iv = new Intent(context, More.class);
				iv.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(iv);
			}
			this.dismiss();
			break;
		}

	}

}
