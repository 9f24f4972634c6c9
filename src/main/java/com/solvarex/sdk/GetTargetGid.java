/*
 * Holds the callback through which a server check answers with its response body.
 */
package com.solvarex.sdk;

public class GetTargetGid {
	public interface GetChannelOpListener {
		void onPrePayFinish(String op);
	}
}
