/*
 * Abstract raw Future base; subclasses supply every Future method.
 */
package bili;

import java.util.concurrent.Future;

public abstract class BaseFuture<V> implements Future {}
