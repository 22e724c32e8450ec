package com.Belrarix.Receipts;

public class MyDetail extends BaseActivity {
}
