package com.Belrarix.Receipts;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup shown under an anchor view. Subclasses build their content in onCreate with
 * setContentView; a touch outside the popup closes it.
 */
public class BetterPopupWindow {

	protected final View anchor;
	private final PopupWindow window;
	private View root;

	public BetterPopupWindow(View anchor) {
		this.anchor = anchor;
		window = new PopupWindow(anchor.getContext());
		// The transparent background lets a touch outside the popup close it, which PopupWindow
		// does only when a background is set on older platform versions.
		window.setBackgroundDrawable(new ColorDrawable(0));
		window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setFocusable(true);
		window.setOutsideTouchable(true);
	}

	/**
	 * Called once before the popup is first shown.
	 */
	protected void onCreate() {
	}

	public void setContentView(View root) {
		this.root = root;
		window.setContentView(root);
	}

	/**
	 * Shows the popup with its right edge at xOffset from the screen's left and its top yOffset
	 * below the anchor's bottom.
	 */
	public void showLikePopDownMenu(int xOffset, int yOffset) {
		// onCreate runs only while no content view is set, and it must call setContentView, since
		// root is measured right after.
		if (root == null) {
			onCreate();
		}
		// The width is measured without limits so the right edge lands on xOffset. For example,
		// xOffset 700 with content 200 wide puts the left edge at 500.
		root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		int[] location = new int[2];
		// Only the anchor's screen y is used. The x position comes from xOffset alone.
		anchor.getLocationOnScreen(location);
		window.showAtLocation(anchor, Gravity.NO_GRAVITY, xOffset - root.getMeasuredWidth(),
				location[1] + anchor.getHeight() + yOffset);
	}

	public void dismiss() {
		window.dismiss();
	}
}
