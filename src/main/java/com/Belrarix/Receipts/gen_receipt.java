package com.Belrarix.Receipts;

public class gen_receipt extends BaseActivity {
}
