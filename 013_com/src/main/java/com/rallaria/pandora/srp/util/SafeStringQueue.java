/*
 * Collects strings in a concurrent queue while keeping a running count of their characters, then
 * copies them through a caller-supplied char buffer into a Writer. addToBuffer may be called from
 * several threads. writeAndFlush iterates the queue without removing anything, so clear must be
 * called afterwards to reset both the queue and the count.
 */
package com.rallaria.pandora.srp.util;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class SafeStringQueue implements Iterable<String> {

    private ConcurrentLinkedQueue<String> bufferQueue = null;
    private AtomicInteger bufferSize = null;

    public SafeStringQueue() {
        bufferQueue = new ConcurrentLinkedQueue<String>();
        bufferSize = new AtomicInteger(0);
    }

    public int addToBuffer(String step) {
        // Returns the total character count after this add; a null string throws when its length
        // is read.
        int num = step.length();
        bufferQueue.add(step);
        return bufferSize.addAndGet(num);
    }

    public void writeAndFlush(Writer writer, char[] buff) throws IOException {
        if (writer == null || buff == null||buff.length==0){
            return;
        }
        int totalSize = buff.length;
        int left = totalSize;
        int stepLenRemian = 0;
        int stepContentPos = 0;
        int contentIdx = 0;
        Iterator<String> iter = null;
        try {

            String step = null;
            iter = iterator();
            while (iter.hasNext()) {
                step = iter.next();
                stepContentPos = 0;
                stepLenRemian = step.length();
                // Example with a 4-char buffer and the strings abc and defgh: abc fills 3 slots, d
                // fills the last slot and abcd is written, then efgh fills the buffer and is
                // written, leaving nothing for the tail write.
                while (stepLenRemian > 0) {
                    // 首先检查buff是否有剩余空间
                    int writeSize = left > stepLenRemian ? stepLenRemian
                            : left;

                    step.getChars(stepContentPos, writeSize + stepContentPos,
                            buff, contentIdx);
                    // 移动各个指针
                    left -= writeSize;
                    contentIdx += writeSize;
                    stepLenRemian -= writeSize;
                    stepContentPos += writeSize;

                    // 说明buff已满，需要flush输出
                    if (left == 0) {
                        writer.write(buff, 0, totalSize);
                        left = totalSize;
                        contentIdx = 0;
                    }
                }
            }

            // Writes the partly filled tail, then flushes the writer.
            if (contentIdx > 0) {
                writer.write(buff, 0, contentIdx);
            }

            writer.flush();

        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getBufferSize() {
        return bufferSize.get();
    }

    public void clear() {
        bufferQueue.clear();
        bufferSize.set(0);
    }

    @Override
    public Iterator<String> iterator() {
        return bufferQueue.iterator();
    }
}
