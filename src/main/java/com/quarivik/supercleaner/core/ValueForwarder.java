/*
 * A one-argument function that converts the incoming Number to an int, stores it in owner.value,
 * and then passes the stored value to the owner's callback when one is set. Number.intValue
 * truncates, so a Double 3.9 is stored as 3. It always returns NoResult.INSTANCE.
 */
package com.quarivik.supercleaner.core;

public final class ValueForwarder extends LambdaBase implements OneArgFunction {
	public final ValueOwner owner;

	@Override
	public Object invoke(Object value) {
		int intValue = ((Number) value).intValue();
		owner.value = intValue;
		IntCallback callback = ValueOwner.getCallback(owner);
		// The value is stored even when no callback is registered, so later readers of owner.value
		// still see it.
		if (callback != null) {
			callback.accept(owner.value);
		}
		return NoResult.INSTANCE;
	}

	public ValueForwarder(ValueOwner owner) {
		super(1);
		this.owner = owner;
	}
}
