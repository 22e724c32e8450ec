/*
 * Shows one saved receipt for editing and writes the edited values back to the receipt table
 * through DBAdapter. onCreate reads the receipt id from the launching intent, loads that row and
 * fills the form. Click listeners then open a date picker, a payment-method list and the optional
 * more-detail section. The save and generate buttons both call getData first, which copies and
 * normalises the form into the str fields that validation and the database update read, so getData
 * must run before those fields are checked. Save updates the row and closes the screen; generate
 * also loads the user's details and passes everything to gen_receipt.
 */
package com.Belrarix.Receipts;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jasonkostempski.android.calendar.CalendarDayMarker;
import com.jasonkostempski.android.calendar.CalendarView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Views, loaded values and edited values are all held in instance fields, so onCreate, the click
 * listeners and getData share them without passing arguments.
 */
public class UpdateReceipt extends BaseActivity {

  TextView tvEnterDate, tvReceivedFrom, tvFor, tvAmountOf, tvPaidBy;
  TextView tvAddMoreDetail, tvReceiptNo, tvComment, tvGenerate, tvSave,tvTaxGstVat;
  EditText etEnterDate, etReceivedFrom, etFor, etAmountOf, etPaidBy,etTaxGstVat;
  EditText etMoreDetail1, etMoreDetail2, etMoreDetail3, etMoreDetailLable1, etMoreDetailLable2, etMoreDetailLable3,etComment;
  RelativeLayout rlPaidBy, rlMoreDetail1, rlMoreDetail2, rlMoreDetail3, rlAddMoreDetail;
  LinearLayout lvMoreDetail, lvGenerate, lvSave;
  /**
   * Receipt id taken from the intent extras; it selects the row to load and, through strReceiptNo,
   * the row to update. It stays 0 when the intent has no extras or carries a different Key.
   */
  int Receipt_No;
  Typeface tf;

  // ----preferences
  public SharedPreferences prefs;
  /**
   * These are filled from the user-info row only when generating, and are then passed on to
   * gen_receipt.
   */
  String FirstName, LastName, Company, Address, Phone_no, Email_id, Key;

  // variable to store input data
  String strReceiptNo, strEnterDate, strReceivedFrom, strFor, strAmountOf, strTaxGstVat = "", strPaidBy,strComment = "";
  /**
   * The more-detail strings start empty so the equals checks in onCreate have values when no row
   * is loaded.
   */
  String strMoreDetail1 = "", strMoreDetail2 = "", strMoreDetail3 = "", strMoreDetailLable1 = "", strMoreDetailLable2 = "", strMoreDetailLable3 = "";
  /**
   * Receipt number read from the loaded row's receiptid column; this value, not Receipt_No, is
   * zero-padded for display and for gen_receipt.
   */
  int receiptNo;

  @Override

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The screen is locked to portrait.
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    // -------bind EdtiText elements--------
    etEnterDate = (EditText) findViewById(R.id.etEnterDate);
    etReceivedFrom = (EditText) findViewById(R.id.etReceivedFrom);
    etFor = (EditText) findViewById(R.id.etFor);
    etAmountOf = (EditText) findViewById(R.id.etAmountOf);
    etPaidBy = (EditText) findViewById(R.id.etPaidBy);
    etMoreDetail1 = (EditText) findViewById(R.id.etMoreDetail1);
    etMoreDetail2 = (EditText) findViewById(R.id.etMoreDetail2);
    etMoreDetail3 = (EditText) findViewById(R.id.etMoreDetail3);
    etMoreDetailLable1 = (EditText) findViewById(R.id.etmoredetaillable1);
    etMoreDetailLable2 = (EditText) findViewById(R.id.etmoredetaillable2);
    etMoreDetailLable3 = (EditText) findViewById(R.id.etmoredetaillable3);
    etComment = (EditText) findViewById(R.id.etComment);
    etTaxGstVat = (EditText) findViewById(R.id.etTaxGstVat);



    // ---bind textviews elements---------
    tvComment = (TextView) findViewById(R.id.tvcomment);
    tvTaxGstVat = (TextView) findViewById(R.id.tvtaxgstvat);
    tvEnterDate = (TextView) findViewById(R.id.tventerdate);
    tvReceivedFrom = (TextView) findViewById(R.id.tvreceivedfrom);
    tvFor = (TextView) findViewById(R.id.tvfor);
    tvAmountOf = (TextView) findViewById(R.id.tvamountof);
    tvPaidBy = (TextView) findViewById(R.id.tvpaidby);
    tvAddMoreDetail = (TextView) findViewById(R.id.tvAddmoreDetails);
    tvSave = (TextView) findViewById(R.id.tvSave);
    tvGenerate = (TextView) findViewById(R.id.tvGenerate);
    tvReceiptNo = (TextView) findViewById(R.id.tvReceiptNo);

    // Setting text fonts
    tf = Typeface.createFromAsset(getAssets(), "BEBASNEUE.OTF");
    // The font loaded from assets is applied to the labels, the three more-detail label fields and
    // the button texts; the value fields keep their default font.
    tvEnterDate.setTypeface(tf);
    tvReceivedFrom.setTypeface(tf);
    tvFor.setTypeface(tf);
    tvAmountOf.setTypeface(tf);
    tvPaidBy.setTypeface(tf);
    tvAddMoreDetail.setTypeface(tf);
    etMoreDetailLable1.setTypeface(tf);
    etMoreDetailLable2.setTypeface(tf);
    etMoreDetailLable3.setTypeface(tf);
    tvSave.setTypeface(tf);
    tvGenerate.setTypeface(tf);
    tvComment.setTypeface(tf);
    tvReceiptNo.setTypeface(tf);
    tvTaxGstVat.setTypeface(tf);


   
    // tvHeaderTitle and rlheader are not declared in this class and come from BaseActivity; the
    // title and background mark this as the update screen.
    tvHeaderTitle.setText("UPDATE RECEIPT");
    rlheader.setBackgroundResource(R.drawable.newreceiptheaderbg);


    // -------------------header elements--end----------------

    rlPaidBy = (RelativeLayout) findViewById(R.id.rlPaidBy);
    rlMoreDetail2 = (RelativeLayout) findViewById(R.id.rlMoreDetail2);
    rlMoreDetail3 = (RelativeLayout) findViewById(R.id.rlMoreDetail3);
    rlAddMoreDetail = (RelativeLayout) findViewById(R.id.rlAddMoreDetail);
    lvMoreDetail = (LinearLayout) findViewById(R.id.lvMoreDetail);
    lvSave = (LinearLayout) findViewById(R.id.lvSave);
    lvGenerate = (LinearLayout) findViewById(R.id.lvGenerate);

    // setting click listeners
    rlAddMoreDetail.setOnClickListener(OnClick);

    lvSave.setOnClickListener(OnClick);
    lvGenerate.setOnClickListener(OnClick);
    // The date field gets its own listener, which opens a calendar dialog.
    etEnterDate.setOnClickListener(CalanderOnClickListener);
    etPaidBy.setOnClickListener(OnClick);
    rlPaidBy.setOnClickListener(OnClick);

    // clear amount when it is negative
    etAmountOf.addTextChangedListener(new TextWatcher() {

      public void afterTextChanged(Editable s) {
      }

      public void beforeTextChanged(CharSequence s,
          int start, int count,
          int after) {
      }

      public void onTextChanged(CharSequence s,
          int start, int before, int count) {
        // The whole field is re-read instead of using s. A lone ".", "-", ".-" or "-." counts as
        // zero, so it is left as a partial number, as are "0" and "0." on the way to 0.5.
        String strEnteredVal = etAmountOf.getText().toString();
        float enteredVal = 0;
        if (strEnteredVal.equals("") || strEnteredVal.equals(".") || strEnteredVal.equals("-")
            || strEnteredVal.equals(".-") || strEnteredVal.equals("-.")) {
          enteredVal = 0;
        } else {
          try {
            // When parsing fails, enteredVal stays 0, so text that does not parse is left like a
            // zero; getData stores no zero amount.
            enteredVal = Float.parseFloat(strEnteredVal);
          } catch (Exception e) {

          }
        }
        if (enteredVal > 0) {
        } else if (enteredVal < 0) {
          // The watcher is removed before the field is cleared and added back afterwards, so
          // setText("") does not run this watcher again for its own change. For example, "-3"
          // parses to -3 and empties the field, while "3" is left alone.
          etAmountOf.removeTextChangedListener(this);
          try {
            etAmountOf.setText("");
            etAmountOf.addTextChangedListener(this);
          } catch (Exception e) {
            e.printStackTrace();
          }

        }
      }
    });

    // clear gst/vat when it is negative
    etTaxGstVat.addTextChangedListener(new TextWatcher() {

      public void afterTextChanged(Editable s) {
      }

      public void beforeTextChanged(CharSequence s,
          int start, int count,
          int after) {
      }

      public void onTextChanged(CharSequence s,
          int start, int before, int count) {
        // This follows the same rule as the amount field: only a negative number is cleared, so a
        // tax below one can be typed.
        String strEnteredVal = etTaxGstVat.getText().toString();
        float enteredVal = 0;
        if (strEnteredVal.equals("") || strEnteredVal.equals(".") || strEnteredVal.equals("-")
            || strEnteredVal.equals(".-") || strEnteredVal.equals("-.")) {
          enteredVal = 0;
        } else {
          try {
            enteredVal = Float.parseFloat(strEnteredVal);
          } catch (Exception e) {

          }
        }
        if (enteredVal > 0) {
        } else if (enteredVal < 0) {
          // This uses the same remove, clear and re-add order as the amount field; "-0.5" parses
          // below zero and clears the field.
          etTaxGstVat.removeTextChangedListener(this);
          try {
            etTaxGstVat.setText("");
            etTaxGstVat.addTextChangedListener(this);
          } catch (Exception e) {
            e.printStackTrace();
          }

        }
      }
    });

    // ----------------Get Intent Value------------------
    Bundle extras = getIntent().getExtras();

    // Receipt_No is set only when the extras carry Key "UpdateReceipt"; otherwise it keeps its
    // default 0 and the lookup below asks for id 0.
    if (extras != null) {

      Key = extras.getString("Key");

      if (Key.equals("UpdateReceipt")) {

        Receipt_No = extras.getInt("Receiptid");

      }

    }

    // get database from database class
    DBAdapter dbAdapter = DBAdapter.getDBAdapterInstance(this);
    // An exception from createDataBase is shown as a toast instead of stopping the screen, and
    // openDataBase is still called afterwards.
    try {
      dbAdapter.createDataBase();
    } catch (Exception e) {
      Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
    }

    dbAdapter.openDataBase();
    // getReceiptinfo is queried with Receipt_No; the column indexes are looked up by name, so the
    // reads below do not depend on column order.
    Cursor cursorSavedReceiptInfo = dbAdapter
        .getReceiptinfo(Receipt_No);

    int receiptid = cursorSavedReceiptInfo.getColumnIndex("receiptid");
    int date = cursorSavedReceiptInfo.getColumnIndex("date");
    int receivedfrom = cursorSavedReceiptInfo.getColumnIndex("receivedfrom");
    int forpurpose = cursorSavedReceiptInfo.getColumnIndex("forpurpose");
    int amount = cursorSavedReceiptInfo.getColumnIndex("amount");
    int paidby = cursorSavedReceiptInfo.getColumnIndex("paidby");
    int moredetailslable1 = cursorSavedReceiptInfo.getColumnIndex("moredetailslable1");
    int moredetailslable2 = cursorSavedReceiptInfo.getColumnIndex("moredetailslable2");
    int moredetailslable3 = cursorSavedReceiptInfo.getColumnIndex("moredetailslable3");
    int moredetails1 = cursorSavedReceiptInfo.getColumnIndex("moredetails1");
    int moredetails2 = cursorSavedReceiptInfo.getColumnIndex("moredetails2");
    int moredetails3 = cursorSavedReceiptInfo.getColumnIndex("moredetails3");
    int comment = cursorSavedReceiptInfo.getColumnIndex("receiptcomment");
    int taxgstvat = cursorSavedReceiptInfo.getColumnIndex("receipttax_gst_vat");

    // With no rows, the str fields keep their start values and receiptNo stays 0, so nothing is
    // appended to tvReceiptNo.
    if (cursorSavedReceiptInfo != null && cursorSavedReceiptInfo.getCount() != 0) {

      // ------retreive records from database using cursor-------
      cursorSavedReceiptInfo.moveToFirst();
      // Each row overwrites the same fields, so if more than one row comes back, the form shows
      // the last one.
      while (cursorSavedReceiptInfo.isAfterLast() == false) {

        receiptNo = cursorSavedReceiptInfo.getInt(receiptid);
        strEnterDate = cursorSavedReceiptInfo.getString(date);
        strReceivedFrom = cursorSavedReceiptInfo.getString(receivedfrom);
        strFor = cursorSavedReceiptInfo.getString(forpurpose);
        strAmountOf = cursorSavedReceiptInfo.getString(amount);
        strPaidBy = cursorSavedReceiptInfo.getString(paidby);
        strMoreDetail1 = cursorSavedReceiptInfo.getString(moredetails1);
        strMoreDetail2 = cursorSavedReceiptInfo.getString(moredetails2);
        strMoreDetail3 = cursorSavedReceiptInfo.getString(moredetails3);
        strMoreDetailLable1 = cursorSavedReceiptInfo.getString(moredetailslable1);
        strMoreDetailLable2 = cursorSavedReceiptInfo.getString(moredetailslable2);
        strMoreDetailLable3 = cursorSavedReceiptInfo.getString(moredetailslable3);
        strComment = cursorSavedReceiptInfo.getString(comment);
        strTaxGstVat = cursorSavedReceiptInfo.getString(taxgstvat);

        // ---------move cursor to next position------
        cursorSavedReceiptInfo.moveToNext();

      }
    }
    // The cursor and database are closed here; the save and generate handlers get the adapter and
    // open the database again themselves.
    cursorSavedReceiptInfo.close();
    dbAdapter.close();

    // The zero-padded number is appended to whatever text tvReceiptNo already holds from the
    // layout.
    ReceiptNoFormat(receiptNo);

    // ---------show values in their fields-------
    etEnterDate.setText(strEnterDate);
    etReceivedFrom.setText(strReceivedFrom);
    etFor.setText(strFor);
    etAmountOf.setText(strAmountOf);
    etPaidBy.setText(strPaidBy);
    etComment.setText(strComment); 
    if(!strTaxGstVat.equals(""))
    {
    etTaxGstVat.setText(strTaxGstVat);
    }
    else{
    	etTaxGstVat.setText("");	
    	}
    // getData saves the more-detail fields only while lvMoreDetail is visible, so the section is
    // shown when the receipt has any, and an update keeps them.
    if (!(strMoreDetail1 + strMoreDetail2 + strMoreDetail3 + strMoreDetailLable1 + strMoreDetailLable2 + strMoreDetailLable3).equals("")) {
      lvMoreDetail.setVisibility(View.VISIBLE);
    }
    // Each more-detail field is set only when its stored string is non-empty; an empty value
    // leaves the field as the layout defines it.
    if (!strMoreDetail1.equals("")) {
      etMoreDetail1.setText(strMoreDetail1);
    }
    if (!strMoreDetail2.equals("")) {
      etMoreDetail2.setText(strMoreDetail2);
    }
    if (!strMoreDetail3.equals("")) {
      etMoreDetail3.setText(strMoreDetail3);
    }

    if (!strMoreDetailLable1.equals("")) {
      etMoreDetailLable1.setText(strMoreDetailLable1);
    }
    if (!strMoreDetailLable2.equals("")) {
      etMoreDetailLable2.setText(strMoreDetailLable2);
    }
    if (!strMoreDetailLable3.equals("")) {
      etMoreDetailLable3.setText(strMoreDetailLable3);
    }
  }

  /**
   * Pads a receipt number to five digits and appends it to tvReceiptNo: 7 gives "00007", 42 gives
   * "00042" and 12345 stays "12345". Zero, negative numbers and numbers of 100000 or more append
   * nothing.
   */
  public void ReceiptNoFormat(int rec_no) {
    if (rec_no > 0) {

      if (rec_no < 10) {
        tvReceiptNo.append("0000" + rec_no);
      } else if (rec_no > 9 && rec_no < 100) {
        tvReceiptNo.append("000" + rec_no);
      } else if (rec_no > 99 && rec_no < 1000) {
        tvReceiptNo.append("00" + rec_no);
      } else if (rec_no > 999 && rec_no < 10000) {
        tvReceiptNo.append("0" + rec_no);
      } else if (rec_no > 9999 && rec_no < 100000) {
        tvReceiptNo.append("" + rec_no);
      }

    }

  }

  /**
   * Uses the same five-digit padding as ReceiptNoFormat but returns the text for the intent. For
   * example, 305 gives "00305", and any number outside 1 to 99999 gives an empty string.
   */
  public String ReceiptNumberFormat(int rec_no) {
    String formattedNo = "";
    if (rec_no > 0) {

      if (rec_no < 10) {
        formattedNo = "0000" + rec_no;
      } else if (rec_no > 9 && rec_no < 100) {
        formattedNo = "000" + rec_no;
      } else if (rec_no > 99 && rec_no < 1000) {
        formattedNo = "00" + rec_no;
      } else if (rec_no > 999 && rec_no < 10000) {
        formattedNo = "0" + rec_no;
      } else if (rec_no > 9999 && rec_no < 100000) {
        formattedNo = "" + rec_no;
      }

    }

    return formattedNo;

  }

  @Override
  public int getLayoutXML() {
    // The form layout is newreceipt, so every view id looked up in onCreate must exist in it.
    return R.layout.newreceipt;
  }

  /**
   * One listener serves all the clickable form views and chooses its work by switching on the
   * clicked view's id.
   */
  private View.OnClickListener OnClick = new View.OnClickListener() {

    @Override
    public void onClick(View v) {

      switch (v.getId()) {

        // Tapping the paid-by row or its text field opens the same choice dialog.
        case R.id.rlPaidBy:
          DialogShow();
          break;

        case R.id.etPaidBy:
          DialogShow();
          break;


        case R.id.rlAddMoreDetail:

          // Toggles the section between VISIBLE and GONE and moves focus to the first label when
          // it opens. A section that is INVISIBLE matches neither branch. Hiding the section makes
          // getData blank its six strings on the next save.
          if (lvMoreDetail.getVisibility() == View.VISIBLE) {

            lvMoreDetail.setVisibility(View.GONE);

          } else if (lvMoreDetail.getVisibility() == View.GONE) {

            lvMoreDetail.setVisibility(View.VISIBLE);
            etMoreDetailLable1.setFocusable(true);
            etMoreDetailLable1.requestFocus();

          }
          break;

        // On save, getData fills the str fields, then the five required fields are checked; by
        // this point an amount that is zero or does not parse is already empty.
        case R.id.lvSave:
          // -----method to get inputs values
          getData();

          // -----validation

          if (!strEnterDate.equals("")
              && !strReceivedFrom.equals("")
              && !strFor.equals("")
              && !strAmountOf.equals("")
              && !strPaidBy.equals("")) {
            // The button is disabled once the update is sure to run, so a missing required field
            // leaves the screen open and the button usable.
            lvSave.setEnabled(false);

            // create reference to database class
            DBAdapter dbAdapter = DBAdapter.getDBAdapterInstance(UpdateReceipt.this);
            try {
              dbAdapter.createDataBase();
            } catch (Exception e) {
              Toast.makeText(UpdateReceipt.this, e.toString(),
                  Toast.LENGTH_SHORT).show();
            }

            // Open database and update data in table
            dbAdapter.openDataBase();
            // strReceiptNo is String.valueOf(Receipt_No), so it always parses back to the same id
            // and the update targets the row loaded in onCreate.
            int receiptid = Integer.parseInt(strReceiptNo);
            // Arguments go in the adapter's order: id, the five main fields, three labels, three
            // details, the fixed "N" value, comment and tax.
            dbAdapter.UpdateReceiptEntry(receiptid, strEnterDate,
                strReceivedFrom, strFor, strAmountOf, strPaidBy,
                strMoreDetailLable1, strMoreDetailLable2, strMoreDetailLable3,
                strMoreDetail1, strMoreDetail2, strMoreDetail3, "N", strComment, strTaxGstVat);
            dbAdapter.close();
            // Toast message & finish current activity

            Toastmethod("Receipt Updated Successfully");
            // finish closes this screen after the update and returns to the screen that started
            // it.
            finish();

          } else {
            Toastmethod("Enter Remaining Field");
          }

          break;

        // Generate uses the same getData call and required-field check as save; the user's own
        // details must also exist before the receipt is updated and gen_receipt is started.
        case R.id.lvGenerate:
          // calling method to get data
          getData();


          if (!strEnterDate.equals("")
              && !strReceivedFrom.equals("")
              && !strFor.equals("")
              && !strAmountOf.equals("")
              && !strPaidBy.equals("")) {


            // Unlike save, this path opens the database without calling createDataBase first.
            String Rec_NO = "";
            // creating reference to database class
            DBAdapter dbAdapter = DBAdapter.getDBAdapterInstance(UpdateReceipt.this);
            // open database from database class
            dbAdapter.openDataBase();

            // ----------Getting user info from database-----------

            Cursor cursorUserInfo = dbAdapter.getUserinfo();

            // Company, address, contact and name columns are read from the user-info cursor; with
            // no row, the user is sent to MyDetail instead.
            int company = cursorUserInfo.getColumnIndex("company");
            int address = cursorUserInfo.getColumnIndex("address");
            int phone_no = cursorUserInfo.getColumnIndex("phone_no");
            int email_id = cursorUserInfo.getColumnIndex("email_id");
            int firstname = cursorUserInfo.getColumnIndex("first_name");
            int lastname = cursorUserInfo.getColumnIndex("last_name");

            if (cursorUserInfo != null && cursorUserInfo.getCount() != 0) {

              // strAmountOf has already been formatted by getData, so it always parses here. getData
              // leaves a zero amount empty, so the required-field check above stops it first.
              if (Float.parseFloat(strAmountOf) > 0) {

                // The button is disabled only once the update and launch are sure to run, so a
                // failed check leaves it usable.
                lvGenerate.setEnabled(false);

                // ------retreive records from database using cursor-------
                cursorUserInfo.moveToFirst();
                // Only the first user-info row is read.
                Company = cursorUserInfo.getString(company);
                Address = cursorUserInfo.getString(address);
                Phone_no = cursorUserInfo.getString(phone_no);
                Email_id = cursorUserInfo.getString(email_id);
                FirstName = cursorUserInfo.getString(firstname);
                LastName = cursorUserInfo.getString(lastname);

                // --------for debugging------
                Log.e("Company", Company);

                Log.e("para0", strEnterDate + Receipt_No + Company
                    + Address + Phone_no + Email_id + strFor
                    + strAmountOf + strPaidBy + strReceivedFrom);

                // update receipt table
                int receiptid = Integer.parseInt(strReceiptNo);

                // The row is updated with the same arguments as save before gen_receipt starts, so
                // the stored receipt matches the generated one.
                dbAdapter.UpdateReceiptEntry(receiptid, strEnterDate,
                    strReceivedFrom, strFor, strAmountOf, strPaidBy,
                    strMoreDetailLable1, strMoreDetailLable2,
                    strMoreDetailLable3, strMoreDetail1, strMoreDetail2,
                    strMoreDetail3, "N", strComment, strTaxGstVat);
                
                Intent intent = new Intent(v.getContext(),
                    gen_receipt.class);
                intent.putExtra("strEnterDate", strEnterDate);
                // Rec_NO comes from receiptNo, the id read from the row, padded to five digits.
                Rec_NO = ReceiptNumberFormat(receiptNo);

                intent.putExtra("recipt_no", Rec_NO);
                intent.putExtra("Company", Company);
                // First and last names are trimmed before being passed on; the other values go as
                // stored or as getData left them.
                intent.putExtra("FirstName", FirstName.trim());
                intent.putExtra("LastName", LastName.trim());
                intent.putExtra("strReceivedFrom", strReceivedFrom);
                intent.putExtra("Address", Address);
                intent.putExtra("Phone_no", Phone_no);
                intent.putExtra("Email_id", Email_id);
                intent.putExtra("strFor", strFor);
                intent.putExtra("strAmountOf", strAmountOf);
                intent.putExtra("strPaidBy", strPaidBy);
                intent.putExtra("Comment", strComment);
                intent.putExtra("lable1", strMoreDetailLable1);
                intent.putExtra("lable2", strMoreDetailLable2);
                intent.putExtra("lable3", strMoreDetailLable3);

                intent.putExtra("detail1", strMoreDetail1);
                intent.putExtra("detail2", strMoreDetail2);
                intent.putExtra("detail3", strMoreDetail3);
                intent.putExtra("tax_gst_vat", strTaxGstVat);

                // gen_receipt is started and this screen is finished straight away.
                startActivityForResult(intent, 0);
                finish();
              } else {
                Toast.makeText(v.getContext(),
                    "Please Enter Amount", Toast.LENGTH_SHORT).show();
              }
            } else {
              // With no user-info row, a warning dialog is shown; its OK button dismisses it and
              // opens MyDetail, and the receipt is not updated.
              AlertDialog alert = new AlertDialog.Builder(
                  UpdateReceipt.this).create();
              alert.setTitle("WARNING");
              alert.setMessage("Please Fill My Details!");
              alert.setButton("OK",
                  new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                        int which) {
                      dialog.dismiss();
                      UpdateReceipt.this.startActivity(new Intent(
                          UpdateReceipt.this, MyDetail.class));

                    }
                  });
              alert.show();
            }
            // This line is reached after both the generate branch and the warning branch, so the
            // user-info cursor and the database are closed in either case.
            cursorUserInfo.close();
            dbAdapter.close();

          } else {

            // This is the same toast save shows when a required field is empty.
            Toastmethod("Enter Remaining Field");
          }

          break;
      }

    }

  };
  
  /**
   * A new calendar dialog is built on every tap of the date field, and its CalendarView is stored
   * in _calendar, which markDays reads.
   */
  private View.OnClickListener CalanderOnClickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(final View v) {
			try {
			final Dialog dialogCalender = new Dialog(UpdateReceipt.this,R.style.cust_dialog);
			dialogCalender.setContentView(R.layout.displaycalender);
			dialogCalender.setTitle("SELECT DATE");
			dialogCalender.setCancelable(true);
			
			_calendar = (CalendarView) dialogCalender.findViewById(R.id.calendar_view);

			// markDays runs on each month change as well as before the dialog is shown, so today's
			// marker is set again after the calendar moves.
			_calendar.setOnMonthChangedListener(new CalendarView.OnMonthChangedListener()
			{
				@Override
				public void onMonthChanged(CalendarView calendarView)
				{
					markDays();
				}
			});

			_calendar.setOnSelectedDayChangedListener(new CalendarView.OnSelectedDayChangedListener()
			{
				@Override
				public void onSelectedDayChanged(CalendarView calendarView)
				{
					Calendar cal=_calendar.getSelectedDay();
					Date date=cal.getTime();
					// The picked day is written as a two-digit day, a two-digit month and a
					// four-digit year separated by dashes, then the dialog closes.
					SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
					String s_date=format.format(date);
					etEnterDate.setText(s_date);
					dialogCalender.dismiss();
				}
			});
			markDays();
			dialogCalender.show();
		} catch (Exception e) {
			// If building the dialog fails, the error is printed and the date field is left
			// unchanged.
			e.printStackTrace();
		}

		}
	};

  /**
   * Holds the CalendarView of the most recently opened date dialog; markDays uses it, so it must
   * be set before markDays runs.
   */
  private CalendarView _calendar;

  // marks today on the calendar
  private void markDays() {
		 // Each call replaces the marker set with a single cyan marker for the day of the moment
		 // it runs, taken from Calendar.getInstance.
		 _calendar.setDaysWithEvents
		            (new CalendarDayMarker[] {
		                    new CalendarDayMarker(Calendar.getInstance(), Color.CYAN)
		            });
	}

  /**
   * Shows the fixed payment methods in a dialog and writes the chosen one into etPaidBy.
   */
  public void DialogShow() {
    final Dialog dialog = new Dialog(UpdateReceipt.this,R.style.cust_dialog);
    dialog.setContentView(R.layout.dialog_paidby);
    dialog.setTitle("SELECT PAID OPTION");
    dialog.setCancelable(true);

    final String[] PaidByOption = { "Cash", "EFTPOS", "Direct Debit", "Cheque", "Money Order", "Other" };

    ListView lv_options = (ListView) dialog.findViewById(R.id.lvPaidBy);
    lv_options.setAdapter(new ArrayAdapter<String>(UpdateReceipt.this, R.layout.listview_text, PaidByOption));

    lv_options.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // position indexes PaidByOption directly because the adapter was built from that array in
        // the same order; the fourth row writes "Cheque".
        dialog.cancel();
        etPaidBy.setText(PaidByOption[position]);
      }
    });
    dialog.show();

  }

  /**
   * This copies the form into fields before saving. Strings from the more-detail section are kept
   * only while it is visible and are blanked otherwise. The amount and tax are reformatted, so
   * validation sees the formatted values, and an amount that is not positive stays empty.
   */
  public void getData() {

    strComment = etComment.getText().toString();
    // strReceiptNo comes from the intent's Receipt_No, not from the receiptNo loaded from the row.
    strReceiptNo = String.valueOf(Receipt_No);
    strEnterDate = etEnterDate.getText().toString();
    strReceivedFrom = etReceivedFrom.getText().toString();
    strFor = etFor.getText().toString();
    strAmountOf = etAmountOf.getText().toString();
    strTaxGstVat = etTaxGstVat.getText().toString();
    float amount = 0;
    try {
      amount = Float.parseFloat(strAmountOf);
    } catch (Exception e) {

    }
    // The amount is normalised to two decimals with a point in every locale before saving, so
    // "12.5" becomes "12.50", and text that does not parse or is zero becomes "".
    strAmountOf = amount > 0 ? String.format(Locale.US, "%.2f", amount) : "";
    
    // Text that does not parse also leaves taxamount at 0; a value such as 7.456 is rounded to
    // "7.46".
    float taxamount = 0;
    try {
      taxamount = Float.parseFloat(strTaxGstVat);
    } catch (Exception e) {

    }
    // The tax field is normalised the same way, but an empty tax field is stored as "0.00"
    // rather than as an empty string.
    strTaxGstVat = String.format(Locale.US, "%.2f", taxamount);
    strPaidBy = etPaidBy.getText().toString();

    // The six more-detail strings depend on the section's visibility at save time, not only on
    // what its fields hold.
    if (lvMoreDetail.getVisibility() == View.VISIBLE) {
      strMoreDetail1 = etMoreDetail1.getText().toString();
      strMoreDetailLable1 = etMoreDetailLable1.getText().toString();
      strMoreDetail2 = etMoreDetail2.getText().toString();
      strMoreDetailLable2 = etMoreDetailLable2.getText().toString();
      strMoreDetail3 = etMoreDetail3.getText().toString();
      strMoreDetailLable3 = etMoreDetailLable3.getText().toString();
    } else {
      strMoreDetail1 = "";
      strMoreDetailLable1 = "";
      strMoreDetail2 = "";
      strMoreDetailLable2 = "";
      strMoreDetail3 = "";
      strMoreDetailLable3 = "";
    }
  }

  /**
   * Shows msg as a short toast on this activity.
   */
  public void Toastmethod(String msg) {
    Toast.makeText(UpdateReceipt.this, msg, Toast.LENGTH_SHORT).show();
  }

}
