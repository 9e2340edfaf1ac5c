/*
 * An immutable HTTP response value: request, protocol, status code and message, headers, optional
 * body, and links to related responses. The nested Builder assembles one, or copies an existing
 * response for editing, and build checks that the required parts are present. cacheControl parses
 * the headers on first use and keeps the result in a mutable field. close hands off to the body
 * and fails when there is none.
 */
package com.quarivik.supercleaner.core;

import java.io.Closeable;

import okhttp3.Handshake;
import okhttp3.Headers;
import okhttp3.internal.connection.Exchange;

public final class Response implements Closeable {
	/**
	 * Filled lazily by cacheControl(). The headers are final, so the cached parse never goes
	 * stale.
	 */
	public CacheControl cacheControl;

	public final Request request;

	public final Protocol protocol;

	public final String message;

	public final int code;

	public final Handshake handshake;

	public final Headers headers;

	public final ResponseBody body;

	public final Response networkResponse;

	public final Response cacheResponse;

	public final Response priorResponse;

	public final long sentRequestAtMillis;

	public final long receivedResponseAtMillis;

	public final Exchange exchange;

	public Response(Request
	  request, Protocol
	  protocol, String
	  message, int
	  code, Handshake
	  handshake, Headers
	  headers, ResponseBody
	  body, Response
	  networkResponse, Response
	  cacheResponse, Response
	  priorResponse, long
	  sentRequestAtMillis, long
	  receivedResponseAtMillis, Exchange
	  exchange) {
	  Preconditions2.checkNotNull(request, StringDecoder.decode(""));
	  Preconditions2.checkNotNull(protocol, StringDecoder.decode(""));
	  Preconditions2.checkNotNull(message, StringDecoder.decode(""));
	  Preconditions2.checkNotNull(headers, StringDecoder.decode(""));
	  this.request = request;
	  this.protocol = protocol;
	  this.message = message;
	  this.code = code;
	  this.handshake = handshake;
	  this.headers = headers;
	  this.body = body;
	  this.networkResponse = networkResponse;
	  this.cacheResponse = cacheResponse;
	  this.priorResponse = priorResponse;
	  this.sentRequestAtMillis = sentRequestAtMillis;
	  this.receivedResponseAtMillis = receivedResponseAtMillis;
	  this.exchange = exchange;
	}

	@Override
	public void close() {
		// A response built without a body cannot be closed. In that case close throws
		// IllegalStateException instead of returning quietly.
		if (!(this.body == null)) {
			this.body.close();
			return;
		}
		String message = StringDecoder.decode("");
		throw new IllegalStateException(message.toString());
	}

	public final CacheControl cacheControl() {
		CacheControl result = this.cacheControl;
		if (result == null) {
			result = CacheControl.Companion.parse(this.headers);
			this.cacheControl = result;
		}
		return result;
	}

	public final String header(String name) {
		return headerWithDefault(this, name, null, 2);
	}

	/**
	 * Looks up name in the response's headers and returns its value, or null when the header is
	 * absent. A null response triggers throw null, which Java turns into a NullPointerException.
	 */
	public static String headerWithDefault(Response response, String name, String defaultValue, int mask) {
		String fallback = null;
		if (response == null) {
			throw null;
		}
		Preconditions2.checkNotNull(name, StringDecoder.decode(""));
		String value = response.headers.get(name);
		if (value != null) {
			return value;
		}
		return fallback;
	}

	@Override
	public String toString() {
		// Formats the protocol, code, message and request URL, then closes with '}'.
		StringBuilder builder = new StringBuilder();
		builder.append(StringDecoder.decode(""));
		builder.append(this.protocol);
		builder.append(StringDecoder.decode(""));
		CommonUtils.appendIntThenText(builder, this.code, "");
		CommonUtils.appendTwoStrings(builder, this.message, "");
		return builder.append(this.request.url).append('}').toString();
	}

	public static class Builder {

		/**
		 * -1 marks an unset code, and build rejects any negative code.
		 */
		public int code;

		/**
		 * Kept as a builder so headers can be edited, and it is only turned into Headers inside
		 * build.
		 */
		public Headers.Builder headersBuilder;

		public Request request;

		public Protocol protocol;

		public String message;

		public Handshake handshake;

		public ResponseBody body;

		public Response networkResponse;

		public Response cacheResponse;

		public Response priorResponse;

		public long sentRequestAtMillis;

		public long receivedResponseAtMillis;

		public Exchange exchange;

		public Builder() {
			code = -1;
			headersBuilder = new Headers.Builder();
		}

		public Builder(Response response) {
			Preconditions2.checkNotNull(response, StringDecoder.decode(""));
			code = -1;
			request = response.request;
			protocol = response.protocol;
			code = response.code;
			message = response.message;
			handshake = response.handshake;
			// newBuilder copies the headers, so editing this builder leaves the source response's
			// headers unchanged.
			headersBuilder = response.headers.newBuilder();
			body = response.body;
			networkResponse = response.networkResponse;
			cacheResponse = response.cacheResponse;
			priorResponse = response.priorResponse;
			sentRequestAtMillis = response.sentRequestAtMillis;
			receivedResponseAtMillis = response.receivedResponseAtMillis;
			exchange = response.exchange;
		}

		public Builder request(Request request) {
			Preconditions2.checkNotNull(request, StringDecoder.decode(""));
			this.request = request;
			return this;
		}

		public Builder protocol(Protocol protocol) {
			Preconditions2.checkNotNull(protocol, StringDecoder.decode(""));
			this.protocol = protocol;
			return this;
		}

		public Builder message(String message) {
			Preconditions2.checkNotNull(message, StringDecoder.decode(""));
			this.message = message;
			return this;
		}

		public Builder headers(Headers headers) {
			Preconditions2.checkNotNull(headers, StringDecoder.decode(""));
			this.headersBuilder = headers.newBuilder();
			return this;
		}

		public Builder cacheResponse(Response cacheResponse) {
			// Only a bare response is accepted as the cache response. Null is allowed and clears
			// the link.
			checkSupportedResponse(StringDecoder.decode(""), cacheResponse);
			this.cacheResponse = cacheResponse;
			return this;
		}

		// A response attached to this builder must carry no body and no linked responses.
		public final void checkSupportedResponse(String name, Response response) {
			if (response != null) {
				if (!(response.body == null)) {
					String message = CommonUtils.appendAndBuild("", CommonUtils.startBuilder(name));
					throw new IllegalArgumentException(message.toString());
				}
				if (!(response.networkResponse == null)) {
					String message = CommonUtils.appendAndBuild("", CommonUtils.startBuilder(name));
					throw new IllegalArgumentException(message.toString());
				}
				if (!(response.cacheResponse == null)) {
					String message = CommonUtils.appendAndBuild("", CommonUtils.startBuilder(name));
					throw new IllegalArgumentException(message.toString());
				}
				if (!(response.priorResponse == null)) {
					String message = CommonUtils.appendAndBuild("", CommonUtils.startBuilder(name));
					throw new IllegalArgumentException(message.toString());
				}
			}
		}

		public Response build() {
			boolean flag;
			// Checks run in this order: negative code, then missing request, then missing protocol
			// or message. The message check only runs once a protocol is set, so a builder missing
			// both reports the protocol first.
			if (code >= 0) {
				flag = true;
			} else {
				flag = false;
			}
			if (!flag) {
				String message = StringDecoder.decode("") + code;
				throw new IllegalStateException(message.toString());
			}
			if (request == null) {
				String message = StringDecoder.decode("");
				throw new IllegalStateException(message.toString());
			}
			if (protocol != null) {
				if (message == null) {
					String error = StringDecoder.decode("");
					throw new IllegalStateException(error.toString());
				}
				Headers headers = this.headersBuilder.build();
				return new Response(request, protocol, message, code, handshake, headers, body, networkResponse, cacheResponse, priorResponse, sentRequestAtMillis, receivedResponseAtMillis, exchange);
			}
			String error = StringDecoder.decode("");
			throw new IllegalStateException(error.toString());
		}
	}
}
