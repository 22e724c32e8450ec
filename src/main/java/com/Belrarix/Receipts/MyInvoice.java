package com.Belrarix.Receipts;

public class MyInvoice extends BaseActivity {
}
