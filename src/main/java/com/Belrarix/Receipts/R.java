package com.Belrarix.Receipts;

public final class R {
    public static final class anim {
        public static final int grow_from_bottom = 0x7f040000;
        public static final int grow_from_top = 0x7f040001;
        public static final int grow_from_topleft_to_bottomright = 0x7f040002;
        public static final int shrink_from_bottom = 0x7f040003;
        public static final int shrink_from_bottomright_to_topleft = 0x7f040004;
        public static final int shrink_from_top = 0x7f040005;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int InvoiceColor = 0x7f060001;
        public static final int ReceiptColor = 0x7f060000;
        public static final int ReceiptNewColor = 0x7f060002;
        public static final int ReceiptNoLable = 0x7f060004;
        public static final int ReceiptSavedColor = 0x7f060003;
    }
    public static final class drawable {
        public static final int addmoredetailicon = 0x7f020000;
        public static final int app_icon = 0x7f020001;
        public static final int arrow = 0x7f020002;
        public static final int back = 0x7f020003;
        public static final int cancelinv = 0x7f020004;
        public static final int cancelrec = 0x7f020005;
        public static final int datebg = 0x7f020006;
        public static final int emailedit_bg = 0x7f020007;
        public static final int evennumbg = 0x7f020008;
        public static final int footerbg = 0x7f020009;
        public static final int headerbg = 0x7f02000a;
        public static final int home = 0x7f02000b;
        public static final int ic_launcher = 0x7f02000c;
        public static final int invdelete = 0x7f02000d;
        public static final int iphone = 0x7f02000e;
        public static final int logo = 0x7f02000f;
        public static final int mainbg = 0x7f020010;
        public static final int more = 0x7f020011;
        public static final int my_progress_indeterminate = 0x7f020012;
        public static final int mydetailheaderbg = 0x7f020013;
        public static final int mydetails = 0x7f020014;
        public static final int myinvoiceprizebg = 0x7f020015;
        public static final int myinvoices = 0x7f020016;
        public static final int myreceiptprizebg = 0x7f020017;
        public static final int myreceipts = 0x7f020018;
        public static final int newinvoicefooterbg = 0x7f020019;
        public static final int newinvoiceheaderbg = 0x7f02001a;
        public static final int newreceiptbg = 0x7f02001b;
        public static final int newreceiptfooterbg = 0x7f02001c;
        public static final int newreceiptheaderbg = 0x7f02001d;
        public static final int newreceipticon = 0x7f02001e;
        public static final int oddnumbg = 0x7f02001f;
        public static final int recdelete = 0x7f020020;
        public static final int receiptno = 0x7f020021;
        public static final int savereceipticon = 0x7f020022;
        public static final int sendinvoice = 0x7f020023;
        public static final int sendreceipt = 0x7f020024;
        public static final int seperator = 0x7f020025;
        public static final int setting = 0x7f020026;
        public static final int settingpopupbg = 0x7f020027;
        public static final int upload = 0x7f020028;
    }
    public static final class id {
        public static final int adView = 0x7f090014;
        public static final int btCancel = 0x7f090062;
        public static final int btDelete = 0x7f090034;
        public static final int btSend = 0x7f090061;
        public static final int calendar_view = 0x7f090009;
        public static final int days = 0x7f090005;
        public static final int etAddress = 0x7f090026;
        public static final int etAmountOf = 0x7f09003d;
        public static final int etComment = 0x7f090049;
        public static final int etCompany = 0x7f090024;
        public static final int etDueBydate = 0x7f090043;
        public static final int etEmail = 0x7f09002a;
        public static final int etEnterDate = 0x7f090038;
        public static final int etFirstName = 0x7f090021;
        public static final int etFor = 0x7f09003b;
        public static final int etLastName = 0x7f090022;
        public static final int etMoreDetail1 = 0x7f090050;
        public static final int etMoreDetail2 = 0x7f090053;
        public static final int etMoreDetail3 = 0x7f090056;
        public static final int etPaidBy = 0x7f090046;
        public static final int etPayableBy = 0x7f09003a;
        public static final int etPhone = 0x7f090028;
        public static final int etReceivedFrom = 0x7f09005b;
        public static final int etTaxGstVat = 0x7f09003f;
        public static final int etmoredetaillable1 = 0x7f09004f;
        public static final int etmoredetaillable2 = 0x7f090051;
        public static final int etmoredetaillable3 = 0x7f090054;
        public static final int events = 0x7f090004;
        public static final int header_bar = 0x7f09000a;
        public static final int imageView1 = 0x7f09004c;
        public static final int imageView2 = 0x7f090047;
        public static final int img_upload = 0x7f09002d;
        public static final int imguploaded = 0x7f09002e;
        public static final int ivArrow = 0x7f090016;
        public static final int ivBack = 0x7f09000c;
        public static final int ivHome = 0x7f090010;
        public static final int ivIcon = 0x7f090017;
        public static final int ivMore = 0x7f090066;
        public static final int ivMyDetail = 0x7f090065;
        public static final int ivMyInvoice = 0x7f090064;
        public static final int ivMyReceipt = 0x7f090063;
        public static final int ivSetting = 0x7f090011;
        public static final int linearLayout1 = 0x7f09001d;
        public static final int listView1 = 0x7f090013;
        public static final int listViewNormal = 0x7f09005e;
        public static final int listViewWithDelete = 0x7f09005f;
        public static final int lvFileExplorer = 0x7f09000e;
        public static final int lvGenerate = 0x7f090058;
        public static final int lvMoreDetail = 0x7f09004d;
        public static final int lvPaidBy = 0x7f090008;
        public static final int lvSave = 0x7f090057;
        public static final int lvemail = 0x7f09001f;
        public static final int months = 0x7f090006;
        public static final int navigation = 0x7f090000;
        public static final int next = 0x7f090003;
        public static final int path = 0x7f09000d;
        public static final int previous = 0x7f090001;
        public static final int progressBar1 = 0x7f090067;
        public static final int relativeLayout1 = 0x7f090015;
        public static final int relativeLayout3 = 0x7f09001e;
        public static final int rlAddMoreDetail = 0x7f09004a;
        public static final int rlDueByDate = 0x7f090041;
        public static final int rlMoreDetail1 = 0x7f09004e;
        public static final int rlMoreDetail2 = 0x7f090052;
        public static final int rlMoreDetail3 = 0x7f090055;
        public static final int rlPaidBy = 0x7f090044;
        public static final int rlfooterSaveMyDetail = 0x7f09001c;
        public static final int rlreceiptno = 0x7f090035;
        public static final int rowtext = 0x7f09005c;
        public static final int scrollView1 = 0x7f09001b;
        public static final int text1 = 0x7f090012;
        public static final int textView1 = 0x7f090068;
        public static final int tvAddmoreDetails = 0x7f09004b;
        public static final int tvDate = 0x7f090060;
        public static final int tvGenerate = 0x7f090059;
        public static final int tvHeadertitle = 0x7f09000b;
        public static final int tvHeadertitleFileExplorer = 0x7f090030;
        public static final int tvInvoiceNo = 0x7f090036;
        public static final int tvLogo = 0x7f09002c;
        public static final int tvName = 0x7f090019;
        public static final int tvNo = 0x7f090031;
        public static final int tvReceiptNo = 0x7f090032;
        public static final int tvReceiptPrize = 0x7f090033;
        public static final int tvSave = 0x7f09002f;
        public static final int tvSubName = 0x7f090018;
        public static final int up = 0x7f090002;
        public static final int viewFlipper1 = 0x7f09005d;
        public static final int viewflipper1 = 0x7f09001a;
        public static final int years = 0x7f090007;
        public static final int tvreceivedfrom = 0x7f09005a;
        public static final int tvcomment = 0x7f090048;
        public static final int tvaddress = 0x7f090027;
        public static final int tvemail = 0x7f09002b;
        public static final int tvfor = 0x7f09003c;
        public static final int tvphone = 0x7f090029;
        public static final int tvpayableby = 0x7f090039;
        public static final int tvamountof = 0x7f09003e;
        public static final int tvtaxgstvat = 0x7f090040;
        public static final int tvduebydate = 0x7f090042;
        public static final int tvcompany = 0x7f090025;
        public static final int tvlastname = 0x7f090023;
        public static final int tvfirstname = 0x7f090020;
        public static final int tvpaidby = 0x7f090045;
        public static final int tvappname = 0x7f09000f;
        public static final int tventerdate = 0x7f090037;
    }
    public static final class layout {
        public static final int calendar = 0x7f030000;
        public static final int dialog_paidby = 0x7f030001;
        public static final int displaycalender = 0x7f030002;
        public static final int explorer = 0x7f030003;
        public static final int gen_recipe = 0x7f030004;
        public static final int header = 0x7f030005;
        public static final int listview_text = 0x7f030006;
        public static final int main = 0x7f030007;
        public static final int mainlistview_item = 0x7f030008;
        public static final int more = 0x7f030009;
        public static final int mydetail = 0x7f03000a;
        public static final int myreceiptlistview_item = 0x7f03000b;
        public static final int myreceiptlistview_itemdelete = 0x7f03000c;
        public static final int newinvoice = 0x7f03000d;
        public static final int newreceipt = 0x7f03000e;
        public static final int raw = 0x7f03000f;
        public static final int savedreceipt = 0x7f030010;
        public static final int savedreceiptlistview_deleteitem = 0x7f030011;
        public static final int savedreceiptlistview_item = 0x7f030012;
        public static final int sendmail = 0x7f030013;
        public static final int settingpopup = 0x7f030014;
        public static final int showrcp = 0x7f030015;
    }
    public static final class raw {
        public static final int ic_launcher = 0x7f050000;
    }
    public static final class string {
        public static final int admobpublisherid = 0x7f070002;
        public static final int app_name = 0x7f070001;
        public static final int hello = 0x7f070000;
    }
    public static final class style {
        public static final int Animations = 0x7f080004;
        public static final int Animations_GrowFromBottom = 0x7f080005;
        public static final int Animations_GrowFromTop = 0x7f080006;
        public static final int Animations_PopDownMenu = 0x7f080007;
        public static final int Day = 0x7f080008;
        public static final int Month = 0x7f080009;
        public static final int Year = 0x7f08000a;
        public static final int cust_dialog = 0x7f080001;
        public static final int cust_dialogcongo = 0x7f080003;
        public static final int dialog_congo_title_style = 0x7f080002;
        public static final int dialog_title_style = 0x7f080000;
    }
}
