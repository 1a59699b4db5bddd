package bili;

import java.util.ArrayList;

public class ArrayListSupplier implements ObjectConstructor {
    /**
     * The provider is ignored. Each construct call returns a new, empty ArrayList.
     */
    public ArrayListSupplier(ConstructorProvider provider){
    }
    @Override
    public Object construct() {
        return new ArrayList<>();
    }
}
