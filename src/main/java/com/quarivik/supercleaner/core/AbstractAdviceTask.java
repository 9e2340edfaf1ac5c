/*
 * Base for advice tasks: it gives a fixed content type and an empty content, and leaves isValid
 * and postNotification to each subclass.
 */
package com.quarivik.supercleaner.core;

public abstract class AbstractAdviceTask implements AdviceTask {

	public AbstractAdviceTask(String name) {
		Preconditions2.checkParameterNotNull(name, StringDecoder.decode(""));
    }

    @Override
    public String getContentType() {
        return StringDecoder.decode("");
    }

    public abstract void postNotification();

    @Override
    public String getContent() {
        CommonUtils2.emptyString(this);
        return "";
    }
}
