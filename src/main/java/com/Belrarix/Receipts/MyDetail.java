/*
 * Edits the user's own details and logo, held in the first row that getUserinfo returns. onCreate
 * loads that row into the fields when one exists and records this in detailsStored. The logo
 * button starts an image picker, and onActivityResult reads the picked file into bytes and shows
 * it. Save checks the fields, then creates or updates the row depending on detailsStored, passing
 * whatever bytes logo holds. Back and Save both end in finish, which clears SettingsPopup.MyDetail
 * so the popup can open this screen again.
 */
package com.Belrarix.Receipts;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The user's own details and logo, which every generated receipt and invoice carries. They are
 * kept as the first row of User_Master.
 */
public class MyDetail extends BaseActivity {

	/**
	 * Request code for the picker, checked in onActivityResult so that only the picker's result is
	 * read as a logo.
	 */
	private static final int PICK_LOGO = 1;

	EditText etFirstName, etLastName, etCompany, etAddress, etPhone, etEmail;
	ImageView imgUploaded;
	/** The logo's image file as picked, or null while there is none. */
	byte[] logo;
	/**
	 * Set only while loading, when a stored row was found; save then updates that row instead of
	 * creating one.
	 */
	boolean detailsStored;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// These flags mark My Details as the active section; the others are cleared.
		SettingsPopup.MyReceipt = false;
		SettingsPopup.MyInvoice = false;
		SettingsPopup.MyDetail = true;
		SettingsPopup.More = false;
		// tvHeaderTitle, rlheader and typeface are not declared here but inherited from
		// BaseActivity, so they are used only after super.onCreate.
		tvHeaderTitle.setText("MY DETAILS");
		rlheader.setBackgroundResource(R.drawable.mydetailheaderbg);

		etFirstName = (EditText) findViewById(R.id.etFirstName);
		etLastName = (EditText) findViewById(R.id.etLastName);
		etCompany = (EditText) findViewById(R.id.etCompany);
		etAddress = (EditText) findViewById(R.id.etAddress);
		etPhone = (EditText) findViewById(R.id.etPhone);
		etEmail = (EditText) findViewById(R.id.etEmail);
		imgUploaded = (ImageView) findViewById(R.id.imguploaded);
		// Gives every label and the Save text the inherited typeface; the edit fields keep their
		// own.
		for (int label : new int[] { R.id.tvfirstname, R.id.tvlastname, R.id.tvcompany, R.id.tvaddress,
				R.id.tvphone, R.id.tvemail, R.id.tvLogo, R.id.tvSave }) {
			((TextView) findViewById(label)).setTypeface(typeface);
		}

		findViewById(R.id.img_upload).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
				pick.setType("image/*");
				startActivityForResult(pick, PICK_LOGO);
			}
		});
		findViewById(R.id.rlfooterSaveMyDetail).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});

		// Only the cursor's first row is read. With no row, the fields stay empty, logo stays null
		// and detailsStored stays false, so the first save creates the row.
		DBAdapter db = openDataBase();
		Cursor cUserInfo = db.getUserinfo();
		if (cUserInfo.moveToFirst()) {
			detailsStored = true;
			etFirstName.setText(cUserInfo.getString(cUserInfo.getColumnIndex("first_name")));
			etLastName.setText(cUserInfo.getString(cUserInfo.getColumnIndex("last_name")));
			etCompany.setText(cUserInfo.getString(cUserInfo.getColumnIndex("company")));
			etAddress.setText(cUserInfo.getString(cUserInfo.getColumnIndex("address")));
			etPhone.setText(cUserInfo.getString(cUserInfo.getColumnIndex("phone_no")));
			etEmail.setText(cUserInfo.getString(cUserInfo.getColumnIndex("email_id")));
			// showLogo also puts the stored blob in logo, so a save with no new pick writes the
			// existing logo back rather than null.
			showLogo(cUserInfo.getBlob(cUserInfo.getColumnIndex("logo")));
		}
		cUserInfo.close();
		db.close();
	}

	@Override
	public int getLayoutXML() {
		return R.layout.mydetail;
	}

	/**
	 * Every text field is required. The first save creates the User_Master row, later saves
	 * update it.
	 */
	private void save() {
		String firstName = etFirstName.getText().toString(), lastName = etLastName.getText().toString(),
				company = etCompany.getText().toString(), address = etAddress.getText().toString(),
				phone = etPhone.getText().toString(), email = etEmail.getText().toString();
		// Values are compared with "" untrimmed, so a field holding only spaces counts as filled.
		if (firstName.equals("") || lastName.equals("") || company.equals("") || address.equals("")
				|| phone.equals("") || email.equals("")) {
			Toast.makeText(this, "Enter Remaining Field", Toast.LENGTH_SHORT).show();
			return;
		}
		DBAdapter db = openDataBase();
		if (detailsStored) {
			db.UpdateUserInfo(firstName, lastName, company, address, phone, email, logo);
		} else {
			db.CreateUserEntry(firstName, lastName, company, address, phone, email, logo);
		}
		db.close();
		Toast.makeText(this, "My Details Saved Successfully", Toast.LENGTH_SHORT).show();
		// Goes through the overridden finish, so saving also clears the MyDetail flag.
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, another request code or a missing intent leaves the current logo as it
		// is.
		if (requestCode != PICK_LOGO || resultCode != RESULT_OK || data == null) {
			return;
		}
		try {
			InputStream in = getContentResolver().openInputStream(data.getData());
			ByteArrayOutputStream image = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int length;
			// Copies the stream in 1024-byte chunks until read returns -1 at its end; a 2500-byte
			// file arrives as 1024, 1024 and 452.
			while ((length = in.read(buffer)) > 0) {
				image.write(buffer, 0, length);
			}
			in.close();
			// The file's bytes as picked become the logo, not a re-encoded bitmap, so save stores
			// the original file.
			showLogo(image.toByteArray());
		} catch (IOException e) {
			// On a read failure, the exception text is shown and logo keeps its earlier value.
			Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
		}
	}

	private void showLogo(byte[] image) {
		// A null image sets logo to null but leaves whatever the ImageView already shows.
		logo = image;
		if (image != null) {
			imgUploaded.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
		}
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

	/** Leaving My Details, by back or by Save, lets the popup open it again. */
	@Override
	public void finish() {
		// Cleared before super.finish, so by the time the screen closes the popup may start My
		// Details again.
		SettingsPopup.MyDetail = false;
		super.finish();
	}
}
