/*
 * Lists the receipts stored with a receiptgenerated flag equal to listed, and lets the user open
 * one for editing or delete one. In onCreate the rows are read once through DBAdapter into four
 * parallel lists (ReceiptId, ReceiptDate, ReceivedFrom, Amount) that share one index per receipt.
 * Two adapters render those same lists into two ListViews held in a ViewFlipper: one plain, one
 * with a per-row delete button. The swipe callbacks inherited from SwipeListViewActivity flip
 * between the two views and set mPosition, which picks the single row whose delete button is
 * shown. A confirmed delete removes the row from the database and from all four lists at the same
 * index.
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

/**
 * Supplies both list views to SwipeListViewActivity and receives its swipe and click callbacks.
 */
public class SavedReceipt extends SwipeListViewActivity {
	ListView lv_mainView, lv_mainViewWithDelete;

	/**
	 * Parallel lists: entry k of ReceiptId, ReceiptDate, ReceivedFrom and Amount describe the same
	 * receipt, so every add or remove must touch all four at the same index.
	 */
	ArrayList<Integer> ReceiptId = new ArrayList<Integer>();
	ArrayList<String> ReceiptDate = new ArrayList<String>();
	ArrayList<String> ReceivedFrom = new ArrayList<String>();
	ArrayList<String> ForPurpose = new ArrayList<String>();
	ArrayList<String> Amount = new ArrayList<String>();
	ArrayList<String> PaidBy = new ArrayList<String>();
	ArrayList<String> MoreDetail1 = new ArrayList<String>();
	ArrayList<String> MoreDetail2 = new ArrayList<String>();
	ArrayList<String> MoreDetail3 = new ArrayList<String>();
	ArrayList<String> MoreDetailLable1 = new ArrayList<String>();
	ArrayList<String> MoreDetailLable2 = new ArrayList<String>();
	ArrayList<String> MoreDetailLable3 = new ArrayList<String>();

	/**
	 * Holds the plain list and the delete list, and showNext toggles between them.
	 */
	ViewFlipper viewFlipper;

	/** The receiptgenerated value of the receipts listed: "N", the saved ones. */
	String listed = "N";

	MyCustomeAdapter normalAdapter;
	MyCustomeAdapterWithDelete DeleteAdapter;
	/**
	 * Index of the row whose delete button is shown in the delete list; -1 matches no row, because
	 * list indexes start at 0.
	 */
	int mPosition;
	/**
	 * Read in onCreate and used to place the settings popup.
	 */
	int displayWidth, displayHeight;
	/**
	 * Anchor view for the settings popup.
	 */
	View view;

	ImageButton ivHome, ivSetting;
	Typeface tf;

	TextView tvHeaderTitle;

	// ADS
	private AdView adView;
	RelativeLayout rlheader;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.savedreceipt);

		// ADS
		adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest();

		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

		String TEST_DEVICE_ID = tm.getDeviceId();
		// A non-null, non-empty device id is registered as a test device on the ad request before
		// it loads.
		if (!(TEST_DEVICE_ID == null || (TEST_DEVICE_ID.equals("")))) {
			adRequest.addTestDevice(TEST_DEVICE_ID);

		}

		adView.loadAd(adRequest);
		// END ADS

		// Header Title
		tvHeaderTitle = (TextView) findViewById(R.id.tvHeadertitle);
		// The same asset font is applied to the header here and to every list row in the adapters.
		tf = Typeface.createFromAsset(getAssets(), "BEBASNEUE.OTF");
		tvHeaderTitle.setTypeface(tf);

		viewFlipper = (ViewFlipper) this.findViewById(R.id.viewFlipper1);

		// Header
		ivHome = (ImageButton) findViewById(R.id.ivHome);
		ivSetting = (ImageButton) findViewById(R.id.ivSetting);

		ivHome.setOnClickListener(OnClick);
		ivSetting.setOnClickListener(OnClick);

		rlheader = (RelativeLayout) findViewById(R.id.header_bar);
		view = rlheader.findViewById(R.id.header_bar);

		// Screen size must be read before the settings button is tapped, because its click handler
		// offsets the popup by displayWidth.
		WindowManager mWinMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		displayWidth = mWinMgr.getDefaultDisplay().getWidth();
		displayHeight = mWinMgr.getDefaultDisplay().getHeight();

		// FILL ListBox
		try {
			DBAdapter db = DBAdapter.getDBAdapterInstance(SavedReceipt.this);
			try {
				// A failure here is only shown as a toast; execution still goes on to open the
				// database.
				db.createDataBase();
			} catch (Exception ce) {
				Toast mytoast = Toast.makeText(SavedReceipt.this, ce.toString(),
						Toast.LENGTH_SHORT);
				mytoast.show();
			}

			db.openDataBase();

			// Column indexes are looked up once and reused for every row of the loop below.
			Cursor c = db.getSavedReceiptinfo();

			int receiptid = c.getColumnIndex("receiptid");
			int date = c.getColumnIndex("date");
			int receivedfrom = c.getColumnIndex("receivedfrom");
			int amount = c.getColumnIndex("amount");
			int generated = c.getColumnIndex("receiptgenerated");

			if (c == null || c.getCount() == 0) {

				Toast mytoast = Toast.makeText(SavedReceipt.this,
						"No More Records Found", Toast.LENGTH_SHORT);
				mytoast.show();
			} else {

				// Walks every row; rows whose receiptgenerated value differs from listed are
				// skipped, so the lists can stay empty even when the cursor has rows.
				for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {

					// Only receipts whose generated flag is the listed one are shown
					if (c.getString(generated).equals(listed)) {
						// All four values are appended together to keep the lists aligned by
						// index.
						ReceiptId.add(c.getInt(receiptid));
						ReceiptDate.add(c.getString(date));
						ReceivedFrom.add(c.getString(receivedfrom));
						Amount.add(c.getString(amount));
					}
				}
				Log.d("Sizeeee", "" + ReceiptId.size());

			}
			// The cursor and database are closed before the adapters are built; the adapters read
			// only the in-memory lists.
			c.close();
			db.close();
			lv_mainView = (ListView) findViewById(R.id.listViewNormal);
			lv_mainViewWithDelete = (ListView) findViewById(R.id.listViewWithDelete);

			// Both adapters read the same lists, so a change to the lists must be followed by
			// notifyDataSetChanged on both.
			normalAdapter = new MyCustomeAdapter();
			DeleteAdapter = new MyCustomeAdapterWithDelete();

			// ListView Adapter
			lv_mainView.setAdapter(normalAdapter);
			lv_mainViewWithDelete.setAdapter(DeleteAdapter);
		} catch (Exception e) {

			// Any exception in this block is only logged, which can leave the list views without
			// adapters.
			Log.e("error", e.toString());
		}

	}

	@Override
	public ListView getListView() {
		return lv_mainView;
	}

	@Override
	public ListView getListViewDelete() {
		return lv_mainViewWithDelete;
	}

	/**
	 * A swipe on the plain list records the swiped row and flips to the delete list, where that
	 * row shows its delete button.
	 */
	@Override
	public void getSwipeItem(boolean isRight, int position) {
		mPosition = position;
		viewFlipper.showNext();
	}

	/**
	 * A swipe on the delete list clears the marked row, redraws that list so no delete button
	 * remains, and flips back.
	 */
	@Override
	public void getSwipeItemDelete(boolean isRight, int position) {
		mPosition = -1;
		DeleteAdapter.notifyDataSetChanged();
		viewFlipper.showNext();

	}

	/**
	 * The adapter is compared to tell which list was tapped: the delete list just flips back with
	 * no row marked, while the plain list opens the receipt.
	 */
	@Override
	public void onItemClickListener(ListAdapter adapters, int position) {

		if (adapters.equals(DeleteAdapter)) {
			viewFlipper.showNext();
			mPosition = -1;
			DeleteAdapter.notifyDataSetChanged();

		} else if (adapters.equals(normalAdapter)) {

			Intent i = new Intent(SavedReceipt.this, UpdateReceipt.class);

			i.putExtra("Key", "UpdateReceipt");
			// The receipt id, not the list position, is sent so the next screen can find the row
			// in the database.
			i.putExtra("Receiptid", ReceiptId.get(position));

			Log.e("ID", String.valueOf(ReceiptId.get(position)));
			startActivity(i);
			// The list is finished rather than kept, so the lists are rebuilt from the database
			// the next time it is opened.
			finish();
		}
	}

	// Button Click
	private View.OnClickListener OnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// All four static SettingsPopup flags are reset, so each of those screens can be
			// launched again from the popup.
			case R.id.ivHome:
				SettingsPopup.MyReceipt= false;
				SettingsPopup.MyInvoice= false;
				SettingsPopup.MyDetail = false;
				SettingsPopup.More= false;
				Intent ii = new Intent(SavedReceipt.this, MainActivity.class);
				// With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the task, the
				// activities above it are finished instead of stacking a new copy.
				ii.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(ii);
				break;
			case R.id.ivSetting:
				SettingsPopup settingPopup = new SettingsPopup(view,
						SavedReceipt.this);
				// The x offset is the screen width minus 20 and the y offset is -10.
				settingPopup.showLikePopDownMenu(displayWidth - 20, -10);
				break;
			}

		}
	};

	/**
	 * Plain row adapter; its count follows ReceiptId, so the other three lists must have at least
	 * as many entries.
	 */
	class MyCustomeAdapter extends BaseAdapter {
		public MyCustomeAdapter() {

		}

		public int getCount() {

			return ReceiptId.size();
		}

		/**
		 * No item object is exposed; callers use the position to index the lists.
		 */
		public Object getItem(int i) {
			return null;
		}

		public long getItemId(int i) {
			return i;
		}

		/**
		 * A new row is inflated on every call and filled from index i of the parallel lists; any
		 * exception is logged and the row, possibly null or partly filled, is returned.
		 */
		public View getView(int i, View view, ViewGroup viewgroup) {
			View row = null;
			try {
				LayoutInflater inflater = getLayoutInflater();
				row = inflater.inflate(R.layout.savedreceiptlistview_item,
						viewgroup, false);

				TextView tvSubname = (TextView) row.findViewById(R.id.tvSubName);
				TextView tvName = (TextView) row.findViewById(R.id.tvName);
				TextView tvNo = (TextView) row.findViewById(R.id.tvNo);
				TextView tvReceiptNo = (TextView) row
						.findViewById(R.id.tvReceiptNo);
				TextView tvReceiptPrize = (TextView) row
						.findViewById(R.id.tvReceiptPrize);
				TextView tvDate = (TextView) row.findViewById(R.id.tvDate);

				RelativeLayout ivSubIcon = (RelativeLayout) row
						.findViewById(R.id.ivIcon);

				tvName.setText(ReceivedFrom.get(i));

				int receipt_no = ReceiptId.get(i);
				String Rec_NO = ReceiptNoFormat(receipt_no);
				tvReceiptNo.setText(Rec_NO);

				// The stored date is parsed as day-month-year with dashes and shown as the day
				// plus a short month name; a parse failure is only printed.
				SimpleDateFormat simpledate = new SimpleDateFormat("dd-MM-yyyy");
				Date dates = null;
				try {
					dates = simpledate.parse(ReceiptDate.get(i));
				} catch (ParseException e) {

					e.printStackTrace();
				}

				SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
				String s_date = sdf.format(dates);
				tvDate.setText(s_date);
				tvReceiptPrize.setText("$" + Amount.get(i));

				Typeface tf = Typeface.createFromAsset(getAssets(),
						"BEBASNEUE.OTF");

				// Index parity chooses the icon background: index 0 gets oddnumbg, index 1 gets
				// evennumbg, and so on alternately.
				if (i % 2 == 0) {
					ivSubIcon.setBackgroundResource(R.drawable.oddnumbg);
				} else {
					ivSubIcon.setBackgroundResource(R.drawable.evennumbg);
				}

				tvSubname.setTypeface(tf);
				tvName.setTypeface(tf);
				tvNo.setTypeface(tf);
				tvReceiptNo.setTypeface(tf);
				tvReceiptPrize.setTypeface(tf);
				tvDate.setTypeface(tf);

			} catch (Exception e) {

				Log.e("error", e.toString());
			}
			return row;
		}

		// Receipt_No Format From An Integer Value
		public String ReceiptNoFormat(int rec_no) {

			String Rec = "";
			// Left-pads to five digits: 7 gives "00007", 42 gives "00042", 12345 stays "12345"; 0,
			// negative values and values of 100000 or more give an empty string.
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

	/**
	 * Same rows as the plain adapter, plus a delete button that only the row at mPosition shows.
	 */
	class MyCustomeAdapterWithDelete extends BaseAdapter {

		public MyCustomeAdapterWithDelete() {

		}

		public int getCount() {
			return ReceiptId.size();
		}

		public Object getItem(int i) {
			return null;
		}

		public long getItemId(int i) {
			return i;
		}

		/**
		 * i is final so the delete listener created below keeps the index the row was drawn for.
		 */
		public View getView(final int i, View view, ViewGroup viewgroup) {
			View row = null;
			try {
				LayoutInflater inflater = getLayoutInflater();
				row = inflater.inflate(
						R.layout.savedreceiptlistview_deleteitem, viewgroup,
						false);

				TextView tvSubname = (TextView) row.findViewById(R.id.tvSubName);
				TextView tvName = (TextView) row.findViewById(R.id.tvName);
				TextView tvNo = (TextView) row.findViewById(R.id.tvNo);
				TextView tvReceiptNo = (TextView) row
						.findViewById(R.id.tvReceiptNo);
				TextView tvReceiptPrize = (TextView) row
						.findViewById(R.id.tvReceiptPrize);
				ImageView ivArrow = (ImageView) row.findViewById(R.id.ivArrow);
				TextView tvDate = (TextView) row.findViewById(R.id.tvDate);

				final RelativeLayout ivSubIcon = (RelativeLayout) row
						.findViewById(R.id.ivIcon);

				Button btDelete = (Button) row.findViewById(R.id.btDelete);

				// The marked row swaps its price and arrow for the delete button; every other row
				// shows the price and arrow.
				if (mPosition == i) {

					tvReceiptPrize.setVisibility(View.GONE);
					ivArrow.setVisibility(View.GONE);
					btDelete.setVisibility(View.VISIBLE);

				} else {

					btDelete.setVisibility(View.GONE);
					tvReceiptPrize.setVisibility(View.VISIBLE);
					ivArrow.setVisibility(View.VISIBLE);

				}

				// Deletion waits for the user to confirm in a dialog; Cancel only closes the
				// dialog.
				btDelete.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						AlertDialog alertDialog = new AlertDialog.Builder(
								SavedReceipt.this).create();

						// Setting Dialog Title
						alertDialog.setTitle("Delete");

						// Setting Dialog Message
						alertDialog.setMessage("Are You Sure ?");

						// Setting OK Button
						alertDialog.setButton("OK",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();

										DBAdapter db = DBAdapter
												.getDBAdapterInstance(SavedReceipt.this);
										try {
											db.createDataBase();
										} catch (Exception ce) {
											Toast mytoast = Toast.makeText(
													SavedReceipt.this,
													ce.toString(),
													Toast.LENGTH_SHORT);
											mytoast.show();
										}

										db.openDataBase();
										// The id is read before the lists are changed, because
										// removing index i first would shift another receipt into
										// that slot.
										db.DeleteReceipt(ReceiptId.get(i));
										db.close();
										// Removing index i from all four lists keeps them aligned;
										// the following notify calls redraw both lists with the
										// new indexes.
										ReceiptDate.remove(i);
										ReceiptId.remove(i);
										ReceivedFrom.remove(i);
										Amount.remove(i);
										normalAdapter.notifyDataSetChanged();
										DeleteAdapter.notifyDataSetChanged();
										// After a delete, the view flips back and the mark is
										// cleared, matching a swipe on the delete list.
										viewFlipper.showNext();
										mPosition = -1;

									}

								});

						// Setting Cancel Button
						alertDialog.setButton2("CANCEL",
								new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface dialog,
											int which) {
										dialog.cancel();

									}
								});

						// Showing Alert Message
						alertDialog.show();

					}
				});

				tvName.setText(ReceivedFrom.get(i));

				int receipt_no = ReceiptId.get(i);
				String Rec_NO = ReceiptNoFormat(receipt_no);
				tvReceiptNo.setText(Rec_NO);

				SimpleDateFormat simpledate = new SimpleDateFormat("dd-MM-yyyy");
				Date dates = null;
				try {
					dates = simpledate.parse(ReceiptDate.get(i));
				} catch (ParseException e) {

					e.printStackTrace();
				}

				SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
				String s_date = sdf.format(dates);
				tvDate.setText(s_date);
				tvReceiptPrize.setText("$" + Amount.get(i));

				Typeface tf = Typeface.createFromAsset(getAssets(),
						"BEBASNEUE.OTF");

				if (i % 2 == 0) {
					ivSubIcon.setBackgroundResource(R.drawable.oddnumbg);
				} else {
					ivSubIcon.setBackgroundResource(R.drawable.evennumbg);
				}

				tvSubname.setTypeface(tf);
				tvName.setTypeface(tf);
				tvNo.setTypeface(tf);
				tvReceiptNo.setTypeface(tf);
				tvReceiptPrize.setTypeface(tf);
				tvDate.setTypeface(tf);

			}

			catch (Exception e) {

				Log.e("error", e.toString());
			}
			return row;
		}

		// Receipt_No Format From An Integer Value
		public String ReceiptNoFormat(int rec_no) {

			String Rec = "";
			// Same five-digit padding as the plain adapter: 305 gives "00305", and values outside
			// 1 to 99999 give an empty string.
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

	/**
	 * The ad view is destroyed before the activity's own teardown.
	 */
	@Override
	public void onDestroy() {
		// Destroy the AdView.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

}
