/*
 * Function that passes a ResultHolder to the target sink, and runs the fallback instead when the
 * argument is null or delivery throws any Exception. It returns NoResult.INSTANCE in every case.
 */
package com.quarivik.supercleaner.core;

public final class ResultCallback extends LambdaBase implements OneArgFunction {
  public final Runnable fallback;

  public final ResultSink target;

  public ResultCallback(Runnable fallback, ResultSink target) {
    super(1);
    this.fallback = fallback;
    this.target = target;
  }

  @Override
  public Object invoke(Object value) {
    // An argument that is not a ResultHolder throws ClassCastException here, outside the try, so
    // the fallback does not run.
    ResultHolder holder = (ResultHolder) value;
    if (holder != null) {
      try {
        holder.deliver(target);
        return NoResult.INSTANCE;
      } catch (Exception e) {
        // Delivery failed; run the fallback below.
      }
    }
    fallback.run();
    return NoResult.INSTANCE;
  }
}
