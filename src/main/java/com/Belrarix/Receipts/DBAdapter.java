/*
 * Gives the app one shared handle on a prebuilt SQLite file that ships in assets. createDataBase
 * copies it into the databases folder when no openable file is there, and openDataBase opens it
 * read-write. Every insert, update, query and delete then runs on that one handle, so callers must
 * run createDataBase and openDataBase before any other call. Three tables are used: the user
 * profile, saved receipts and saved invoices. Each row is keyed by an id column that the update,
 * query and delete methods match against an int.
 */
package com.Belrarix.Receipts;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Version 1 is passed to the helper, and onCreate and onUpgrade are empty, so the schema comes
 * entirely from the copied asset file.
 */
public class DBAdapter extends SQLiteOpenHelper{

	/**
	 * Empty until the first instance is built; the constructor fills it with the app's databases folder.
	 */
	private static String DB_PATH = "";
	/**
	 * Name of both the asset that is copied and the file written into the databases folder.
	 */
	private static final String DB_NAME="rapidreceipt_db.sqlite";
	private final Context myContext;
	/**
	 * Set by openDataBase; every data method reads or writes through it, so openDataBase must have
	 * run first.
	 */
	private SQLiteDatabase myDataBase; 
	/**
	 * The single shared instance; getDBAdapterInstance builds it once and keeps the context it was
	 * first given.
	 */
	private static DBAdapter mDBConnection; 
	
	//CHECK TABLES AND ATTRIBUTES IS SAME AND LIKE BY BY TABLE ATTRIBUTES
	//User_Master Table
	private static String DB_FIRSTNAME = "first_name",
			DB_LASTNAME = "last_name",
			DB_COMPANY = "company",
			DB_ADDRESS = "address",
			DB_PHONENO = "phone_no",
			DB_EMAIL = "email_id",
			DB_ROWID = "rowid",
			DB_LOGO = "logo";

	//Saved Receipt Table
	private static String 
	DB_RECEIPTID = "receiptid",
	DB_ENTEREDDATE = "date",
	DB_RECEIVEDFROM = "receivedfrom",
	DB_FORPURPOSE = "forpurpose",
	DB_AMOUNT = "amount",
	DB_PAIDBY = "paidby",
	DB_MOREDETAILSLABLE1 = "moredetailslable1",
	DB_MOREDETAILSLABLE2 = "moredetailslable2",
	DB_MOREDETAILSLABLE3 = "moredetailslable3",
	DB_MOREDETAILS1 = "moredetails1",
	DB_MOREDETAILS2 = "moredetails2",
	DB_MOREDETAILS3 = "moredetails3",
	DB_RECEIPTROWID="receiptrowid",
	DB_RECEIPTGENERATED ="receiptgenerated",
	DB_RECEIPTCOMMENT = "receiptcomment",
	DB_RECEIPTTAXGSTVAT = "receipttax_gst_vat";
	
	//Invoice Details
	private static String DB_INVOICEID="invoiceid",
	DB_INVOICEENTEREDDATE = "invoicedate",
	DB_INVOICEPAYABLEBY = "invoicepaidby",
	DB_INVOICEFORPURPOSE = "invoicepurpose",
	DB_INVOICEAMOUNT = "invoiceamount",
	DB_INVOICEDUEBYDATE = "invoiceduebydate",
	DB_INVOICEMOREDETAILSLABLE1 = "invoicemoredetailslable1",
	DB_INVOICEMOREDETAILSLABLE2 = "invoicemoredetailslable2",
	DB_INVOICEMOREDETAILSLABLE3 = "invoicemoredetailslable3",
	DB_INVOICEMOREDETAILS1 = "invoicemoredetails1",
	DB_INVOICEMOREDETAILS2 = "invoicemoredetails2",
	DB_INVOICEMOREDETAILS3 = "invoicemoredetails3",
	DB_INVOICEROWID = "invoicerowid",
	DB_INVOICEGENERATED ="invoicegenerated",
	DB_INVOICEPAIDBY = "invoicepaidbyoption",
	DB_INVOICECOMMENT = "invoicecomment",
	DB_INVOICETAXGSTVAT = "invoicetax_gst_vat";

	//Table Name
	//CHECK TABLE NAME SAME AS MENTIONED IN YOUR SQLITE DATABASE
	private static String DB_USERMASTERTABLE = "User_Master",
			DB_SAVEDINVOICETABLE = "saved_invoice",
			DB_SAVEDRECEIPTTABLE = "saved_receipt";

	private DBAdapter(Context context){
		super(context, DB_NAME, null, 1);
		this.myContext = context;
		// getDatabasePath gives the full file path. Its parent plus a slash is the folder, and
		// checkDataBase, copyDataBase and openDataBase all append DB_NAME to it.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}	

	/**
	 * Synchronized, so two threads calling at once cannot both see null and build two instances;
	 * later calls ignore their context argument.
	 */
	public static synchronized DBAdapter getDBAdapterInstance(Context context) {
		if (mDBConnection == null) {
			mDBConnection = new DBAdapter(context);
		}
		return mDBConnection;
	}


	//Creates a empty database on the system and rewrites it with your own database.

	public  void createDataBase() throws IOException{
		// A file that already opens is left untouched, so the asset is copied only on first run
		// and saved rows survive later launches.
		boolean dbExist = checkDataBase();
		if(!dbExist){
			// Opening through the helper creates the databases folder and an empty database file,
			// so the FileOutputStream below has a folder to write into; the copy then overwrites
			// that file.
			this.getReadableDatabase();
			try {

				copyDataBase();

			} catch (IOException e) {

				// A copy failure is rethrown as an Error, not an IOException, so catch blocks for
				// Exception do not catch it.
				throw new Error("Error copying database");
			}
		}
	}

	private boolean checkDataBase(){
		SQLiteDatabase checkDB = null;
		try{
			String myPath = DB_PATH + DB_NAME;
			// A missing file makes openDatabase throw SQLiteException, which leaves checkDB null
			// and reports false.
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		}catch(SQLiteException e){
			//database does't exist yet.
		}
		if(checkDB != null){
			// The probe handle is closed at once; openDataBase opens its own read-write handle
			// later.
			checkDB.close();
		}
		return checkDB != null;
	}
	private void copyDataBase() throws IOException{
		String outFileName = DB_PATH + DB_NAME;
		// try-with-resources closes both streams even when a read or write throws.
		try (InputStream myInput = myContext.getAssets().open(DB_NAME);
				OutputStream myOutput = new FileOutputStream(outFileName)) {
			byte[] buffer = new byte[1024];
			int length;
			// read returns -1 at the end of the asset, ending the loop. Each pass writes only the
			// bytes read, so a 2500-byte file goes out as 1024, 1024 and 452.
			while ((length = myInput.read(buffer))>0){
				myOutput.write(buffer, 0, length);
			}
			myOutput.flush();
		}
	}
	public void openDataBase() throws SQLException{
		String myPath = DB_PATH + DB_NAME;
		// Read-write, so the insert, update and delete methods can change the copied file.
		myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
	}
	@Override
	public synchronized void close(){
		if(myDataBase != null)
			myDataBase.close();
		// myDataBase is the handle from openDataBase, separate from any the helper opened in
		// createDataBase, so both are closed here.
		super.close();
	}
	@Override
	public void onCreate(SQLiteDatabase db) {}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
		
		
	/**
	 * Returns the new row id from insert, or -1 if SQLite rejects the row; the logo bytes are
	 * stored as a blob.
	 */
	public long CreateUserEntry(String firstname, String lastname,String company,String address,String phoneno,String emailid,byte[] byteImage) 
	{
		ContentValues cv = new ContentValues();
		cv.put(DB_FIRSTNAME,firstname);
		cv.put(DB_LASTNAME, lastname);
		cv.put(DB_COMPANY, company);
		cv.put(DB_ADDRESS, address);
		cv.put(DB_PHONENO, phoneno);
		cv.put(DB_EMAIL, emailid);
		cv.put(DB_LOGO, byteImage);
		return myDataBase.insert(DB_USERMASTERTABLE, null, cv);					
				
				
	}
		
		/**
		 * Takes the receipt id as a String, while UpdateReceiptEntry, getReceiptinfo and
		 * DeleteReceipt build their WHERE clause from an int, for example receiptid=7.
		 */
		public long CreateSavedReceiptEntry(String receiptid,String date,String receivedfrom,String forpurpose,String amount,String paidby,String moredetailslable1,String moredetailslable2,String moredetailslable3,String moredetails1,String moredetails2,String moredetails3,String GeneratedOrNot,String strComment,String strTaxGstVat) 
		{
			ContentValues cv = new ContentValues();
			cv.put(DB_RECEIPTID,receiptid);
			cv.put(DB_ENTEREDDATE, date);
			cv.put(DB_RECEIVEDFROM, receivedfrom);
			cv.put(DB_FORPURPOSE, forpurpose);
			cv.put(DB_AMOUNT, amount);
			cv.put(DB_PAIDBY, paidby);
			cv.put(DB_MOREDETAILSLABLE1, moredetailslable1);
			cv.put(DB_MOREDETAILSLABLE2, moredetailslable2);
			cv.put(DB_MOREDETAILSLABLE3, moredetailslable3);
			cv.put(DB_MOREDETAILS1, moredetails1);
			cv.put(DB_MOREDETAILS2, moredetails2);
			cv.put(DB_MOREDETAILS3, moredetails3);
			cv.put(DB_RECEIPTGENERATED, GeneratedOrNot);
			cv.put(DB_RECEIPTCOMMENT, strComment);
			cv.put(DB_RECEIPTTAXGSTVAT, strTaxGstVat);
			
			return myDataBase.insert(DB_SAVEDRECEIPTTABLE, null, cv);					
					
		}
		
		
		/**
		 * Writes every receipt field except receiptid itself, so the id used to find the row stays
		 * the same; every row with that id is updated.
		 */
		public void UpdateReceiptEntry(int receiptid,String date,String receivedfrom,String forpurpose,String amount,String paidby,String moredetailslable1,String moredetailslable2,String moredetailslable3,String moredetails1,String moredetails2,String moredetails3,String GeneratedOrNot,String strComment,String strTaxGstVat) 
		{
			ContentValues cv = new ContentValues();
			
			cv.put(DB_ENTEREDDATE, date);
			cv.put(DB_RECEIVEDFROM, receivedfrom);
			cv.put(DB_FORPURPOSE, forpurpose);
			cv.put(DB_AMOUNT, amount);
			cv.put(DB_PAIDBY, paidby);
			cv.put(DB_MOREDETAILSLABLE1, moredetailslable1);
			cv.put(DB_MOREDETAILSLABLE2, moredetailslable2);
			cv.put(DB_MOREDETAILSLABLE3, moredetailslable3);
			cv.put(DB_MOREDETAILS1, moredetails1);
			cv.put(DB_MOREDETAILS2, moredetails2);
			cv.put(DB_MOREDETAILS3, moredetails3);
			cv.put(DB_RECEIPTGENERATED, GeneratedOrNot);
			cv.put(DB_RECEIPTCOMMENT, strComment);
			cv.put(DB_RECEIPTTAXGSTVAT, strTaxGstVat);
			

			// With receiptid 5 the WHERE clause is receiptid=5; an id with no row changes nothing
			// and raises no error.
			myDataBase.update(DB_SAVEDRECEIPTTABLE, cv , DB_RECEIPTID + "=" + receiptid, null);								
		}
		
		/**
		 * Updates every field except the invoice id, matched by the invoiceid column.
		 */
		public void UpdateInvoice(int invoiceid,String date,String payableby, 
				String forpurpose,String amount, String duebydate, String moredetailslable1,
				String moredetailslable2,String moredetailslable3,String moredetails1, 
				String moredetails2, String moredetails3,String GeneratedOrNot,String paidby,
				String strComment,String strTaxGstVat)

		{
			ContentValues cv = new ContentValues();

			cv.put(DB_INVOICEENTEREDDATE, date);
			// The payableby argument goes into the invoicepaidby column; paidby goes into
			// invoicepaidbyoption.
			cv.put(DB_INVOICEPAYABLEBY, payableby);
			cv.put(DB_INVOICEFORPURPOSE, forpurpose);
			cv.put(DB_INVOICEAMOUNT, amount);
			cv.put(DB_INVOICEDUEBYDATE, duebydate);
			cv.put(DB_INVOICEMOREDETAILSLABLE1, moredetailslable1);
			cv.put(DB_INVOICEMOREDETAILSLABLE2, moredetailslable2);
			cv.put(DB_INVOICEMOREDETAILSLABLE3, moredetailslable3);
			cv.put(DB_INVOICEMOREDETAILS1, moredetails1);
			cv.put(DB_INVOICEMOREDETAILS2, moredetails2);
			cv.put(DB_INVOICEMOREDETAILS3, moredetails3);
			cv.put(DB_INVOICEGENERATED, GeneratedOrNot);
			cv.put(DB_INVOICEPAIDBY, paidby);
			cv.put(DB_INVOICECOMMENT, strComment);
			cv.put(DB_INVOICETAXGSTVAT, strTaxGstVat);

			myDataBase.update(DB_SAVEDINVOICETABLE, cv , DB_INVOICEID + "=" + invoiceid, null);								
		}

		/**
		 * This overload only marks the invoice generated by writing Y into invoicegenerated.
		 */
		public void UpdateInvoice(int invoiceid) {		
			
		ContentValues cv = new ContentValues();
			cv.put(DB_INVOICEGENERATED, "Y");
			myDataBase.update(DB_SAVEDINVOICETABLE, cv , DB_INVOICEID + "=" + invoiceid, null);				
		}
		
		/**
		 * Marks the receipt generated by setting receiptgenerated to Y, leaving every other column
		 * as it was.
		 */
		public void UpdateReceipt(int receiptid) 
		{
			ContentValues cv = new ContentValues();
			cv.put(DB_RECEIPTGENERATED, "Y");
			myDataBase.update(DB_SAVEDRECEIPTTABLE, cv , DB_RECEIPTID + "=" + receiptid, null);								
				
		}
		
		
		
		/**
		 * Returns a cursor over all User_Master rows, unfiltered and in SQLite's default order.
		 */
		public Cursor getUserinfo(){
			return myDataBase.query(DB_USERMASTERTABLE, new String[] {
					DB_ROWID,
					DB_FIRSTNAME, 
					DB_LASTNAME,
					DB_COMPANY,
					DB_ADDRESS,
					DB_PHONENO,
					DB_EMAIL,
					DB_LOGO
				}, null, null, null, null, null);    
				
		}
		
		/**
		 * Overwrites the profile only in the row whose rowid is 1; if no such row exists, nothing
		 * is written.
		 */
		public void UpdateUserInfo(String firstname, String lastname,String company,String address,String phoneno,String emailid,byte[] byteImage){
			  ContentValues cv = new ContentValues();
			  cv.put(DB_FIRSTNAME,firstname);
			  cv.put(DB_LASTNAME, lastname);
			  cv.put(DB_COMPANY, company);
			  cv.put(DB_ADDRESS, address);
			  cv.put(DB_PHONENO, phoneno);
			  cv.put(DB_EMAIL, emailid);
			  cv.put(DB_LOGO, byteImage);
			  
			
			  myDataBase.update(DB_USERMASTERTABLE, cv , DB_ROWID + "=" + 1, null);
			 		
			}
		
		/**
		 * Summary columns for the saved receipt list, over all rows with no WHERE or ORDER BY.
		 */
		public Cursor getSavedReceiptinfo(){
			String[] arr={DB_RECEIPTROWID,DB_RECEIPTID,DB_ENTEREDDATE,DB_RECEIVEDFROM,DB_AMOUNT,DB_RECEIPTGENERATED};
			return myDataBase.query(DB_SAVEDRECEIPTTABLE, arr,null,null, null, null, null);
		}
		
		/**
		 * Full receipt detail. Label and value columns come interleaved (label1, value1, label2,
		 * and so on), so readers must fetch by that order or by name.
		 */
		public Cursor getReceiptinfo(int receiptid)
		{	  
			String[] arr={DB_RECEIPTROWID,DB_RECEIPTID,DB_ENTEREDDATE,DB_RECEIVEDFROM,DB_FORPURPOSE,DB_AMOUNT,DB_PAIDBY,DB_MOREDETAILSLABLE1,DB_MOREDETAILS1,DB_MOREDETAILSLABLE2,DB_MOREDETAILS2,DB_MOREDETAILSLABLE3,DB_MOREDETAILS3,DB_RECEIPTGENERATED,DB_RECEIPTCOMMENT,DB_RECEIPTTAXGSTVAT};
			  
			  return myDataBase.query(DB_SAVEDRECEIPTTABLE, arr,DB_RECEIPTID+"="+ receiptid, null, null, null, null);
		}
		
		/**
		 * Takes the invoice id as a String while the lookup methods match it with an int; as in
		 * UpdateInvoice, payableby lands in invoicepaidby and paidby in invoicepaidbyoption.
		 */
		public long CreateSavedInvoiceEntry(String invoiceid,String date,String payableby,String forpurpose,String amount,String duebydate,String moredetailslable1,String moredetailslable2,String moredetailslable3,String moredetails1,String moredetails2,String moredetails3,String GeneratedOrNot,String paidby,String strComment, String strTaxGstVat){
			
			  ContentValues cv= new ContentValues();
			  cv.put(DB_INVOICEID, invoiceid);
			  cv.put(DB_INVOICEENTEREDDATE, date);
			  cv.put(DB_INVOICEPAYABLEBY, payableby);
			  cv.put(DB_INVOICEFORPURPOSE, forpurpose);
			  cv.put(DB_INVOICEAMOUNT, amount);
			  cv.put(DB_INVOICEDUEBYDATE, duebydate);
			  cv.put(DB_INVOICEMOREDETAILSLABLE1, moredetailslable1);
			  cv.put(DB_INVOICEMOREDETAILSLABLE2, moredetailslable2);
			  cv.put(DB_INVOICEMOREDETAILSLABLE3, moredetailslable3);
			  cv.put(DB_INVOICEMOREDETAILS1, moredetails1);
			  cv.put(DB_INVOICEMOREDETAILS2, moredetails2);
			  cv.put(DB_INVOICEMOREDETAILS3, moredetails3);
			  cv.put(DB_INVOICEGENERATED, GeneratedOrNot);
			  cv.put(DB_INVOICEPAIDBY, paidby);
			  cv.put(DB_INVOICECOMMENT, strComment);
			  cv.put(DB_INVOICETAXGSTVAT, strTaxGstVat);
			  
			  return myDataBase.insert(DB_SAVEDINVOICETABLE, null, cv);
			  
		}
		/**
		 * Detail columns for one invoice; here all three labels come before the three values,
		 * unlike the interleaved order in getReceiptinfo.
		 */
		public Cursor getInvoiceinfo(int invoiceid)
		{
			String[] arr={DB_INVOICEROWID,DB_INVOICEID,DB_INVOICEENTEREDDATE,DB_INVOICEPAYABLEBY,DB_INVOICEFORPURPOSE,DB_INVOICEAMOUNT,DB_INVOICEDUEBYDATE,DB_INVOICEMOREDETAILSLABLE1,DB_INVOICEMOREDETAILSLABLE2,DB_INVOICEMOREDETAILSLABLE3,DB_INVOICEMOREDETAILS1,DB_INVOICEMOREDETAILS2,DB_INVOICEMOREDETAILS3,DB_INVOICEGENERATED,DB_INVOICEPAIDBY,DB_INVOICECOMMENT,DB_INVOICETAXGSTVAT};
			
			  return myDataBase.query(DB_SAVEDINVOICETABLE, arr,DB_INVOICEID+"="+ invoiceid, null, null, null, null);
		}
		
		/**
		 * Summary columns for the invoice list over all rows, with no filter or sort.
		 */
		public Cursor getSavedInvoiceinfo(){
			  String[] arr={DB_INVOICEROWID,DB_INVOICEID,DB_INVOICEENTEREDDATE,DB_INVOICEPAYABLEBY,DB_INVOICEAMOUNT,DB_INVOICEGENERATED,DB_INVOICEPAIDBY};
			  
			  return myDataBase.query(DB_SAVEDINVOICETABLE, arr,null,null, null, null, null);
		}
		
		/**
		 * Deletes every receipt row whose receiptid equals the argument; if none match, the table
		 * is unchanged.
		 */
		public void DeleteReceipt(int receiptid){
			myDataBase.delete(DB_SAVEDRECEIPTTABLE, DB_RECEIPTID+"="+ receiptid, null);	
		}
		
		/**
		 * Same as DeleteReceipt, for invoices matched on invoiceid.
		 */
		public void DeleteInvoice(int invoiceid){
			myDataBase.delete(DB_SAVEDINVOICETABLE, DB_INVOICEID+"="+ invoiceid, null);	
		}

		
}
