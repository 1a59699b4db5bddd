/*
 * Keeps a ring of eight fixed-size blocks in a memory-mapped file: one header page followed by the
 * blocks. Header offsets 4 and 8 hold head and tail stored as id + 1. schedule moves head and
 * hands a block to blockConsumer, and release moves tail and returns the block to freeBlocks. On
 * construction the blocks from head up to tail are queued as free and the rest go to blockConsumer
 * again. Each block begins with an 8-byte header whose int at offset + 4 is the length already
 * written.
 */
package bili;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;

public final class BlockLog {
    public final ik<BlockLog, Block, Future<?>> blockConsumer;
    public final LinkedBlockingDeque<Block> freeBlocks;
    public final MapByteBuffer storage;

    public static final byte[] MAGIC = {66, 76, 79, 71};
    public static final BlockSizes SIZES = new BlockSizes();
    public static final int headerSize = MapByteBuffer.PAGE_SIZE;
    /**
     * Each block spans four header-sized pages.
     */
    public static final int blockSize = headerSize * 4;
    /**
     * Header page plus eight blocks; the file is grown to this size.
     */
    public static final int fileLength = (8 * blockSize) + headerSize;

    public static final class Block {
        public final int id;
        public final int offset;
        public final MapByteBuffer buffer;
        public int position;

        public Block(int id, int offset, MapByteBuffer buffer) {
            Intrinsics.checkNotNullParameter(buffer, "buffer");
            this.id = id;
            this.offset = offset;
            this.buffer = buffer;
            // Data starts after the block's two 8-byte header ints.
            this.position = 8;
            buffer.putInt(offset, 1);
            int value = buffer.getInt(offset + 4);
            int blockSize = SIZES.getBlockSize() - 8;
            // A stored length outside 0 to blockSize - 8 is cleared; a valid one such as 100 sets
            // position to 108.
            if (value < 0 || blockSize < value) {
                reset();
            } else {
                this.position += value;
            }
        }

        public final void reset() {
            this.position = 8;
            this.buffer.putInt(this.offset + 4, 0);
        }

        public final int remaining() {
            // Space left for data, measured from the block's own start.
            return BlockLog.blockSize - this.position;
        }

        @Override
        public String toString() {
            return "Block(id=" + this.id + ",remain=" + remaining() + ")";
        }
    }

    public static final class BlockSizes {
        public final int getBlockSize() {
            return BlockLog.blockSize;
        }
    }

    public BlockLog(File file, boolean safe, ik<? super BlockLog, ? super Block, ? extends Future<?>> blockConsumer) {
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(blockConsumer, "blockConsumer");
        this.blockConsumer = (ik<BlockLog, Block, Future<?>>) (ik) blockConsumer;
        RandomAccessStorage storage = DanmakuSettingsKt.openMapFileOrDefault(file, false, 1);
        try {
            int size = storage.size();
            int requiredSize = fileLength;
            // Grows a short or new file so every block offset lies inside the mapping.
            if (size < requiredSize) {
                storage.preallocate(size, requiredSize - size, safe);
            }
            this.storage = RandomAccessStorage.map(storage, 0, requiredSize, false, 4, null);
        } finally {
            // Closes the file handle after mapping; the mapped buffer is kept in storage.
            DanmakuSettingsKt.closeQuietly(storage);
        }
        this.freeBlocks = new LinkedBlockingDeque<>();
        this.storage.buffer().put(MAGIC);
        int head = readHead();
        int tail = readTail();
        // Equal head and tail means nothing is pending, so all eight blocks are free, starting at
        // head.
        if (head == tail) {
            for (int i = 0; i < 8; i++) {
                int id = (i + head) % 8;
                this.freeBlocks.offer(new Block(id, headerSize + (blockSize * id), this.storage));
            }
        } else {
            // Example with head 2 and tail 5: blocks 2, 3 and 4 are free, and 5, 6, 7, 0 and 1 are
            // passed to blockConsumer.
            int id = head;
            do {
                this.freeBlocks.offer(new Block(id, headerSize + (blockSize * id), this.storage));
                id = (id + 1) % 8;
            } while (id != tail);
            do {
                this.blockConsumer.a(this, new Block(tail, headerSize + (blockSize * tail), this.storage));
                tail = (tail + 1) % 8;
            } while (tail != head);
        }
    }

    public final int readHead() {
        int value = storage.getInt(4);
        // A head outside 0 to 7 reads as 0, and a stored 8 also becomes 0.
        return (value < 0 || 8 <= value) ? 0 : value;
    }

    public final int readTail() {
        int value = storage.getInt(8);
        // release() stores id + 1, so 8 reads as 0. Any other invalid tail falls back to head,
        // which yields the empty, all-free case.
        if (value < 0 || 8 < value) {
            value = storage.getInt(4);
            if (value < 0 || 8 <= value) {
                return 0;
            }
        }
        return value % 8;
    }

    public final Future<?> schedule(Block block) {
        Intrinsics.checkNotNullParameter(block, "block");
        // Stored as id + 1, so after block 7 the head reads back as 0.
        storage.putInt(4, block.id + 1);
        return (Future) this.blockConsumer.a(this, block);
    }

    public final void release(Block block) {
        Intrinsics.checkNotNullParameter(block, "block");
        // Same id + 1 form as head; the block is then reset and reused.
        storage.putInt(8, block.id + 1);
        block.position = 8;
        block.buffer.putInt(block.offset + 4, 0);
        freeBlocks.offer(block);
    }
}
