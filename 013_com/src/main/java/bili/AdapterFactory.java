/*
 * Registers itself with an AdapterRegistry and creates ValueAdapters by base class and name.
 */
package bili;

public interface AdapterFactory {
  void register(AdapterRegistry registry);

  <T> ValueAdapter<? extends T> createAdapter(ClassRef<T> baseClass, String name);
}
