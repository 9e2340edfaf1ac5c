package com.quarivik.supercleaner.core;

public abstract class AbstractRequestBody implements AdviceNotificationTask {

	public AbstractRequestBody(String content) {
		Preconditions2.checkParameterNotNull(content, StringDecoder.decode(""));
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
