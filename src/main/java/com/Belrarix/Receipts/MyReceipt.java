package com.Belrarix.Receipts;

public class MyReceipt extends BaseActivity {
}
