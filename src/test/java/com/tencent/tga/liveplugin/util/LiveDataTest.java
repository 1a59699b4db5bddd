package com.tencent.tga.liveplugin.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A change reaches every listener, also when one of them stops listening as it hears it. */
@RunWith(RobolectricTestRunner.class)
public class LiveDataTest {
    @Test
    public void aListenerThatUnregistersInItsCallbackDoesNotHideTheChangeFromTheNext() {
        LiveData<Integer> value = new LiveData<>();
        List<Integer> heard = new ArrayList<>();
        LiveData.OnDateChangeListener<Integer> once = new LiveData.OnDateChangeListener<Integer>() {
            @Override
            public void onChanged(Integer data, long seq) {
                value.unregisterListener(this);
            }
        };
        LiveData.OnDateChangeListener<Integer> other = (data, seq) -> heard.add(data);
        value.registerListener(once);
        value.registerListener(other);

        value.setData(5);
        assertEquals(List.of(5), heard);
    }
}
