// Stand-in for the Chartboost SDK's errors: the stand-in never fails a load.
package com.chartboost.sdk.Model;

public final class CBError {
	public enum CBImpressionError {
	}
}
