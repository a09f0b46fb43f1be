package com.telpoo.frame.delegate;

/**
 * Written from its callers (the library is not served here): a callback that the caller hands in.
 */
public interface Idelegate {
	void callBack(Object value, int where);
}
