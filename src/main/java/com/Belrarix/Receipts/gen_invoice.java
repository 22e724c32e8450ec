package com.Belrarix.Receipts;

public class gen_invoice extends BaseActivity {
}
