/*
 * Builds InputFilters for EditText and installs them. Two shared filters drop an insertion that
 * fails an allowed-character pattern or that is a lone newline. A factory makes integer range
 * filters. Helpers append a filter to the view's current list or remove all filters. Each filter
 * keeps to the InputFilter contract: returning null accepts the proposed text, and returning ""
 * discards it.
 */
package com.landarix.libs.util.common;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Keep
public class QYEdittext {
	@Keep
	public static final InputFilter EMOJI_FILTER = QYEdittext::filterEmoji;
	@Keep
	public static final InputFilter ENTER_FILTER = QYEdittext::filterEnter;

	/**
	 * 添加一个过滤器，原有过滤器保留且全部生效，故如果需要同时实现多个过滤需求可以使用本方法添加。
	 */
	@Keep
	public static void addFilter(EditText edittext, InputFilter filter) {
		// The existing array is copied into an ArrayList because the list from Arrays.asList has a
		// fixed size. Adding the same filter twice stores it twice.
		InputFilter[] originFilters = edittext.getFilters();
		List<InputFilter> filters = new ArrayList<>(Arrays.asList(originFilters));
		filters.add(filter);
		edittext.setFilters(filters.toArray(new InputFilter[]{}));
	}

	/** 添加输入长度限制 */
	@Keep
	public static void addMaxFilter(EditText edittext, int maxLength) {
		// Filters already present are kept. If a LengthFilter exists, both limits run and the
		// smaller one effectively applies.
		InputFilter[] filters = edittext.getFilters();
		List<InputFilter> filterList = new ArrayList<>(Arrays.asList(filters));
		InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(maxLength);
		filterList.add(lengthFilter);
		edittext.setFilters(filterList.toArray(new InputFilter[filterList.size()]));
	}

	@SuppressWarnings("SuspiciousNameCombination")
	@Keep
	public static InputFilter minAndMaxFilter(int numOne, int numTwo) {
		// Checks the number the text would read after the edit; text that is no int is dropped.
		// Either argument order gives the same range.
		return (source, start, end, dest, dstart, dend) -> {
			// An empty source means a deletion. It is accepted without a range check.
			if (TextUtils.isEmpty(source)) {
				return null;
			}
			// Builds the text as it would read after the edit. For example, dest "12" with the
			// cursor at the end and "3" typed gives "123".
			String content = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
					+ dest.subSequence(dend, dest.length());
			int num;
			try {
				// Digits beyond the int range also throw here. For example, "9999999999" is
				// dropped.
				num = Integer.parseInt(content);
			} catch (NumberFormatException e) {
				return "";
			}
			// The range is half-open, with the minimum included and the maximum excluded. For
			// example, minAndMaxFilter(1, 100) accepts 99 and drops 100.
			if (num < Math.min(numOne, numTwo) || num >= Math.max(numOne, numTwo)) {
				return "";
			}
			return null;
		};
	}

	private static CharSequence filterEmojiInput(
			CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		if (TextUtils.isEmpty(source)) {
			return null;
		}
		// The whole inserted chunk must match. A single disallowed character in pasted text drops
		// the entire paste.
		if (RegexPatterns.allowedCharsPattern.matcher(source).matches()) {
			return null;
		}
		return "";
	}

	private static CharSequence filterEnterInput(
			CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		if (TextUtils.isEmpty(source)) {
			return null;
		}
		// Only an insertion that is exactly one newline is dropped. Pasted text that has a newline
		// among other characters passes.
		if ("\n".contentEquals(source)) {
			return "";
		}
		return null;
	}

	@Keep
	public static void clearFilter(EditText edittext) {
		// This also removes any LengthFilter that came from an XML maxLength attribute.
		edittext.setFilters(new InputFilter[0]);
	}

	static CharSequence filterEmoji(
			CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		return filterEmojiInput(source, start, end, dest, dstart, dend);
	}

	static CharSequence filterEnter(
			CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		return filterEnterInput(source, start, end, dest, dstart, dend);
	}
}
