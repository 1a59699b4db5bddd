package bili;

/**
 * A list item model with type "videoItem" and an int index.
 */
public final class VideoItem extends ItemModel<Object> {
  public String itemType = "videoItem";
  public int index;
}
