/*
 * Base screen for the app's activities. onCreate loads the layout a subclass names through
 * getLayoutXML and wires the shared header: title font, a home button and a settings button. It
 * then reads the last receipt and invoice numbers from default preferences. Subclasses get the
 * screen size, the preferences and openDataBase for DBAdapter access.
 */
package com.Belrarix.Receipts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class BaseActivity extends Activity {
	
	/**
	 * Static, so it holds whichever BaseActivity ran onCreate last; the home button builds its
	 * Intent from it.
	 */
	protected static Activity mContext;
	int ReceiptNo,InvoiceNo;
	protected Activity mActivity;
	private int mLayoutId;
	public SharedPreferences mPrefs;

	TextView tvHeaderTitle;
	int displayWidth,displayHeight;
	Typeface typeface;
	RelativeLayout rlheader;
	View view;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager mWinMgr = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        displayWidth  = mWinMgr.getDefaultDisplay().getWidth();
        displayHeight = mWinMgr.getDefaultDisplay().getHeight();
        
		mActivity = this;
		mContext=this;
		// Subclasses override getLayoutXML; the default -1 skips setContentView, and configureMenu
		// then finds no header views.
		mLayoutId=getLayoutXML();
		if(mLayoutId!=-1)
		{
			setContentView(mLayoutId);
		}
		
		// Any failure while wiring the header, such as a layout without these ids, is swallowed
		// and leaves the header unconfigured.
		try
		{
			configureMenu();
		}catch(Exception e)
		{
			
		}
		
		mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Both counters are 0 when their key has never been written.
        ReceiptNo=mPrefs.getInt("receiptid", 0);
        //Invoice Id
        InvoiceNo=mPrefs.getInt("invoiceid", 0);
		
	}


	private void configureMenu() {
		tvHeaderTitle=(TextView)findViewById(R.id.tvHeadertitle);
		typeface = Typeface.createFromAsset(getAssets(), "BEBASNEUE.OTF");
		tvHeaderTitle.setTypeface(typeface);
		
		rlheader=(RelativeLayout)findViewById(R.id.header_bar);
		// View.findViewById matches the view itself first, so this returns rlheader, which becomes
		// the settings popup's anchor.
		view = rlheader.findViewById(R.id.header_bar);
		
		ImageButton ivHome = (ImageButton) findViewById(R.id.ivHome);
		ivHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The popup's static flags are cleared before returning to MainActivity.
				SettingsPopup.MyReceipt= false;
				SettingsPopup.MyInvoice= false;
				SettingsPopup.MyDetail = false;
				SettingsPopup.More= false;
				Intent i = new Intent(mContext, MainActivity.class);
				//Clear activities above MainActivity
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});

		ImageButton ivSetting = (ImageButton) findViewById(R.id.ivSetting);
		ivSetting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				SettingsPopup settingPopup = new SettingsPopup(view, BaseActivity.this);
				// On a 720-pixel-wide display this passes 700 and -10.
				settingPopup.showLikePopDownMenu(displayWidth-20,-10);
			}
		});
		
	}
	
	/**
	 * The app's database, copied from assets first if it is not there yet, and opened; the caller
	 * closes it.
	 */
	protected DBAdapter openDataBase() {
		DBAdapter db = DBAdapter.getDBAdapterInstance(this);
		try {
			db.createDataBase();
		} catch (Exception e) {
			Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
		}
		db.openDataBase();
		return db;
	}

	public int getLayoutXML()
	{
		return -1;
		
	}
}
