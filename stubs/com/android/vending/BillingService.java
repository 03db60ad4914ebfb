// Stand-in for the Play Store's in-app billing service: billing is supported, nothing is owned,
// and every buy request is answered as not paid.
package com.android.vending;

import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.List;

public class BillingService extends IInAppBillingService.Stub {
	private static final int OK = 0, NOT_PAID = 1, NOT_OWNED = 8;

	private static Bundle response(int code) {
		Bundle bundle = new Bundle();
		bundle.putInt("RESPONSE_CODE", code);
		return bundle;
	}

	private static Bundle nothingOwned() {
		Bundle bundle = response(OK);
		bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
		bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
		bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
		return bundle;
	}

	public int isBillingSupported(int apiVersion, String packageName, String type) {
		return OK;
	}

	public int isBillingSupportedExtraParams(int apiVersion, String packageName, String type, Bundle extraParams) {
		return OK;
	}

	/**
	 * The details list is always empty, whatever SKUs are asked for.
	 */
	public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
		Bundle bundle = response(OK);
		bundle.putStringArrayList("DETAILS_LIST", new ArrayList<String>());
		return bundle;
	}

	/**
	 * Unlike the real service, which returns a buy PendingIntent, this stub never gives one. Each
	 * buy request returns only a response code.
	 */
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
		return response(NOT_PAID);
	}

	public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus, String newSku, String type, String developerPayload) {
		return response(NOT_PAID);
	}

	public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type, String developerPayload, Bundle extraParams) {
		return response(NOT_PAID);
	}

	public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
		return nothingOwned();
	}

	public Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String continuationToken, Bundle extraParams) {
		return nothingOwned();
	}

	public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		return NOT_OWNED;
	}

	public int stub(int apiVersion, String packageName, String type) {
		return OK;
	}
}
