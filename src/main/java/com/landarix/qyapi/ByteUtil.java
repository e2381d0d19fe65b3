/*
 * Byte-array helpers for joining arrays and comparing them element by element.
 */
package com.landarix.qyapi;

public class ByteUtil {

	/**
	 * Sizes the result first, then copies the inputs in argument order, e.g. {1,2} and {3} give
	 * {1,2,3}.
	 */
	public static byte[] combin(byte[]... list) {
		int totalLen = 0;
		for (byte[] array: list)
			totalLen += array.length;
		byte[] narray = new byte[totalLen];
		int p = 0;
		for (byte[] array: list) {
			System.arraycopy(array, 0, narray, p, array.length);
			p += array.length;
		}
		return narray;
	}

	/**
	 * Any null argument gives false, even when both are null.
	 */
	public static boolean equal(byte[] l, byte[] r) {
		if (l == null || r == null || l.length != r.length)
			return false;
		for (int i = 0; i < l.length; i++)
			if (l[i] != r[i])
				return false;
		return true;
	}

}
