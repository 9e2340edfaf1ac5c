/*
 * Models one set of cache directives as twelve fields: seven boolean flags, four second counts,
 * and a cached header text. The Builder's parse method fills these fields by scanning matching
 * headers and splitting their values into directives. toString turns the fields back into text.
 * That text is stored in headerValue, so a value taken straight from a single header is returned
 * unchanged. The int fields use -1 to mean the directive was absent, both when parse starts and
 * when toString checks them.
 */
package com.quarivik.supercleaner.core;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import okhttp3.Headers;

public final class CacheControl {
	public static final Builder Companion = new Builder(null);

	/**
	 * Not final because toString fills it lazily. parse presets it only when exactly one header of
	 * the first matched name appeared and no header of the second matched name did.
	 */
	public String headerValue;

	static {
		TimeUnit unit = TimeUnit.SECONDS;
		Preconditions2.checkNotNull(unit, StringDecoder.decode(""));
		unit.toSeconds(Integer.MAX_VALUE);
	}

	public CacheControl(boolean
	    noCache, boolean
	    noStore, int
	    maxAgeSeconds, int
	    sMaxAgeSeconds, boolean
	    isPrivate, boolean
	    isPublic, boolean
	    mustRevalidate, int
	    maxStaleSeconds, int
	    minFreshSeconds, boolean
	    onlyIfCached, boolean
	    noTransform, boolean
	    immutable, String
	    headerValue, DefaultConstructorMarker constructorMarker) {
	    this.noCache = noCache;
	    this.noStore = noStore;
	    this.maxAgeSeconds = maxAgeSeconds;
	    this.sMaxAgeSeconds = sMaxAgeSeconds;
	    this.isPrivate = isPrivate;
	    this.isPublic = isPublic;
	    this.mustRevalidate = mustRevalidate;
	    this.maxStaleSeconds = maxStaleSeconds;
	    this.minFreshSeconds = minFreshSeconds;
	    this.onlyIfCached = onlyIfCached;
	    this.noTransform = noTransform;
	    this.immutable = immutable;
	    this.headerValue = headerValue;
	}

	public final boolean noCache;

	public final boolean noStore;

	/**
	 * Like sMaxAgeSeconds and minFreshSeconds, this holds -1 when the directive was absent or its
	 * parameter gave no number.
	 */
	public final int maxAgeSeconds;

	public final int sMaxAgeSeconds;

	public final boolean isPrivate;

	public final boolean isPublic;

	public final boolean mustRevalidate;

	/**
	 * parse stores Integer.MAX_VALUE when this directive has no usable parameter. That keeps a
	 * present but unbounded directive apart from an absent one (-1).
	 */
	public final int maxStaleSeconds;

	public final int minFreshSeconds;

	public final boolean onlyIfCached;

	public final boolean noTransform;

	public final boolean immutable;

	@Override
	public String toString() {
		// A cached or header-supplied value wins, so the fields are only formatted once per
		// instance.
		String result = this.headerValue;
		if (result == null) {
			StringBuilder result2 = new StringBuilder();
			if (this.noCache) {
				result2.append(StringDecoder.decode(""));
			}
			if (this.noStore) {
				result2.append(StringDecoder.decode(""));
			}
			// Numeric directives are written only when not -1. A max-stale stored as
			// Integer.MAX_VALUE is therefore written out as that number.
			if (this.maxAgeSeconds != -1) {
				result2.append(StringDecoder.decode(""));
				CommonUtils.appendIntThenText(result2, this.maxAgeSeconds, "");
			}
			if (this.sMaxAgeSeconds != -1) {
				result2.append(StringDecoder.decode(""));
				CommonUtils.appendIntThenText(result2, this.sMaxAgeSeconds, "");
			}
			if (this.isPrivate) {
				result2.append(StringDecoder.decode(""));
			}
			if (this.isPublic) {
				result2.append(StringDecoder.decode(""));
			}
			if (this.mustRevalidate) {
				result2.append(StringDecoder.decode(""));
			}
			if (this.maxStaleSeconds != -1) {
				result2.append(StringDecoder.decode(""));
				CommonUtils.appendIntThenText(result2, this.maxStaleSeconds, "");
			}
			if (this.minFreshSeconds != -1) {
				result2.append(StringDecoder.decode(""));
				CommonUtils.appendIntThenText(result2, this.minFreshSeconds, "");
			}
			if (this.onlyIfCached) {
				result2.append(StringDecoder.decode(""));
			}
			if (this.noTransform) {
				result2.append(StringDecoder.decode(""));
			}
			if (this.immutable) {
				result2.append(StringDecoder.decode(""));
			}
			// When no flag is set and every count is -1, "" is returned without caching, so later
			// calls build the text again.
			boolean isEmpty = (result2.length() == 0);
			if (isEmpty) {
				return "";
			}
			// Removes the last two characters of the assembled text before caching it.
			result2.delete(result2.length() - 2, result2.length());
			result = result2.toString();
			Preconditions2.checkNotNullExpressionValue(result, StringDecoder.decode(""));
			this.headerValue = result;
		}
		return result;
	}

	public final static class Builder {

		public Builder(DefaultConstructorMarker c) {
		}

		// The raw header value is kept only when exactly one matching header supplied it.
		public final CacheControl parse(Headers headers) {
			Preconditions2.checkNotNull(headers, StringDecoder.decode(""));
			// Each directive is kept in a local, starting at false or -1, and the locals are only
			// turned into an instance after every header has been read.
			int size = headers.size();
			boolean canUseHeaderValue = true;
			String headerValue = null;
			boolean noCache = false;
			boolean noStore = false;
			int maxAgeSeconds = -1;
			int sMaxAgeSeconds = -1;
			boolean isPrivate = false;
			boolean isPublic = false;
			boolean mustRevalidate = false;
			int maxStaleSeconds = -1;
			int minFreshSeconds = -1;
			boolean onlyIfCached = false;
			boolean noTransform = false;
			boolean immutable = false;

			for (int i = 0; i < size; i++) {
				String name = headers.name(i);
				String value = headers.value(i);
				// The first header with this name supplies the raw text. A second one disables
				// reuse, because a single value could no longer stand for the merged directives.
				if (StringUtils.equalsIgnoreCase(name, StringDecoder.decode(""), true)) {
					if (headerValue == null) {
						headerValue = value;
					} else {
						canUseHeaderValue = false;
					}
				} else if (StringUtils.equalsIgnoreCase(name, StringDecoder.decode(""), true)) {
					// Headers of this second name still contribute directives but always disable
					// reuse of the raw text.
					canUseHeaderValue = false;
				} else {
					// Every other header is skipped, so the directive loop below only runs on the
					// two matched names.
					continue;
				}
				int pos;
				// Each pass consumes one directive and leaves pos just past it. For example, when
				// a separator sits at the last index, pos becomes value.length() + 1 and the loop
				// ends.
				for (int start = 0; start < value.length(); start = pos) {
					pos = this.delimiterOffset(value, StringDecoder.decode(""), start);
					String directiveText = value.substring(start, pos);
					Preconditions2.checkNotNullExpressionValue(directiveText, StringDecoder.decode(""));
					String directive = StringUtils.trim(directiveText).toString();
					String parameterValue;
					// A delimiter other than ',' or ';' separates a directive from its parameter.
					// Reaching the end of the text, or hitting ',' or ';', means the directive has
					// no parameter.
					if (pos != value.length() && value.charAt(pos) != ',' && value.charAt(pos) != ';') {
						pos++;
						int valueStart = NumberParser.skipWhitespace(value, pos);
						// A quoted parameter runs up to the next '"', and pos moves one past that
						// closing quote.
						if (valueStart < value.length() && value.charAt(valueStart) == '"') {
							valueStart++;
							int valueEnd = StringUtils.indexOfChar(value, '"', valueStart, false, 4);
							parameterValue = value.substring(valueStart, valueEnd);
							Preconditions2.checkNotNullExpressionValue(parameterValue, StringDecoder.decode(""));
							pos = valueEnd + 1;
						} else {
							// An unquoted parameter runs to the next delimiter and is trimmed.
							pos = this.delimiterOffset(value, StringDecoder.decode(""), valueStart);
							String parameterText = value.substring(valueStart, pos);
							Preconditions2.checkNotNullExpressionValue(parameterText, StringDecoder.decode(""));
							parameterValue = StringUtils.trim(parameterText).toString();
						}
					} else {
						pos++;
						parameterValue = null;
					}
					// Directive names are compared case-insensitively. Unknown names fall through
					// every branch and are ignored. A repeated numeric directive keeps the last
					// value it was given.
					if (StringUtils.equalsIgnoreCase(StringDecoder.decode(""), directive, true)) {
						noCache = true;
						continue;
					}
					if (StringUtils.equalsIgnoreCase(StringDecoder.decode(""), directive, true)) {
						noStore = true;
						continue;
					}
					if (StringUtils.equalsIgnoreCase(StringDecoder.decode(""), directive, true)) {
						// -1 is passed as the fallback, the same marker that means absent. A bad
						// number is therefore treated as if the directive were missing.
						maxAgeSeconds = NumberParser.parseIntOrDefault(parameterValue, -1);
						continue;
					}
					if (StringUtils.equalsIgnoreCase(StringDecoder.decode(""), directive, true)) {
						sMaxAgeSeconds = NumberParser.parseIntOrDefault(parameterValue, -1);
						continue;
					}
					if (StringUtils.equalsIgnoreCase(StringDecoder.decode(""), directive, true)) {
						isPrivate = true;
						continue;
					}
					if (StringUtils.equalsIgnoreCase(StringDecoder.decode(""), directive, true)) {
						isPublic = true;
						continue;
					}
					if (StringUtils.equalsIgnoreCase(StringDecoder.decode(""), directive, true)) {
						mustRevalidate = true;
						continue;
					}
					if (StringUtils.equalsIgnoreCase(StringDecoder.decode(""), directive, true)) {
						maxStaleSeconds = NumberParser.parseIntOrDefault(parameterValue, Integer.MAX_VALUE);
						continue;
					}
					if (StringUtils.equalsIgnoreCase(StringDecoder.decode(""), directive, true)) {
						minFreshSeconds = NumberParser.parseIntOrDefault(parameterValue, -1);
						continue;
					}
					if (StringUtils.equalsIgnoreCase(StringDecoder.decode(""), directive, true)) {
						onlyIfCached = true;
						continue;
					}
					if (StringUtils.equalsIgnoreCase(StringDecoder.decode(""), directive, true)) {
						noTransform = true;
						continue;
					}
					if (StringUtils.equalsIgnoreCase(StringDecoder.decode(""), directive, true)) {
						immutable = true;
					}
				}
			}
			// The raw text is passed on only when reuse was never disabled. Otherwise toString
			// formats the fields itself.
			return new CacheControl(noCache, noStore, maxAgeSeconds, sMaxAgeSeconds, isPrivate, isPublic, mustRevalidate, maxStaleSeconds, minFreshSeconds, onlyIfCached, noTransform, immutable, canUseHeaderValue ? headerValue : null, null);
		}

		/**
		 * Returns the index of the first character at or after startIndex that appears in
		 * delimiters, or input.length() if none does. For example, with input "ab;c", a set
		 * containing ';' and start 0, it returns 2. A startIndex at or past the end also returns
		 * the length.
		 */
		public final int delimiterOffset(String input, String delimiters, int startIndex) {
			int i = startIndex;
			for (int length = input.length(); i < length; i++) {
				if (StringUtils.containsChar(delimiters, input.charAt(i), false, 2)) {
					return i;
				}
			}
			return input.length();
		}
	}
}
