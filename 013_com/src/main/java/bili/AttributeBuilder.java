/*
 * An abstract builder: the setters store float or long attributes, and applyTo copies what was set
 * onto an AttributeSink.
 */
package bili;

public abstract class AttributeBuilder {
  public abstract AttributeBuilder setFloatAttribute(AttributeKeys.FloatKey key, double value);

  public abstract AttributeBuilder setLongAttribute(AttributeKeys.LongKey key, long value);

  public abstract void applyTo(AttributeSink target);
}
