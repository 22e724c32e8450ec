/*
 * Checks the header's home button and the settings popup. Each of the four entries starts its
 * section and closes the popup. An entry whose SettingsPopup flag is set starts nothing but still
 * closes. After back closes More, the entry opens it again. The flags are static and are set by
 * hand where a test needs them.
 */
package com.Belrarix.Receipts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;

public class HeaderTest extends Screens {

	/**
	 * Parallel arrays: the entry at index i must start the section at index i.
	 */
	private static final int[] ENTRIES = { R.id.ivMyReceipt, R.id.ivMyInvoice, R.id.ivMyDetail, R.id.ivMore };
	private static final Class<?>[] SECTIONS = { MyReceipt.class, MyInvoice.class, MyDetail.class, More.class };

	@Test
	public void homeReturnsToTheHomeScreenAndClearsTheFlags() {
		More more = start(More.class);
		SettingsPopup.MyReceipt = SettingsPopup.MyInvoice = SettingsPopup.MyDetail = true;

		click(more.findViewById(R.id.ivHome));

		Intent home = started(more);
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		// CLEAR_TOP makes home return to the existing MainActivity instead of stacking another
		// one.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertFalse(SettingsPopup.MyReceipt || SettingsPopup.MyInvoice || SettingsPopup.MyDetail || SettingsPopup.More);
	}

	@Test
	public void eachPopupEntryOpensItsSection() {
		Activity home = start(MainActivity.class);
		for (int i = 0; i < ENTRIES.length; i++) {
			PopupWindow popup = popupEntry(home, ENTRIES[i]);
			assertEquals(SECTIONS[i].getName(), started(home).getComponent().getClassName());
			assertFalse(popup.isShowing());
		}
	}

	@Test
	public void anEntryStartsNothingWhileItsSectionIsOpen() {
		Activity home = start(MainActivity.class);
		// With every flag set, each entry may only close the popup.
		SettingsPopup.MyReceipt = SettingsPopup.MyInvoice = SettingsPopup.MyDetail = SettingsPopup.More = true;
		for (int entry : ENTRIES) {
			PopupWindow popup = popupEntry(home, entry);
			assertNull(shadowOf(home).getNextStartedActivity());
			assertFalse(popup.isShowing());
		}
	}

	@Test
	public void moreOpensAndAfterBackThePopupOpensItAgain() throws Exception {
		Activity home = start(MainActivity.class);
		popupEntry(home, R.id.ivMore);
		More more = (More) follow(home);
		assertEquals("MORE", ((TextView) more.findViewById(R.id.tvHeadertitle)).getText().toString());

		// A single ACTION_DOWN with repeat count 0 is enough to close More; no ACTION_UP is sent.
		more.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(more.isFinishing());

		popupEntry(home, R.id.ivMore);
		// More starts again only if the back press released its flag.
		assertEquals(More.class.getName(), started(home).getComponent().getClassName());
	}
}
