/*
 * Shows the saved invoices read from the database as a list, with a second copy of the list that
 * can display a delete button on one row. The two ListViews sit in a ViewFlipper and both adapters
 * read the same parallel lists filled once in onCreate, so their rows always match by index. A
 * swipe on the normal list records the swiped index in mPosition and flips to the delete list,
 * where that row shows its delete button. A swipe or click on the delete list clears the mark and
 * flips back. A click on the normal list opens UpdateInvoices for that invoice, and confirming a
 * delete removes the row from the database and from every list.
 */
package com.Belrarix.Receipts;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SavedInvoice extends SwipeListViewActivity {
	
	/**
	 * lv_mainView shows the plain rows and lv_mainViewWithDelete shows the rows with a delete
	 * button; they are returned to the base class by getListView and getListViewDelete.
	 */
	ListView lv_mainView,lv_mainViewWithDelete;
	MyCustomeAdapterWithDelete DeleteAdapter;
	MyCustomeAdapter normalAdapter;
	Typeface tf;
	View view;
	ImageButton ivHome,ivSetting;
	RelativeLayout rlheader;
	/**
	 * Index of the row in the delete list that shows its delete button instead of its price and
	 * arrow; -1 means no row is marked. getSwipeItem sets it, and the delete-list callbacks and a
	 * finished delete reset it.
	 */
	int mPosition;
	/**
	 * Measured once in onCreate; the width places the settings popup near the right edge of the
	 * header.
	 */
	int displayWidth,displayHeight;
	
	//	SubName String
	String[] subLablename = { "New", "Saved","New","Saved" };
	
	//	Mainname String
	String[] MainLablename = { "RECEIPT", "RECEIPTS","INVOICE","INVOICES"};
	
	//	Header Title
	TextView tvHeaderTitle;
	
	//Viewflipper
	ViewFlipper viewFlipper;

	/** The invoicegenerated value of the invoices listed: "N", the saved ones. */
	String listed = "N";
	
	// Ad View
	private AdView adView;
	
	
	
	// database variable
	ArrayList<Integer> InvoiceId = new ArrayList<Integer>();
	/**
	 * InvoiceDate, PayableBy and Amount hold, at each index, the values for the invoice whose id
	 * is at the same index of InvoiceId. Both adapters index them by list position, so any add or
	 * remove must touch all four lists together or rows will mix data from different invoices.
	 */
	ArrayList<String> InvoiceDate = new ArrayList<String>();
	ArrayList<String> PayableBy = new ArrayList<String>();
	ArrayList<String> ForPurpose = new ArrayList<String>();
	ArrayList<String> Amount = new ArrayList<String>();
	ArrayList<String> PaidBy = new ArrayList<String>();
	ArrayList<String> MoreDetail1 = new ArrayList<String>();
	ArrayList<String> MoreDetail2 = new ArrayList<String>();
	ArrayList<String> MoreDetail3 = new ArrayList<String>();
	ArrayList<String> MoreDetailLable1 = new ArrayList<String>();
	ArrayList<String> MoreDetailLable2 = new ArrayList<String>();
	ArrayList<String> MoreDetailLable3 = new ArrayList<String>();
	
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any exception during setup is logged under "error123", and the screen keeps whatever was
		// built before the failure.
		try {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			setContentView(R.layout.savedreceipt);
				
			// ADMOB
			adView = (AdView) findViewById(R.id.adView);
		    AdRequest adRequest = new AdRequest(); 
		    // The phone's device id, when present and non-empty, is registered as an AdMob test
		    // device for this request; a null or empty id leaves the request unchanged.
		    TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		    String TEST_DEVICE_ID = telephonyManager.getDeviceId();
		    if (TEST_DEVICE_ID == null || TEST_DEVICE_ID.equals("")) {
		    } else {
		      adRequest.addTestDevice(TEST_DEVICE_ID);
		    }
		    adView.loadAd(adRequest); 
			 
		    // Initialise header variable.
			tvHeaderTitle = (TextView) findViewById(R.id.tvHeadertitle);
			tf = Typeface.createFromAsset(getAssets(), "BEBASNEUE.OTF");
			tvHeaderTitle.setTypeface(tf);
			viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper1);
			
			
			ivHome = (ImageButton) findViewById(R.id.ivHome);
			ivSetting = (ImageButton) findViewById(R.id.ivSetting);
			ivHome.setOnClickListener(OnClick);
			ivSetting.setOnClickListener(OnClick);
			rlheader = (RelativeLayout) findViewById(R.id.header_bar);
			// View.findViewById returns the view itself when its own id matches, so this yields
			// the header bar, which later anchors the settings popup.
			view = rlheader.findViewById(R.id.header_bar);
			
			// for setting popup 
			WindowManager mWinMgr = (WindowManager)getSystemService(WINDOW_SERVICE);
			displayWidth = mWinMgr.getDefaultDisplay().getWidth();
			displayHeight = mWinMgr.getDefaultDisplay().getHeight();
			
			
			tvHeaderTitle.setText("SAVED INVOICES");
			rlheader.setBackgroundResource(R.drawable.newinvoiceheaderbg);
			
			
			// retrieve saved invoice information from database
			DBAdapter dbAdapter = DBAdapter.getDBAdapterInstance(SavedInvoice.this);
			// A failure here is only shown as a toast; opening the database and the query still
			// run afterwards.
			try {
				dbAdapter.createDataBase();
			} catch (Exception e) {
				Toast.makeText(SavedInvoice.this, e.toString(), Toast.LENGTH_SHORT).show();
			}
			
			dbAdapter.openDataBase();

			Cursor cursorSavedInvoiceInfo = dbAdapter.getSavedInvoiceinfo();
			// Column indexes are looked up once and reused for every row; getColumnIndex returns
			// -1 for a column the cursor lacks.
			int invoiceid = cursorSavedInvoiceInfo.getColumnIndex("invoiceid");
			int date = cursorSavedInvoiceInfo.getColumnIndex("invoicedate");
			int payableby = cursorSavedInvoiceInfo.getColumnIndex("invoicepaidby");
			int amount = cursorSavedInvoiceInfo.getColumnIndex("invoiceamount");
			int generated = cursorSavedInvoiceInfo.getColumnIndex("invoicegenerated");
			if (cursorSavedInvoiceInfo != null && cursorSavedInvoiceInfo.getCount() != 0) {
				cursorSavedInvoiceInfo.moveToFirst();
				while (!cursorSavedInvoiceInfo.isAfterLast()) {
					// Only rows whose invoicegenerated value is the listed one are shown; any other
					// value is skipped, so InvoiceId can be shorter than the cursor count.
					if(cursorSavedInvoiceInfo.getString(generated).equals(listed)){
					InvoiceId.add(cursorSavedInvoiceInfo.getInt(invoiceid));
					InvoiceDate.add(cursorSavedInvoiceInfo.getString(date));
					PayableBy.add(cursorSavedInvoiceInfo.getString(payableby));
					Amount.add(cursorSavedInvoiceInfo.getString(amount));
					}
					cursorSavedInvoiceInfo.moveToNext();
				}
				// The logged size counts only the rows kept by the listed filter, not every row
				// returned by the query.
				Log.d("Sizeeee",""+InvoiceId.size());
				
			} else {
				// This toast appears only when the query returns no rows at all; if rows exist but
				// none pass the listed filter, the list is simply empty with no message.
				Toast.makeText(SavedInvoice.this, "No More Records Found", Toast.LENGTH_SHORT).show();
			}
			// The cursor and database are closed before the adapters exist, so the lists built
			// above are the only source of row data from here on.
			cursorSavedInvoiceInfo.close();
			dbAdapter.close();
			
			
			
			
			lv_mainView = (ListView) findViewById(R.id.listViewNormal);
			lv_mainViewWithDelete = (ListView) findViewById(R.id.listViewWithDelete); 
			
			// Both adapters read the same lists, so a change to the data needs
			// notifyDataSetChanged on both.
			normalAdapter = new MyCustomeAdapter();
			DeleteAdapter = new MyCustomeAdapterWithDelete();
			
			lv_mainView.setAdapter(normalAdapter);
			lv_mainViewWithDelete.setAdapter(DeleteAdapter);
			
		} catch (Exception e) {
			Log.e("error123", e.toString());
		}
	}
	
	
	
	/*  Attach listview for swiping, similarly in OnItemClickListener. 
    All methods are override in SwipeListViewActivity class. */
	@Override
	 public ListView getListView() {
	  return lv_mainView;
	 }
	 
	@Override
	 public ListView getListViewDelete() {
	  return lv_mainViewWithDelete;
	 }
	
	
	
	@Override
	public void getSwipeItem(boolean isRight, int position) {
		// Marks the swiped row before flipping, so when the delete list is shown, that index
		// renders with its delete button.
		mPosition = position;
		viewFlipper.showNext(); 
	}
	
	
	
	
	@Override
	public void getSwipeItemDelete(boolean isRight, int position) {
		// Clearing the mark and refreshing the delete adapter hides the delete button, then the
		// flipper returns to the other list.
		mPosition = -1;
		DeleteAdapter.notifyDataSetChanged();
		viewFlipper.showNext();
	}
	
	
	
	@Override
	public void onItemClickListener(ListAdapter adapters, int position) {
		// Compares the given adapter with the two adapter instances held here to tell which list
		// was clicked.
		if (adapters.equals(DeleteAdapter)) {
			viewFlipper.showNext();
			mPosition = -1;
			DeleteAdapter.notifyDataSetChanged();
		} else if (adapters.equals(normalAdapter)) {
			Intent i = new Intent(SavedInvoice.this,UpdateInvoices.class);
			 i.putExtra("Key", "UpdateInvoice");
			 // The position indexes the filtered InvoiceId list, so it names the same invoice as
			 // the clicked row. Finishing this activity means the list is rebuilt from the
			 // database when this screen is opened again.
			 i.putExtra("InvoiceId", InvoiceId.get(position));
			 startActivity(i);
			 finish();	
		}

	}
	
	
	private OnClickListener OnClick = new OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {

			case R.id.ivHome:
				// Resets the four static flags in SettingsPopup before going home.
				// FLAG_ACTIVITY_CLEAR_TOP removes the activities above MainActivity when it is
				// already in the task.
				SettingsPopup.MyReceipt= false;
				SettingsPopup.MyInvoice= false;
				SettingsPopup.MyDetail = false;
				SettingsPopup.More= false;
				Intent i = new Intent(SavedInvoice.this, MainActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				break;
				
			case R.id.ivSetting:	
				SettingsPopup settingPopup = new SettingsPopup(view,SavedInvoice.this);
				// Opens the popup from the header view, shifted to 20 pixels left of the screen
				// width and 10 pixels up.
				settingPopup.showLikePopDownMenu(displayWidth -20, -10);
				break;
			}

		}

	};
	
	
	
	@Override
	public void onDestroy() {
		// Destroy the AdView.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
	

	// Custome Adapter without delete icon view
	class MyCustomeAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// The row count follows InvoiceId; getItem returns null, so row data is read from the
			// parallel lists by position.
			return InvoiceId.size();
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
			View row = null;
			try {
				LayoutInflater inflater = getLayoutInflater();
				// A fresh row is inflated on every call and convertView is not used.
				row = inflater.inflate(R.layout.savedreceiptlistview_item,
						parent, false);
				TextView tvSubname = (TextView) row.findViewById(R.id.tvSubName);
				TextView tvName = (TextView) row.findViewById(R.id.tvName);
				TextView tvNo = (TextView) row.findViewById(R.id.tvNo);
				TextView tvInvoiceNo = (TextView) row.findViewById(R.id.tvReceiptNo);
				TextView tvInvoicePrize = (TextView) row.findViewById(R.id.tvReceiptPrize);
				TextView tvDate = (TextView) row.findViewById(R.id.tvDate);
				tvDate.setTextColor(getResources().getColor(R.color.InvoiceColor));
				RelativeLayout ivSubIcon = (RelativeLayout) row.findViewById(R.id.ivIcon);
				tvInvoicePrize.setBackgroundResource(R.drawable.myinvoiceprizebg);
				
				tvSubname.setText("RECEIVABLE FROM");
				tvName.setText(PayableBy.get(position));
				int invoice_no = InvoiceId.get(position);
				String Rec_NO = InvoiceNoFormat(invoice_no);
				tvInvoiceNo.setText(Rec_NO);
				// The stored date text is parsed as day-month-year with numbers and shown as the
				// day plus the short month name, without the year.
				SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
				Date dates = null;
				try {
					dates = format.parse(InvoiceDate.get(position));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				SimpleDateFormat format1 = new SimpleDateFormat("dd MMM");
				String s_date = format1.format(dates);
				tvDate.setText(s_date);
				tvInvoicePrize.setText("$"+Amount.get(position));

				Typeface typeface = Typeface.createFromAsset(getAssets(),
						"BEBASNEUE.OTF");

				// Rows alternate backgrounds by index: positions 0, 2, 4 use oddnumbg and 1, 3 use
				// evennumbg.
				if (position % 2 == 0) {
					ivSubIcon.setBackgroundResource(R.drawable.oddnumbg);
				} else {
					ivSubIcon.setBackgroundResource(R.drawable.evennumbg);
				}

				tvSubname.setTypeface(typeface);
				tvName.setTypeface(typeface);
				tvNo.setTypeface(typeface);
				tvInvoiceNo.setTypeface(typeface);
				tvInvoicePrize.setTypeface(typeface);
				tvDate.setTypeface(typeface);
			} catch (Exception e) {
				Log.e("error", e.toString());
			}
			return row;
		}

		/**
		 * Left-pads an id with zeros to five digits, for example 7 gives "00007" and 1234 gives
		 * "01234". Zero, negative ids and ids of 100000 or more fall through every branch and
		 * return an empty string.
		 */
		public String InvoiceNoFormat(int rec_no) {
			String Rec = "";
			if (rec_no > 0) {
				if (rec_no < 10) {
					Rec = "0000" + rec_no;
				} else if (rec_no > 9 && rec_no < 100) {
					Rec = "000" + rec_no;
				} else if (rec_no > 99 && rec_no < 1000) {
					Rec = "00" + rec_no;
				} else if (rec_no > 999 && rec_no < 10000) {
					Rec = "0" + rec_no;
				} else if (rec_no > 9999 && rec_no < 100000) {
					Rec = "" + rec_no;
				}
			}
			return Rec;
		}
	}

		
	// Custome Adapter with delete icon view
	class MyCustomeAdapterWithDelete extends BaseAdapter {
		@Override
		public int getCount() {
			// Uses the same count and lists as the normal adapter, so both lists always show the
			// same rows in the same order.
			return InvoiceId.size();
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			View row = null;
			try {
				LayoutInflater inflater = getLayoutInflater();
				row = inflater.inflate(
						R.layout.savedreceiptlistview_deleteitem, parent, false);
				TextView tvSubname = (TextView) row.findViewById(R.id.tvSubName);
				TextView tvName = (TextView) row.findViewById(R.id.tvName);
				TextView tvNo = (TextView) row.findViewById(R.id.tvNo);
				TextView tvInvoiceNo = (TextView) row.findViewById(R.id.tvReceiptNo);
				TextView tvInvoicePrize = (TextView) row.findViewById(R.id.tvReceiptPrize);
				TextView tvDate = (TextView) row.findViewById(R.id.tvDate);
				ImageView ivArrow = (ImageView) row.findViewById(R.id.ivArrow);
				tvDate.setTextColor(getResources().getColor(R.color.InvoiceColor));
				RelativeLayout ivSubIcon = (RelativeLayout) row.findViewById(R.id.ivIcon);
				tvInvoicePrize.setBackgroundResource(R.drawable.myinvoiceprizebg);
				Button btDelete = (Button) row.findViewById(R.id.btDelete);
				btDelete.setBackgroundResource(R.drawable.invdelete);
				// Only the row whose index equals mPosition swaps its price and arrow for the
				// delete button; every other row shows price and arrow.
				if (mPosition == position) {
					tvInvoicePrize.setVisibility(View.GONE);
					ivArrow.setVisibility(View.GONE);
					btDelete.setVisibility(View.VISIBLE);
				} else {
					btDelete.setVisibility(View.GONE);
					tvInvoicePrize.setVisibility(View.VISIBLE);
					ivArrow.setVisibility(View.VISIBLE);
				}

				// when delete button click
				btDelete.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						// The delete needs a confirmation; CANCEL only closes the dialog and
						// leaves the row marked.
						AlertDialog dialog = new AlertDialog.Builder(SavedInvoice.this).create();
						dialog.setTitle("Delete");
						dialog.setMessage("Are You Sure ?");
						dialog.setButton("OK",new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								DBAdapter dbAdapter = DBAdapter.getDBAdapterInstance(SavedInvoice.this);
								try {
									dbAdapter.createDataBase();
								} catch (Exception e) {
									Toast.makeText(SavedInvoice.this, e.toString(), Toast.LENGTH_SHORT).show();
								}
								dbAdapter.openDataBase();
								// The id must be read before the lists are changed below, since
								// the removals shift every later element down by one.
								dbAdapter.DeleteInvoice(InvoiceId.get(position));
								dbAdapter.close();
								
								// Removing the same index from all four lists keeps them aligned.
								// Example: deleting position 1 of three rows moves the old row 2
								// to index 1 in each list.
								InvoiceDate.remove(position);
								InvoiceId.remove(position);
								PayableBy.remove(position);
								Amount.remove(position);
								// Both lists are refreshed, so the normal list drops the deleted
								// row as well. The flip back and the reset of mPosition leave no
								// row marked.
								normalAdapter.notifyDataSetChanged();
								DeleteAdapter.notifyDataSetChanged();
								viewFlipper.showNext();
								mPosition = -1;
							}
						});
						dialog.setButton2("CANCEL",new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int which) {
								dialog.cancel();
							}
						});

						dialog.show();
					}
				});
				// Row content and styling repeat the normal adapter, so a change to one row
				// layout's data binding usually needs the same change here.
				tvSubname.setText("RECEIVABLE FROM");
				tvName.setText(PayableBy.get(position));
				int invoice_no = InvoiceId.get(position);
				String Rec_NO = InvoiceNoFormat(invoice_no);
				tvInvoiceNo.setText(Rec_NO);
				SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
				Date dates = null;
				try {
					dates = format.parse(InvoiceDate.get(position));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				SimpleDateFormat format1 = new SimpleDateFormat("dd MMM");
				String s_date = format1.format(dates);
				tvDate.setText(s_date);
				tvInvoicePrize.setText("$"+Amount.get(position));

				Typeface typeface = Typeface.createFromAsset(getAssets(),
						"BEBASNEUE.OTF");

				// set background
				if (position % 2 == 0) {
					ivSubIcon.setBackgroundResource(R.drawable.oddnumbg);
				} else {
					ivSubIcon.setBackgroundResource(R.drawable.evennumbg);
				}
				// set font
				tvSubname.setTypeface(typeface);
				tvName.setTypeface(typeface);
				tvNo.setTypeface(typeface);
				tvInvoiceNo.setTypeface(typeface);
				tvInvoicePrize.setTypeface(typeface);
				tvDate.setTypeface(typeface);
			} catch (Exception e) {
				Log.e("error", e.toString());
			}
			return row;
		}

		/**
		 * Repeats the normal adapter's formatting, five digits with leading zeros, or empty
		 * outside 1 to 99999, so ids look the same in both lists.
		 */
		public String InvoiceNoFormat(int rec_no) {
			String Rec = "";
			if (rec_no > 0) {
				if (rec_no < 10) {
					Rec = "0000" + rec_no;
				} else if (rec_no > 9 && rec_no < 100) {
					Rec = "000" + rec_no;
				} else if (rec_no > 99 && rec_no < 1000) {
					Rec = "00" + rec_no;
				} else if (rec_no > 999 && rec_no < 10000) {
					Rec = "0" + rec_no;
				} else if (rec_no > 9999 && rec_no < 100000) {
					Rec = "" + rec_no;
				}
			}
			return Rec;
		}
	}

	
}
