package com.drarerex.frame.provider.utils;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.drarerex.frame.R;
import com.drarerex.frame.core.FrameApp;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;

import java.text.BreakIterator;
import java.text.Collator;
import java.text.Normalizer;
import java.util.Locale;

/**
 * This class is responsible for handling of the text.
 */
public class TextUtilsFrame {

	private static final String TAG = "TextUtilsFrame";

	private TextUtilsFrame() {
	}

	/**
	 * The capitalize.
	 *
	 * @param textToCapitalize the text to capitalize
	 * @return the result
	 */
	public static String capitalize(String textToCapitalize) {
		// Empty, null and whitespace-only input comes back unchanged. Only the first char is
		// upper-cased, using the default locale, so " abc" keeps its leading space and stays
		// lower-case.
		String capitalized = textToCapitalize;
		if (isNotEmptyTrimmed(textToCapitalize)) {
			capitalized = textToCapitalize.substring(0, 1).toUpperCase() +
					textToCapitalize.substring(1);
		}
		return capitalized;
	}

	public static int compare(String firstString, String secondString) {
		return compare(Locale.US, firstString, secondString);
	}

	/**
	 * Compares two strings case-insensitively, character by character, using the locale's collator.
	 * Empty strings are ordered before non-empty ones.
	 *
	 * @param locale       the locale used for lower-casing and collation
	 * @param firstString  the first string
	 * @param secondString the second string
	 * @return negative, zero or positive value as for a comparator
	 */
	public static int compare(Locale locale, String firstString, String secondString) {
		// Null counts as empty, since TextUtils.isEmpty accepts null. Two empty values are equal,
		// and an empty value sorts before any non-empty one.
		boolean firstIsNotEmpty = isNotEmpty(firstString);
		if (!firstIsNotEmpty && !isNotEmpty(secondString)) {
			return 0;
		}
		if (!isNotEmpty(firstString)) {
			return -1;
		}
		if (!isNotEmpty(secondString)) {
			return 1;
		}

		// Both sides are lower-cased with the same locale, so case never decides the order.
		String firstLower = Normalizer.normalize(firstString.toLowerCase(locale), Normalizer.Form.NFC);
		String secondLower = Normalizer.normalize(secondString.toLowerCase(locale), Normalizer.Form.NFC);
		Collator collator = Collator.getInstance(locale);
		// Canonical decomposition lets a precomposed accented char and its decomposed form compare
		// as equal.
		collator.setDecomposition(Collator.CANONICAL_DECOMPOSITION);

		int firstLength = firstLower.length();
		int secondLength = secondLower.length();
		int minLength = Math.min(firstLength, secondLength);
		// Chars are collated one at a time and the first difference decides. Only when one string
		// is a prefix of the other does length decide, so "ab" vs "abc" gives -1.
		for (int i = 0; i < minLength; i++) {
			int compareResult = collator.compare(firstLower.substring(i, i + 1), secondLower.substring(i, i + 1));
			if (compareResult != 0) {
				return compareResult;
			}
		}

		return Integer.compare(firstLength, secondLength);
	}

	public static int compareBuildVersions(String actualBuild, String expectedBuild) {
		// Null counts as empty. When both are empty, -1 is returned, because the actual build is
		// checked first.
		boolean actualBuildIsNotEmpty = isNotEmpty(actualBuild);
		boolean expectedBuildIsNotEmpty = isNotEmpty(expectedBuild);
		if (!actualBuildIsNotEmpty) {
			return -1;
		} else if (!expectedBuildIsNotEmpty) {
			return 1;
		}

		// Only the part before the first space is compared, so "1.2.10 (45)" is read as "1.2.10".
		int spaceIndex = actualBuild.indexOf(" ");
		String actualVersion = spaceIndex > -1 ? actualBuild.substring(0, spaceIndex) : actualBuild;

		spaceIndex = expectedBuild.indexOf(" ");
		String expectedVersion = spaceIndex > -1 ? expectedBuild.substring(0, spaceIndex) : expectedBuild;

		// Non-digit, non-dot chars are dropped first ("v1.2" becomes "1.2"). Every dot-separated
		// token must still contain a digit, or Long.parseLong throws NumberFormatException, as for
		// "1..2" or "abc".
		actualVersion = removeNonNumericChars(actualVersion);
		String[] actualTokens = actualVersion.split("\\.");
		expectedVersion = removeNonNumericChars(expectedVersion);
		String[] expectedTokens = expectedVersion.split("\\.");

		int actualLength = actualTokens.length;
		int expectedLength = expectedTokens.length;
		int maxLength = Math.max(actualLength, expectedLength);
		long actualToken;
		long expectedToken;
		// Missing tokens count as 0, so "1.2" equals "1.2.0". "1.2.10" vs "1.2.9" compares 10 with
		// 9 as numbers and returns 1.
		for (int i = 0; i < maxLength; i++) {
			actualToken = i < actualLength ? Long.parseLong(actualTokens[i]) : 0;
			expectedToken = i < expectedLength ? Long.parseLong(expectedTokens[i]) : 0;
			int compareResult = Long.compare(actualToken, expectedToken);
			if (compareResult != 0) {
				return compareResult;
			}
		}

		return 0;
	}

	public static String concatFields(String separator, String... strings) {
		String result = "";
		// Null or empty varargs give "" without calling TextUtils.join.
		if (ListUtils.isListNotEmpty(strings)) {
			result = TextUtils.join(separator, strings);
		}
		return result;
	}

	public static <T> String concatFields(String separator, Iterable<T> strings) {
		return TextUtils.join(separator, strings);
	}

	/**
	 * Examine string value by words and sentences.
	 *
	 * @param stringToExamine the string
	 */
	public static void examineString(String stringToExamine) {
		Logger.d(TAG, "examineString() called with: stringToExamine = [" + stringToExamine + "]");
		// The word iterator uses the default locale, while the sentence iterator below uses
		// Locale.US.
		final BreakIterator boundary = BreakIterator.getWordInstance();
		boundary.setText(stringToExamine);
		printEachForward(boundary, stringToExamine);

		final BreakIterator sentenceIterator =
				BreakIterator.getSentenceInstance(Locale.US);
		sentenceIterator.setText(stringToExamine);
		// Each print call repositions the iterator itself (first() or last()), so the same
		// sentence iterator can be reused in any order. The text must not be empty: next() and
		// previous() then return DONE and substring throws.
		printEachBackward(sentenceIterator, stringToExamine);

		printFirst(sentenceIterator, stringToExamine);
		printLast(sentenceIterator, stringToExamine);
	}

	public static boolean equals(String firstString, String secondString) {
		return equals(Locale.US, firstString, secondString);
	}

	public static boolean equals(Locale locale, String firstString, String secondString) {
		return compare(locale, firstString, secondString) == 0;
	}

	/**
	 * Gets bound rectangle of text.
	 *
	 * @param text the text
	 * @return the bound rectangle of text
	 */
	public static Rect getBoundRectangleOfText(String text) {
		Rect bounds = new Rect();
		// Empty or null text gives an all-zero Rect. The font is loaded from assets on every call.
		if (isNotEmpty(text)) {
			Paint textPaint = new Paint();
			textPaint.setTextSize(ResourceHelper.getDimensionPixelSizeById(R.dimen.text_size_regular));
			textPaint.setTypeface(Typeface.createFromAsset(FrameApp.getInstance().getAssets(), "fonts/Roboto-Regular.ttf"));
			textPaint.setColor(Color.BLACK);
			textPaint.setStyle(Paint.Style.FILL);
			textPaint.getTextBounds(text, 0, text.length(), bounds);
		}
		return bounds;
	}

	/**
	 * Get class simple name in low case by class context
	 *
	 * @param classContext
	 * @return class simple name in low case
	 */
	public static String getClassSimpleNameLower(Class<?> classContext) {
		return classContext.getSimpleName().toLowerCase(Locale.US);
	}

	/**
	 * Gets first characted and converts it to string.
	 *
	 * @param stringToHandle the string to handle
	 * @return the result string
	 */
	public static String getFirstChar(String stringToHandle) {
		String result = "";
		if (isNotEmpty(stringToHandle)) {
			result = stringToHandle.charAt(0) + "";
		}
		return result;
	}

	/**
	 * Find the last occurrence of any of the given characters in the sequence,
	 * returning an index just after that character, or the sequence length if
	 * there's no such character.
	 */
	private static int getLastIndexExclusive(CharSequence text, char... characters) {
		int textLength = text.length();
		int cutPointInclusive = text.length();
		// Scans from the end. For "ab cd" with ' ' it returns 3; with no match it returns 5, the
		// full length.
		while (--cutPointInclusive >= 0) {
			char ch = text.charAt(cutPointInclusive);
			for (char character : characters) {
				if (ch == character) {
					return cutPointInclusive + 1;
				}
			}
		}
		return textLength;
	}

	/**
	 * Gets last segment of path from Url value
	 *
	 * @param stringToHandle the string to handle
	 * @return the last segment
	 */
	public static String getLastSegment(String stringToHandle) {
		String result = "";
		if (isNotEmpty(stringToHandle)) {
			// Can be null when the parsed URI has no path segment.
			result = Uri.parse(stringToHandle).getLastPathSegment();
		}
		return result;
	}

	public static boolean isEmpty(String string) {
		return TextUtils.isEmpty(string);
	}

	/**
	 * Checks the text for empty
	 *
	 * @param text text to check
	 * @return true if text is not empty otherwise - false
	 */
	public static boolean isNotEmpty(String text) {
		return !isEmpty(text);
	}

	/**
	 * Checks the text for empty
	 *
	 * @param text text to check
	 * @return true if text is not empty otherwise - false
	 */
	public static boolean isNotEmpty(CharSequence text) {
		return !TextUtils.isEmpty(text);
	}

	/**
	 * Checks the text for isNotEmpty
	 *
	 * @param isTrim if set, checked string will be trimmed
	 * @param texts  text to check
	 * @return true if all texts are not empty otherwise - false
	 */
	private static boolean isNotEmptyAll(boolean isTrim, String... texts) {
		boolean result = true;
		// An empty or null array counts as "not all non-empty" and yields false.
		if (ListUtils.isListEmpty(texts)) {
			return false;
		}
		for (String text : texts) {
			// With isTrim set, a whitespace-only entry also fails the check.
			if ((!isTrim && !isNotEmpty(text)) || (isTrim && !isNotEmptyTrimmed(text))) {
				result = false;
				break;
			}
		}
		return result;
	}

	/**
	 * Checks the text for isNotEmptyAll values
	 *
	 * @param texts text to check
	 * @return true if all texts are not empty otherwise - false
	 */
	public static boolean isNotEmptyAll(String... texts) {
		return isNotEmptyAll(false, texts);
	}

	/**
	 * Checks the text for isNotEmptyTrimmed
	 *
	 * @param text text to check
	 * @return true if text is not empty after trimming otherwise - false
	 */
	public static boolean isNotEmptyTrimmed(CharSequence text) {
		// trim() strips every whitespace char, inner ones included, so this is true exactly when
		// the text has at least one non-whitespace char.
		String result = trim(text);
		return isNotEmpty(text) && result.length() > 0;
	}

	/**
	 * Checks the text for isNotEmptyTrimmed
	 *
	 * @param texts text to check
	 * @return true if all texts are not empty after trimming otherwise - false
	 */
	public static boolean isNotEmptyTrimmed(String... texts) {
		return isNotEmptyAll(true, texts);
	}

	/**
	 * Make long word text in multiline, cuts long word and put before a part of it on next line
	 *
	 * @param text        string to ingest
	 * @param minWordSize the maximum length of a word part before it is split
	 * @return long word text in multiline
	 */
	public static String makeLongWordMultiLined(String text, int minWordSize) {
		return makeLongWordMultiLined(text, minWordSize, "\n");
	}

	/**
	 * Make long word text in multiline, cuts long word and put before a part of it on next line
	 *
	 * @param text               string to ingest
	 * @param minWordSize        the maximum length of a word part before it is split
	 * @param wordSeparateSymbol the symbol which lead to long word split. Default value is "\n"
	 * @return long word text in multiline
	 */
	public static String makeLongWordMultiLined(String text, int minWordSize, String wordSeparateSymbol) {
		if (isEmpty(text)) {
			return text;
		}

		int separateSymbolsParts = wordSeparateSymbol.length();
		// Splitting on a single space keeps empty parts for repeated spaces. Joining them back
		// with " " keeps the original spacing.
		String[] textParts = text.split(" ");
		// This is only an initial capacity estimate; the builder grows as needed.
		StringBuilder builder = new StringBuilder(textParts.length * (separateSymbolsParts + minWordSize));

		for (int i = 0; i < textParts.length; i++) {
			String part = textParts[i];

			if (i > 0) {
				builder.append(" ");
			}

			// Only parts longer than minWordSize are split, so a word of exactly minWordSize chars
			// stays whole.
			if (part.length() > minWordSize) {
				builder.append(splitLongWord(part, minWordSize, wordSeparateSymbol));
			} else {
				builder.append(part);
			}
		}

		return builder.toString();
	}

	public static Spanned fromHtml(String stringToConvert) {
		return fromHtml(stringToConvert, true);
	}

	public static Spanned fromHtml(String stringToConvert, boolean convertNewLines) {
		// Null or empty input gives an empty SpannableString, never null.
		Spanned result = new SpannableString("");
		if (isNotEmpty(stringToConvert)) {

			if (convertNewLines) {
				// HTML parsing folds raw newlines into spaces, so they are turned into <br> first
				// to keep line breaks.
				stringToConvert = stringToConvert.replace("\n", "<br>");
			}
			result = Html.fromHtml(stringToConvert, Html.FROM_HTML_MODE_COMPACT);
		}
		return result;
	}

	/**
	 * Makes the text colored and, optionally, styled.
	 *
	 * @param text  the text
	 * @param color the color
	 * @param style the style, or null to leave the text unstyled
	 * @return the spannable
	 */
	public static Spannable makeColoredText(String text, @ColorInt int color, @StyleRes Integer style) {
		SpannableString result = new SpannableString(text);
		result.setSpan(new ForegroundColorSpan(color), 0, result.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		if (style != null) {
			result.setSpan(new StyleSpan(style), 0, result.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return result;
	}

	/**
	 * String value of number
	 *
	 * @param number the number
	 * @return the string
	 */
	public static String makeNumberGroup(long number) {
		// Locale.US fixes the grouping separator to a comma whatever the device locale, so 1234567
		// becomes "1,234,567".
		String result = String.format(Locale.US, "%,d", number);
		return result;
	}

	/**
	 * Make spannable from spanned.
	 *
	 * @param spanned the object to convert
	 * @return Spannable the result span
	 */
	public static Spannable makeSpannedSpannable(Spanned spanned) {
		return Spannable.Factory.getInstance().newSpannable(spanned);
	}

	public static String trim(CharSequence text) {
		String result = "";
		if (isNotEmpty(text)) {
			String pattern = "\\s+";
			// Removes all whitespace, not just leading and trailing, so "a b " becomes "ab".
			result = text.toString().replaceAll(pattern, "").trim();
		}
		return result;
	}

	/**
	 * Make section of text bold.
	 *
	 * @param fullText        the full text where value should be search
	 * @param sectionToTarget the section to target
	 * @return SpannableStringBuilder object if result
	 */
	public static SpannableStringBuilder makeSectionOfTextBold(String fullText, String sectionToTarget) {
		return makeSectionOfTextBold(fullText, sectionToTarget, Locale.US);
	}

	/**
	 * Make section of text bold.
	 *
	 * @param fullText        the full text where value should be search
	 * @param sectionToTarget the section to target
	 * @param locale          locale for changing text register (use only equal locale for fulltext and to target section)
	 * @return SpannableStringBuilder object if result
	 */
	public static SpannableStringBuilder makeSectionOfTextBold(String fullText, String sectionToTarget, Locale locale) {
		final SpannableStringBuilder spannableString = new SpannableStringBuilder();

		if (!isNotEmpty(fullText)) {
			return spannableString;
		}

		spannableString.append(fullText);

		if (isNotEmpty(sectionToTarget)) {
			// Only the lower-cased copies are searched. The spans go on the builder holding the
			// original case, so the indices match only while lower-casing keeps the length.
			fullText = fullText.toLowerCase(locale);
			sectionToTarget = sectionToTarget.toLowerCase(locale);
			int endIndexOfPreviousWord = fullText.length() - 1;
			int startIndexOfNextWord = fullText.indexOf(sectionToTarget);

			while (startIndexOfNextWord >= 0 && startIndexOfNextWord <= endIndexOfPreviousWord) {
				//Add whitespace when the target starts at the last character
				if (startIndexOfNextWord == endIndexOfPreviousWord) {
					spannableString.append(" ");
				}

				//Set the target to be bold
				spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndexOfNextWord, startIndexOfNextWord + sectionToTarget.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

				if (startIndexOfNextWord >= endIndexOfPreviousWord) {
					break;
				}

				//Find the next occurrence of the target
				startIndexOfNextWord = fullText.indexOf(sectionToTarget, startIndexOfNextWord + sectionToTarget.length());
			}
		}

		return spannableString;
	}

	/**
	 * Next word start after int.
	 *
	 * @param charEndIndexOfPreviousWord the char end index of previous word
	 * @param text                       the text
	 * @return the int
	 */
	public static int nextWordStartAfter(int charEndIndexOfPreviousWord, String text) {
		//Create a cursor for word
		BreakIterator wordIterator = BreakIterator.getWordInstance();
		wordIterator.setText(text); //let the iterator know with what we're working
		// following() throws IllegalArgumentException when the offset is outside the text.
		charEndIndexOfPreviousWord = wordIterator.following(charEndIndexOfPreviousWord);
		int charStartIndexOfNextWord = wordIterator.next();

		while (charStartIndexOfNextWord != BreakIterator.DONE) {
			//only execute the rest if nextWordStartIndex isn't DONE, else, return -1

			boolean isWord = false;

			//CHECK: does the segment contain a letter?
			for (int i = charEndIndexOfPreviousWord; i < charStartIndexOfNextWord; i++) {
				if (Character.isLetter(text.codePointAt(i))) {
					isWord = true;
					break;
				}
			}

			if (isWord) {
				return charEndIndexOfPreviousWord;
			}

			//move to the next word
			charEndIndexOfPreviousWord = charStartIndexOfNextWord;
			charStartIndexOfNextWord = wordIterator.next();
		}

		return -1;
	}

	/**
	 * Print at.
	 *
	 * @param boundary               the boundary
	 * @param characterEndingToPrint the character ending to print
	 * @param stringToExamine        the string to examine
	 */
	public static void printAt(BreakIterator boundary, int characterEndingToPrint, String stringToExamine) {
		//Determine the boundary following the given character offset
		int previousWordBoundaryIndex = boundary.following(characterEndingToPrint);
		// previous() after following() gives the boundary before that one, so the logged slice is
		// the segment holding the offset.
		Logger.d(TAG, "printAt: " + stringToExamine.substring(boundary.previous(), previousWordBoundaryIndex));
	}

	/**
	 * Print each element before given boundary.
	 *
	 * @param boundary        the boundary
	 * @param stringToExamine the string to examine
	 */
	public static void printEachBackward(BreakIterator boundary, String stringToExamine) {
		int nextIndexBeforeGivenBoundary = boundary.last();
		int elementStartIndex = boundary.previous();
		while (elementStartIndex != BreakIterator.DONE) {
			Logger.d(TAG, "printEachBackward: " + stringToExamine.substring(elementStartIndex, nextIndexBeforeGivenBoundary));
			nextIndexBeforeGivenBoundary = elementStartIndex;
			elementStartIndex = boundary.previous();
		}
	}

	/**
	 * Print each element that is after given boundary.
	 *
	 * @param boundary        the boundary
	 * @param stringToExamine the string to examine
	 */
	public static void printEachForward(BreakIterator boundary, String stringToExamine) {
		int start = boundary.first();
		int end = boundary.next();
		while (end != BreakIterator.DONE) {
			Logger.d(TAG, "printEachForward: " + stringToExamine.substring(start, end));
			start = end;
			end = boundary.next();
		}
	}

	/**
	 * Logs the first sequence from boundary for given string.
	 *
	 * @param boundary        the boundary
	 * @param stringToExamine the string to examine
	 */
	public static void printFirst(BreakIterator boundary, String stringToExamine) {
		int start = boundary.first();
		int end = boundary.next();
		Logger.d(TAG, "printFirst: " + stringToExamine.substring(start, end));
	}

	/**
	 * Logs the last sequence from boundary for given string.
	 *
	 * @param boundary        the boundary
	 * @param stringToExamine the string to examine
	 */
	public static void printLast(BreakIterator boundary, String stringToExamine) {
		int end = boundary.last();
		int start = boundary.previous();
		Logger.d(TAG, "printLast: " + stringToExamine.substring(start, end));
	}

	/**
	 * Removing all non numeric characters, excluding '.'.
	 *
	 * @param input source string to remove non numeric characters
	 * @return a string without non numeric characters
	 */
	public static String removeNonNumericChars(String input) {
		String result = "";
		if (isNotEmpty(input)) {
			//Remove anything but numbers and periods
			result = input.replaceAll("[^\\d.]", "");
		}
		return result;
	}

	/**
	 * Set specific visibility and content depending on the text
	 *
	 * @param text     text to set in widget
	 * @param textView the text view
	 */
	public static void setTextByVisibility(CharSequence text, TextView textView) {
		// Whitespace-only text hides the view, just as empty or null text does.
		if (isNotEmptyTrimmed(text)) {
			textView.setText(text);
			textView.setVisibility(View.VISIBLE);
		} else {
			textView.setVisibility(View.GONE);
			// The old text is cleared as well, so stale content never shows if the view becomes
			// visible again.
			textView.setText("");
		}
	}

	/**
	 * Sets color to all TextView drawables.
	 *
	 * @param colorId the color id
	 * @param textView Target view from which set drawables color.
	 */
	public static void setTextViewDrawableColor(TextView textView, @ColorRes int colorId) {
		for (Drawable drawable : textView.getCompoundDrawables()) {
			if (drawable != null) {
				// SRC_IN keeps each drawable's shape and replaces its colour. Null slots (no
				// drawable on that side) are skipped.
				drawable.setColorFilter(new PorterDuffColorFilter(ResourceHelper.getColorIntById(colorId), PorterDuff.Mode.SRC_IN));
			}
		}
	}

	/**
	 * Sets text and request layout (for correct showing value in TextView).
	 *
	 * @param textView           the text view to set
	 * @param stringToSet        the text to set
	 */
	public static void setTextWithRequestLayout(TextView textView, String stringToSet) {
		textView.setText(stringToSet);
		// requestLayout makes the view measure again for the new text.
		textView.requestLayout();
	}

	/**
	 * Sets text with uniform, e.g. without letters split by letter
	 *
	 * @param input        the text to set
	 * @param inputTextView the text view to set
	 */
	public static void setTextWithUniform(final CharSequence input, final TextView inputTextView) {
		inputTextView.setText(input);
		if (isNotEmpty(input)) {
			// Posted so that it runs after layout, when getLineCount and getMeasuredWidth hold
			// real values. Before layout they are 0.
			inputTextView.post(new Runnable() {

				@NonNull
				private Paint getTextPaint() {
					Paint textPaint = new Paint();
					textPaint.setTextSize(inputTextView.getTextSize());
					textPaint.setColor(inputTextView.getCurrentTextColor());
					textPaint.setStyle(Paint.Style.FILL);
					try {
						// The view's typeface is copied so the measured widths match what the view
						// draws.
						textPaint.setTypeface(inputTextView.getTypeface());
					} catch (Exception e) {
						Logger.e(TAG, "setTextWithUniform: setTypeface: ", e);
					}
					return textPaint;
				}

				@Override
				public void run() {
					// Any failure is logged and the plain text set above stays in place.
					try {
						if (inputTextView.getLineCount() > 1) {
							Paint textPaint = getTextPaint();
							int charCount = input.length();
							float textWidth = textPaint.measureText(input, 0, input.length());
							float viewWidth = inputTextView.getMeasuredWidth();

							// The text is re-broken only when it is both wrapped and wider than
							// the view.
							if (textWidth > viewWidth) {
								StringBuilder output = splitTextToFitTextViewWidth(input, textPaint, charCount, viewWidth);
								inputTextView.setText(output);
							}
						}
					} catch (Exception e) {
						Logger.e(TAG, "setTextWithUniform run: ", e);
					}
				}

			});
		}
	}

	/**
	 * Set specific visibility and content depending on the text
	 *
	 * @param text     text to set in widget
	 * @param textView the text view
	 */
	public static void setUniformTextByVisibility(CharSequence text, TextView textView) {
		if (isNotEmptyTrimmed(text)) {
			setTextWithUniform(text, textView);
			textView.setVisibility(View.VISIBLE);
		} else {
			textView.setVisibility(View.GONE);
			textView.setText("");
		}
	}

	/**
	 * Remove underlines from a text
	 *
	 * @param text the text to remove the underlines from
	 * @return Spannable the result
	 */
	public static Spannable removeUnderlines(Spanned text) {
		// The Spanned is first copied into a new Spannable, so the argument itself is not changed.
		Spannable result = makeSpannedSpannable(text);
		result = removeUnderlines(result);
		return result;
	}

	/**
	 * Remove underlines from a spannable
	 *
	 * @param textToHandle the text to handle
	 * @return Spannable the result
	 */
	public static Spannable removeUnderlines(Spannable textToHandle) {
		Spannable result = textToHandle;
		// Each URLSpan gets an overlaid UnderlineSpan with underlining switched off. The argument
		// is changed in place, and the same instance is returned.
		for (URLSpan urlSpan : result.getSpans(0, result.length(), URLSpan.class)) {
			textToHandle.setSpan(new UnderlineSpan() {

				public void updateDrawState(TextPaint textPaint) {
					textPaint.setUnderlineText(false);
				}
			}, textToHandle.getSpanStart(urlSpan), textToHandle.getSpanEnd(urlSpan), 0);
		}

		return result;
	}

	/**
	 * Split long word to lines by maximum symbols in line
	 *
	 * @param longWord        long word which has to be split
	 * @param maxSymbols      this length of line in symbols
	 * @param separateSymbols the symbols which lead to new line
	 * @return the string with long word splitted
	 */
	private static String splitLongWord(String longWord, int maxSymbols, String separateSymbols) {
		StringBuilder result = new StringBuilder();

		int start = 0;
		int end = 0;
		int wordLength = longWord.length();

		while (start < wordLength) {
			// maxSymbols must be positive, or start never advances. For "abcdefg" with 3 and "\n"
			// the result is "abc\ndef\ng", with no separator after the last piece.
			end = Math.min(start + maxSymbols, wordLength);
			result.append(longWord, start, end);

			if (end < wordLength) {
				result.append(separateSymbols);
			}

			start = end;
		}

		return result.toString();
	}

	@NonNull
	private static StringBuilder splitTextToFitTextViewWidth(CharSequence input, Paint textPaint, int charCount, float viewWidth) {
		StringBuilder builder = new StringBuilder();

		int startIndex = 0;

		// The span from startIndex grows one char at a time. Its width is measured with "- "
		// appended, to leave room for a break mark.
		for (int endIndex = 0; endIndex <= charCount; endIndex++) {
			CharSequence sequence = input.subSequence(startIndex, endIndex);
			String testedSum = sequence.toString() + "- ";
			float testedSequenceWidth = textPaint.measureText(testedSum.toString());

			if (testedSequenceWidth > viewWidth) {
				// When it overflows, the text is cut just after the last '-' or ' '. With neither
				// present, the whole sequence is emitted and the next line starts after it.
				int intoViewIndex = getLastIndexExclusive(sequence, '-', ' ');
				CharSequence output = sequence.subSequence(0, intoViewIndex);
				builder.append(output);
				builder.append("\n");
				startIndex += intoViewIndex;
				if (endIndex == charCount) {
					builder.append(input, startIndex, endIndex);
				}
			} else if (endIndex == charCount) {
				builder.append(sequence);
			}
		}

		return builder;
	}

	/**
	 * Is substring in text safe contains
	 *
	 * @param text      source string
	 * @param substring substring to search
	 * @return - true if any substring was search is not a null and substring is part of text.
	 */
	public static boolean safeContains(String text, String substring) {
		return safeContains(text, substring, true);
	}

	/**
	 * Is substring in text safe contains
	 *
	 * @param text            source string
	 * @param substring       substring to search
	 * @param isToLowerResult if set true - text and substring will be converted to lower case
	 * @return - true if any substring was search is not a null and substring is part of text.
	 */
	public static boolean safeContains(String text, String substring, boolean isToLowerResult) {
		boolean result = false;

		// Null on either side gives false instead of throwing.
		if (text == null || substring == null) {
			return false;
		}

		if (isToLowerResult) {
			text = text.toLowerCase(Locale.US);
			substring = substring.toLowerCase(Locale.US);
			result = text.contains(substring);
		} else {
			result = text.contains(substring);
		}
		return result;
	}
}
