/*
 * Home screen that lists four rows (new receipt, saved receipts, new invoice, saved invoices)
 * through an inner adapter and starts the matching activity when a row is tapped. During onCreate
 * it also loads a banner ad and prepares and opens the database. When the user-info query returns
 * no rows, it shows a notice whose OK button opens MyDetail. The row order is shared by the two
 * label arrays, the adapter's styling rules and the click switch, so all of them must change
 * together.
 */
package com.Belrarix.Receipts;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class MainActivity extends BaseActivity {

	private AdView adView;
	ListView lv_mainView;
	
	/**
	 * Indexed by list position alongside MainLablename. It must hold at least as many entries,
	 * since getView reads both arrays at the same index.
	 */
	String[] subLablename = { "New", "Saved", "New", "Saved"};
	String[] MainLablename = { "RECEIPT", "RECEIPTS", "INVOICE", "INVOICES" };
	RelativeLayout rlheader;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		lv_mainView = (ListView) findViewById(R.id.listView1);
		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest();
		
		// AdRequest of Admob
		// TelephoneManager to get the DeviceInfo
		TelephonyManager mTelephonyMgr;
		mTelephonyMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// getDeviceId may return null or an empty string, and then no test device is added. Any
		// other ID is registered as a test device for this ad request.
		String TEST_DEVICE_ID = mTelephonyMgr.getDeviceId();
		if (TEST_DEVICE_ID != null && !TEST_DEVICE_ID.equals(""))
			adRequest.addTestDevice(TEST_DEVICE_ID);
		adView.loadAd(adRequest);
		lv_mainView.setAdapter(new MyCustomeAdapter());

		lv_mainView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// Positions follow the label arrays: 0 and 1 are the receipt rows, 2 and 3 the
				// invoice rows. Any other position does nothing.
				switch (position) {
				case 0:
					/**
					 * Going to NewReceipt Page
					 */
					
					startActivity(new Intent(MainActivity.this,NewReceipt.class));
					break;
					
				case 1:
					/**
					 * Going to SavedReceipt Page
					 */
					startActivity(new Intent(MainActivity.this,SavedReceipt.class));
					break;
				case 2:
					/**
					 * Going to NewInvoice Page
					 */
					startActivity(new Intent(MainActivity.this,NewInvoice.class));
					break;
				case 3:
					/**
					 * Going to SavedInvoice Page
					 */
					startActivity(new Intent(MainActivity.this,SavedInvoice.class));
					break;
				default:
					break;
				}
			}
		});
		
		/**
		 * Hide Home button
		 */
		ImageButton ibHome = (ImageButton) findViewById(R.id.ivHome);
		ibHome.setVisibility(View.GONE);
		
		DBAdapter db = DBAdapter.getDBAdapterInstance(this);

		
		// A failure here is only shown as a short toast with the exception text. Execution still
		// goes on to openDataBase.
		try {
			db.createDataBase();

		} catch (Exception te) {
			Toast.makeText(MainActivity.this, te.toString(), Toast.LENGTH_SHORT).show();
		}
		db.openDataBase();
		Cursor cUserInfo = db.getUserinfo();
			// If getUserinfo returns no rows, the notice is shown.
			if (cUserInfo.getCount() == 0) {
				final AlertDialog noticeDialog = new AlertDialog.Builder(MainActivity.this).create();
				noticeDialog.setTitle("IMPORTANT NOTICE");
				noticeDialog.setMessage("Don't forget to fill out the My Details section before writing a Receipt or Invoice.");
			
				
				noticeDialog.setButton("OK",new DialogInterface.OnClickListener() {
							
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								
								
								startActivity(new Intent(MainActivity.this,MyDetail.class));
								
							}
						});

		

				noticeDialog.show();
			}
			// show() does not block, so the cursor and database are closed right after the dialog
			// appears. The OK handler only starts an activity and needs neither of them.
			cUserInfo.close();
		db.close();
	}

	/**
	 * The row count comes from MainLablename, so the list has four rows. getItem returns null, and
	 * the item id is the position itself.
	 */
	class MyCustomeAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// no. of listview items = array length
			return MainLablename.length;
		}

		@Override
		public Object getItem(int position) {

			return null;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A new row is inflated on every call and convertView is never reused. The font is
			// also loaded from assets again for each row.
			View MyCustomeView = getLayoutInflater().inflate(
					R.layout.mainlistview_item, parent, false);

			TextView tvSubname = (TextView) MyCustomeView
					.findViewById(R.id.tvSubName);
			TextView tvName = (TextView) MyCustomeView
					.findViewById(R.id.tvName);
			ImageView ivSubIcon = (ImageView) MyCustomeView.findViewById(R.id.ivIcon);
			
			tvSubname.setText(subLablename[position]);
			tvName.setText(MainLablename[position]);
	
			Typeface tf = Typeface.createFromAsset(getAssets(),
					"BEBASNEUE.OTF");
			// Even positions (0, 2) are the New rows and get the new background, icon and color.
			// Odd positions get the saved icon and color and keep the layout's background. For
			// example, position 3 is odd and not below 2, so it shows the saved icon and the
			// invoice title color.
			if (position % 2 == 0) {

				tvSubname
						.setBackgroundResource(R.drawable.newreceiptbg);
				ivSubIcon
						.setImageResource(R.drawable.newreceipticon);
				tvSubname.setTextColor(getResources().getColor(
						R.color.ReceiptNewColor));
			} else {
				
				ivSubIcon.setImageResource(R.drawable.savereceipticon);
				tvSubname.setTextColor(getResources().getColor(
						R.color.ReceiptSavedColor));
			}
			
			tvSubname.setTypeface(tf);
			tvName.setTypeface(tf);
			if(position < 2){
				tvName.setTextColor(getResources().getColor(R.color.ReceiptColor));	
			}else{
				tvName.setTextColor(getResources().getColor(R.color.InvoiceColor));
			}
			
			
			return MyCustomeView;
		}

	}

	@Override
	public int getLayoutXML() {

		return R.layout.main;
	}

	@Override
	public void onDestroy() {
		// The ad view is destroyed before super.onDestroy runs.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	
}
