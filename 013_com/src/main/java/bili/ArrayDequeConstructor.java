package bili;

import java.util.ArrayDeque;

public class ArrayDequeConstructor implements ObjectFactory {
    public ArrayDequeConstructor(ScoreRowState scoreRowState) {
    }

    @Override
    public Object create() {
        return new ArrayDeque();
    }
}
