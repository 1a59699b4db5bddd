/*
 * A collection adapter whose elements all go through one ValueAdapter. That adapter is also
 * exposed as the only child adapter. Subclasses supply the element's TypeDescriptor and how a
 * decoded element is stored into the builder.
 */
package bili;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ElementAdapter<TElement, TCollection, TBuilder>
    extends CollectionAdapter<TElement, TCollection, TBuilder> {
  public final ValueAdapter<TElement> elementAdapter;

  public final ValueAdapter<?>[] childAdapters;

  public ElementAdapter(ValueAdapter<TElement> elementAdapter) {
    super(null);
    this.elementAdapter = elementAdapter;
    // A one-element array built once, so getChildAdapters returns the same array on every call.
    this.childAdapters = new ValueAdapter[] {elementAdapter};
  }

  public ElementAdapter(ValueAdapter elementAdapter, DefaultConstructorMarker marker) {
    this(elementAdapter);
  }

  @Override // bili.CollectionAdapter
  public void readElement(ElementDecoder decoder, int index, TBuilder builder, boolean checkIndex) {
    Intrinsics.checkNotNullParameter(decoder, "decoder");
    // Decodes the element at this index with the subclass's element type and the element adapter,
    // then hands it to setElement at the same index.
    setElement(builder, index, (TElement) decoder.decodeElement(getElementType(), index, this.elementAdapter));
  }

  public abstract TypeDescriptor getElementType();

  public abstract void setElement(TBuilder builder, int index, TElement element);

  @Override // bili.CollectionAdapter
  public final ValueAdapter<?>[] getChildAdapters() {
    return this.childAdapters;
  }
}
