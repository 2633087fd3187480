/*
 * Stand-in for the app store's billing service: a purchase always answers unpaid, unless a test's
 * own call to setPaidForTests made it answer paid.
 */
package billing;

public class Billing {

	public interface OnPurchaseListener {
		public void onPurchaseFinished(String pItem, boolean pPaid);
	}

	private static boolean sPaid;

	public static void setPaidForTests(final boolean pPaid) {
		sPaid = pPaid;
	}

	public static void purchase(final String pItem, final OnPurchaseListener pListener) {
		pListener.onPurchaseFinished(pItem, sPaid);
	}
}
