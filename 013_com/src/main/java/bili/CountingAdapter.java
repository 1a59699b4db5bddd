/*
 * Decides per SpanState: an expired span yields 2. Any other span is released to the delegate list
 * and yields 0.
 */
package bili;

public class CountingAdapter extends SpanList.Consumer {
  public final SpanList delegate;

  @Override // bili.SpanList.Consumer
  public int countElements(Object obj) {
    SpanState spanS = (SpanState) obj;
    if (spanS.isExpired()) {
      return 2;
    }
    ((LinkedSpanList) this.delegate).release(spanS);
    return 0;
  }

  public CountingAdapter(SpanStore.Cursor cursor, SpanList spanList) {
    super();
    this.delegate = spanList;
  }
}
