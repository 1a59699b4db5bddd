/*
 * Gives Gson a constructor that returns a new, empty ArrayList on every call and ignores the
 * ConstructorConstructor argument.
 */
package bili;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.util.ArrayList;

public class ArrayListSupplier implements ObjectConstructor {
    public ArrayListSupplier(ConstructorConstructor provider){
    }
    @Override
    public Object construct() {
        return new ArrayList<>();
    }
}
