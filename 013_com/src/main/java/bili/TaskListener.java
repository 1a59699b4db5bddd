package bili;

import java.util.List;

public interface TaskListener {
  /**
   * Reports added, removed and moved tasks in one call. The onItem callbacks report single
   * changes.
   */
  void dispatchChanges(
      List<? extends MediaTask<?, ?>> added,
      List<? extends MediaTask<?, ?>> removed,
      List<? extends MediaTask<?, ?>> moved);

  void onItemInserted(MediaTask<?, ?> task);

  void onItemRemoved(MediaTask<?, ?> task);

  void onItemMoved(MediaTask<?, ?> task);

  void onItemChanged(MediaTask<?, ?> task);

  void clear();

  void attach(MediaTask<?, ?> task);
}
