/*
 * Keeps string-keyed values in memory and persists them to a memory-mapped file. The file starts
 * with a 28-byte header (magic value, protocol code, stamp, data size), followed by a log of entry
 * records. The constructor maps the file and replays the log into map. get and getAll serve from
 * map, first re-reading anything another process wrote when in multi-process mode. commit writes
 * at once; apply updates map and hands the write to a WriteTask, passing the exclusive process
 * lock through processLockHandle and lockCondition.
 */
package bili;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class KeyValueStore implements Store {

    public static final Companion COMPANION = new Companion();
    public static final HashMap<File, WeakReference<KeyValueStore>> instances = new HashMap<>();

    public static final class Companion {
    }

    public final File file;
    public final boolean multiProcess;
    public final ReentrantLock lock;
    public final Condition lockCondition;
    /**
     * In-memory view of the log, holding the last record read or written for each key; values are
     * resolved with getValue when read.
     */
    public final HashMap<String, LazyValue> map;
    /**
     * Mapped view of the file: capacity is the mapped length, position is where the next appended
     * record goes, and limit bounds the bytes treated as data. If the constructor fails before
     * mapping it stays null, and most methods then throw when they access it.
     */
    public ByteBufferBase buffer;
    /**
     * Holds the resolver chosen in the constructor. get and getAll call resolver.lock(true), while
     * commit and apply call resolver.lock(false) before changing the file.
     */
    public LockWrapper processLock;
    /**
     * Exclusive process lock taken by apply and kept until the WriteTask, or apply itself when
     * nothing changed, closes it and signals lockCondition. While it is non-null, get and getAll
     * skip their own locking and commit and apply wait. It is cleared on the executor thread that
     * runs WriteTask.
     */
    public volatile CloseableConstants processLockHandle;
    /**
     * Null when the constructor failed before mapping; commit and apply then only update map.
     */
    public MappedFile source;
    /**
     * Header as last read or written: size marks the end of the data area, and the stamp lets
     * readers notice writes made elsewhere.
     */
    public MetaInfo meta;
    /**
     * Count of records in the file that a later record for the same key has superseded. Compaction
     * runs once this exceeds twice the key count, for example 7 stale records for 3 keys, since 7
     * > 6.
     */
    public int wasted;

    /**
     * size only sets the initial length of an empty file, after roundUpToAlignment; an existing
     * file keeps its own length.
     */
    public KeyValueStore(File file, boolean multiProcess, int size) {
        Intrinsics.checkNotNullParameter(file, "file");
        this.file = file;
        this.multiProcess = multiProcess;
        this.lock = new ReentrantLock();
        this.lockCondition = this.lock.newCondition();
        this.map = new HashMap<>();

        try {
            MappedFile memoryBuffer = DanmakuSettingsKt.openMapFile(file, false);
            Intrinsics.checkNotNullParameter(memoryBuffer, "file");

            ConfigResolver resolver;
            // Multi-process mode guards the file with a FileLockProvider built on the mapped file;
            // otherwise the default resolver is used.
            if (multiProcess) {
                resolver = new FileLockProvider(memoryBuffer);
            } else {
                resolver = ConfigResolver.Constants.DEFAULT_RESOLVER;
            }
            LockWrapper lockWrapper = new LockWrapper(resolver);
            // The handle returned by acquire covers the whole initialisation and is closed on
            // every path, including when a throwable is rethrown.
            CloseableConstants lockHandle = lockWrapper.acquire(false);
            try {
                int fileLength = memoryBuffer.size();
                int mappedLength;
                // A zero-length file is treated as new: it is allocated to the aligned size before
                // mapping, and it later skips compactIfNeeded.
                if (fileLength <= 0) {
                    mappedLength = DanmakuSettingsKt.roundUpToAlignment(size);
                    MappedFile.allocate(memoryBuffer, 0, mappedLength);
                } else {
                    mappedLength = fileLength;
                }
                ByteBufferBase mappedBuffer = MappedFile.map(memoryBuffer, 0, mappedLength);
                // Data begins right after the 28-byte header, so replay and appends start at
                // offset 28.
                mappedBuffer.setPosition(28);
                buffer = mappedBuffer;

                processLock = lockWrapper;
                source = memoryBuffer;
                // remap is false here, so a header claiming more data than is mapped makes
                // readMeta return null, and the store starts empty.
                MetaInfo readMetaInfo = readMeta(memoryBuffer, false);
                // A bad header or a log that fails to parse discards whatever loadEntries put in
                // map. The data area is reset to empty (limit 28) before rebuildMeta makes a new
                // header from the buffer.
                if (readMetaInfo == null || !loadEntries(readMetaInfo)) {
                    map.clear();
                    wasted = 0;
                    ByteBufferBase buf = buffer;
                    if (buf == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("buffer");
                        throw null;
                    }
                    buf.setLimit(28);
                    ByteBufferBase buf2 = buffer;
                    if (buf2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("buffer");
                        throw null;
                    }
                    readMetaInfo = DanmakuSettingsKt.rebuildMeta(buf2);
                }

                meta = readMetaInfo;
                // Only a file that already had content can hold stale records or excess capacity
                // worth trimming.
                if (fileLength > 0) {
                    compactIfNeeded(memoryBuffer);
                }
            } catch (Throwable th) {
                try {
                    lockHandle.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                throw th;
            }
            try {
                lockHandle.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            // Any IOException from opening, allocating or mapping is only logged. Fields not yet
            // assigned stay null, so with source null the store keeps values in memory only.
            KvSizes.tag().error(e, "Init failed");
        }
    }

    /**
     * Uses the same threshold as commit and compactIfNeeded: 6 stale records for 3 keys do not
     * count as wasteful, but 7 do.
     */
    public static final boolean isWasteful(KeyValueStore store) {
        return store.wasted > store.map.size() * 2;
    }

    /**
     * Applies updates to target and, when changedKeys is non-null, adds each key whose value
     * differs by equals before and after. With clearAll, target is replaced wholesale and wasted
     * resets, since the next write rewrites the file. Otherwise updates are put one by one, and
     * each key that already had a value adds one stale record.
     */
    public final void mergeEntries(Map<String, LazyValue> target, Map<String, LazyValue> updates, boolean clearAll, ArrayList<String> changedKeys) {
        if (clearAll) {
            if (changedKeys != null) {
                Set<String> keys = target.keySet();
                Collection<String> updatedKeys = updates.keySet();
                Intrinsics.checkNotNull(keys, "$this$plus");
                Intrinsics.checkNotNull(updatedKeys, "elements");
                Intrinsics.checkNotNull(updatedKeys, "$this$collectionSizeOrNull");
                Number number = updatedKeys.size();
                int expected;
                if (number != null) {
                    int intValue = number.intValue();
                    expected = keys.size() + intValue;
                } else {
                    expected = keys.size() * 2;
                }
                // The set is sized for both key sets together, so 2 existing and 2 updated keys
                // give room for 4 before rehashing.
                int capacity = kotlin.collections.MapsKt.mapCapacity(expected);
                LinkedHashSet<String> allKeys = new LinkedHashSet<>(capacity);
                allKeys.addAll(keys);
                kotlin.collections.CollectionsKt.addAll(allKeys, updatedKeys);
                // For target {a=1,b=2} and updates {b=2,c=3}, the union is a,b,c. a (1 vs null)
                // and c (null vs 3) are reported, and b is not.
                for (String key : allKeys) {
                    if (!Intrinsics.areEqual(target.get(key), updates.get(key))) {
                        changedKeys.add(key);
                    }
                }
            }
            this.wasted = 0;
            target.clear();
            target.putAll(updates);
        } else {
            // For target {a=1} and updates {a=2,b=3}: a is replaced, reported and adds one to
            // wasted; b is new and reported, and wasted is unchanged.
            for (Map.Entry<String, LazyValue> entry : updates.entrySet()) {
                String key = entry.getKey();
                LazyValue value = entry.getValue();
                LazyValue previous = target.put(key, value);
                if (changedKeys != null && !Intrinsics.areEqual(previous, value)) {
                    changedKeys.add(key);
                }
                if (previous != null) {
                    this.wasted++;
                }
            }
        }
    }

    @Override
    public Map<String, ?> getAll() {
        final HashMap<String, Object> hashMap;
        Lock lock = this.lock;
        lock.lock();
        try {
            if (multiProcess) {
                MappedFile source0 = source;
                if (source0 != null) {
                    try {
                        MetaInfo meta0 = meta;
                        Boolean loaded = null;
                        if (meta0 != null) {
                            ByteBufferBase buffer0 = buffer;
                            if (buffer0 != null) {
                                // The file is re-read only when differsFromBuffer reports a
                                // mismatch between the cached header and the mapped buffer;
                                // otherwise map is used as is.
                                if (meta0.differsFromBuffer(buffer0)) {
                                    CloseableConstants closeableConstants;
                                    if (processLockHandle != null) {
                                        // the file lock is already held by this process
                                        closeableConstants = CloseableConstants.Closers.NO_OP_CLOSEABLE;
                                    } else {
                                        LockWrapper lockWrapper = processLock;
                                        if (lockWrapper != null) {
                                            // No apply is holding the file lock, so this reader
                                            // takes its own with lock(true) for the duration of
                                            // the reload.
                                            closeableConstants = lockWrapper.resolver.lock(true);
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("processLock");
                                            throw null;
                                        }
                                    }

                                    if (closeableConstants != null) {
                                        try {
                                            // remap is true, so a file grown by another process is
                                            // remapped to its full length instead of being
                                            // rejected.
                                            MetaInfo readMeta = readMeta(source0, true);
                                            if (readMeta != null) {
                                                // When isFreshnessChanged reports a change, the log
                                                // is replayed from scratch (position 28, empty map);
                                                // otherwise loadEntries continues from the current
                                                // buffer position and adds to map.
                                                if (readMeta.isFreshnessChanged(meta0)) {
                                                    ByteBufferBase buf = buffer;
                                                    if (buf != null) {
                                                        buf.setPosition(28);
                                                        map.clear();
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("buffer");
                                                        throw null;
                                                    }
                                                }
                                                meta = readMeta;
                                                loaded = loadEntries(readMeta);
                                            }
                                        } catch (Throwable th) {
                                            try {
                                                closeableConstants.close();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                            throw th;
                                        }
                                        try {
                                            closeableConstants.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    loaded = Boolean.TRUE;
                                }
                                if (loaded != null) {
                                    loaded.booleanValue();
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("buffer");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("meta");
                            throw null;
                        }
                    } catch (IOException e) {
                        // IO errors during the sync are only logged, and the copy below is taken
                        // from map as it stands.
                        KvSizes.TAG.error(e, "IO error");
                    }
                }
            }

            Map<String, LazyValue> map = this.map;
            hashMap = new HashMap<>(this.map.size());
            for (Map.Entry<String, LazyValue> entry : map.entrySet()) {
                // Keys whose value is null, which compact later drops, appear here with null
                // values.
                hashMap.put(entry.getKey(), entry.getValue().getValue());
            }
        } finally {
            lock.unlock();
        }
        return hashMap;
    }

    // Appends the given entries or rewrites all entries, then updates the header.
    public final void writeFile(MappedFile mappedFile, boolean rewrite, Map<String, LazyValue> extra) throws IOException {
        // Rewrite path: it reserves room for all of map plus the header, then compact writes map
        // from offset 28. extra is not written separately because commit, apply and
        // compactIfNeeded have already merged it into map, or pass map itself.
        if (rewrite) {
            ensureCapacity(mappedFile, KvSizes.mapSize(map) + 28);
            compact();
        } else {
            ByteBufferBase buffer0 = buffer;
            if (buffer0 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("buffer");
                throw null;
            }
            // Append path: new records go after the current end of data, so capacity must reach
            // position plus their encoded size.
            ensureCapacity(mappedFile, buffer0.position + KvSizes.mapSize(extra));
            ByteBufferBase buffer1 = buffer;
            if (buffer1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("buffer");
                throw null;
            }
            for (Map.Entry<String, LazyValue> entry : extra.entrySet()) {
                DanmakuSettingsKt.writeEntry(buffer1, entry.getKey(), entry.getValue());
            }
        }
        MetaInfo meta0 = meta;
        if (meta0 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("meta");
            throw null;
        }
        ByteBufferBase buffer2 = buffer;
        if (buffer2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buffer");
            throw null;
        }
        // Records are written before the header fields, so size, stamp and protocol describe data
        // already in the buffer.
        meta0.size = buffer2.position;
        if (meta0 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("meta");
            throw null;
        }
        if (buffer2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buffer");
            throw null;
        }
        Intrinsics.checkNotNullParameter(buffer2, "buffer");
        // header magic
        buffer2.putIntAt(0, 1112298320);
        // nextStamp receives the previous stamp and whether this is a rewrite. The result at
        // offset 8 is what other processes compare against their cached header.
        buffer2.putLongAt(8, meta0.stamp = DanmakuSettingsKt.nextStamp(meta0.stamp, rewrite));
        buffer2.putIntAt(16, meta0.size);
        // A rewrite always leaves the file at V1_1, while an append keeps the existing code. This
        // is why commit and WriteTask choose a rewrite whenever the protocol is not V1_1.
        if (rewrite) {
            FieldKind fieldKind = FieldKind.V1_1;
            buffer2.putIntAt(4, fieldKind.code);
            meta0.protocol = fieldKind;
        } else {
            buffer2.putIntAt(4, meta0.protocol.code);
        }
    }

    /**
     * Grows the file by doubling until required bytes fit, remaps it, and sets limit to required.
     * For example, capacity 4096 and required 10000 double to 8192 and then 16384, which allocates
     * 12288 bytes from offset 4096 and maps 16384 bytes with limit 10000. A requirement of
     * 536870911 or more throws IllegalArgumentException.
     */
    public final void ensureCapacity(MappedFile mappedFile, int required) throws IOException {
        ByteBufferBase buffer0 = buffer;
        if (buffer0 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buffer");
            throw null;
        }
        if (!(required < 536870911)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        int capacity = buffer0.capacity;
        if (capacity < required) {
            do {
                capacity *= 2;
            } while (capacity < required);
            int oldCapacity = buffer0.capacity;
            MappedFile.allocate(mappedFile, oldCapacity, capacity - oldCapacity);
            ByteBufferBase newBuffer = MappedFile.map(mappedFile, 0, capacity);
            newBuffer.setLimit(required);
            // The write position carries over to the new mapping, so an append continues at the
            // same offset.
            newBuffer.setPosition(buffer0.position);
            this.buffer = newBuffer;
            return;
        }
        buffer0.setLimit(required);
    }

    // Reads the header (magic, version, stamp, data size) from the start of the buffer.
    public final MetaInfo readMeta(MappedFile mappedFile, boolean remap) throws IOException {
        MetaInfo meta;
        ByteBufferBase buffer0 = buffer;
        if (buffer0 != null) {
            Intrinsics.checkNotNullParameter(buffer0, "$this$meta");
            int magic = buffer0.getIntAt(0);
            int code = buffer0.getIntAt(4);
            FieldKind protocol;
            // Code 1 maps to V1_0 and 2 to V1_1. Any other code, a wrong magic value, or a size
            // below the 28-byte header makes the header invalid and the result null.
            if (code != 1) {
                if (code != 2) {
                    protocol = null;
                } else {
                    protocol = FieldKind.V1_1;
                }
            } else {
                protocol = FieldKind.V1_0;
            }
            long stamp = buffer0.getLongAt(8);
            int size = buffer0.getIntAt(16);
            if (magic == 1112298320 && protocol != null && size >= 28) {
                meta = new MetaInfo(protocol, stamp, size);
            } else {
                meta = null;
            }
            if (meta != null) {
                int minSize = meta.size;
                ByteBufferBase buffer1 = buffer;
                if (buffer1 != null) {
                    // A size beyond the mapped capacity means the file grew after it was mapped.
                    // Without remap this counts as invalid. With remap the whole current file is
                    // mapped with limit and position kept, unless the file itself is shorter than
                    // size.
                    if (minSize > buffer1.capacity) {
                        if (!remap) {
                            return null;
                        }
                        int capacity = mappedFile.size();
                        if (meta.size > capacity) {
                            return null;
                        }
                        ByteBufferBase newBuffer = MappedFile.map(mappedFile, 0, capacity);
                        ByteBufferBase buf = buffer;
                        if (buf != null) {
                            newBuffer.setLimit(buf.limit);
                            ByteBufferBase buf2 = buffer;
                            if (buf2 != null) {
                                newBuffer.setPosition(buf2.position);
                                buffer = newBuffer;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("buffer");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("buffer");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                    throw null;
                }
            }
            return meta;
        }
        Intrinsics.throwUninitializedPropertyAccessException("buffer");
        throw null;
    }

    // Rewrites all live entries from the start of the data area and drops removed ones.
    public final void compact() {
        ByteBufferBase buffer0 = buffer;
        if (buffer0 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buffer");
            throw null;
        }
        buffer0.setPosition(28);
        Iterator<Map.Entry<String, LazyValue>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, LazyValue> entry = iterator.next();
            String key = entry.getKey();
            LazyValue value = entry.getValue();
            // A null value marks a removed key: it is dropped from map here rather than written,
            // so compaction is where removals leave memory.
            if (value.getValue() == null) {
                iterator.remove();
                continue;
            }
            DanmakuSettingsKt.writeEntry(buffer0, key, value);
        }
        ByteBufferBase buffer1 = buffer;
        if (buffer1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buffer");
            throw null;
        }
        // limit now ends at the last written record, and each surviving key has exactly one
        // record, so wasted returns to 0.
        buffer0.setLimit(buffer1.position);
        wasted = 0;
    }

    @Override
    public <T> T get(String key, T defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        Lock lock = this.lock;
        lock.lock();
        try {
            if (multiProcess) {
                MappedFile source0 = source;
                if (source0 != null) {
                    try {
                        MetaInfo meta0 = meta;
                        Boolean loaded = null;
                        if (meta0 != null) {
                            ByteBufferBase buffer0 = buffer;
                            if (buffer0 != null) {
                                // Same sync as getAll: the file is reloaded only when the cached
                                // header no longer matches the buffer.
                                if (meta0.differsFromBuffer(buffer0)) {
                                    CloseableConstants closeableConstants;
                                    if (processLockHandle != null) {
                                        // the file lock is already held by this process
                                        closeableConstants = CloseableConstants.Closers.NO_OP_CLOSEABLE;
                                    } else {
                                        LockWrapper lockWrapper = processLock;
                                        if (lockWrapper != null) {
                                            closeableConstants = lockWrapper.resolver.lock(true);
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("processLock");
                                            throw null;
                                        }
                                    }

                                    if (closeableConstants != null) {
                                        try {
                                            MetaInfo readMeta = readMeta(source0, true);
                                            if (readMeta != null) {
                                                if (readMeta.isFreshnessChanged(meta0)) {
                                                    ByteBufferBase buf = buffer;
                                                    if (buf != null) {
                                                        buf.setPosition(28);
                                                        map.clear();
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("buffer");
                                                        throw null;
                                                    }
                                                }
                                                meta = readMeta;
                                                loaded = loadEntries(readMeta);
                                            }
                                        } catch (Throwable th) {
                                            try {
                                                closeableConstants.close();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                            throw th;
                                        }
                                        try {
                                            closeableConstants.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    loaded = Boolean.TRUE;
                                }
                                if (loaded != null) {
                                    loaded.booleanValue();
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("buffer");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("meta");
                            throw null;
                        }
                    } catch (IOException e) {
                        KvSizes.TAG.error(e, "IO error");
                    }
                }
            }

            LazyValue lazyValue = map.get(key);
            if (lazyValue != null) {
                Object value = lazyValue.getValue();
                if (value != null) {
                    defaultValue = (T) value;
                }
            }
            return defaultValue;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Replays records from the buffer's current position up to metaInfo.size into map, using the
     * reader of the header's protocol, and parses from a copied byte array. Each key already
     * present in map adds one stale record. It returns false on a malformed record; map may then
     * hold records read before the failure, which the constructor clears but get and getAll keep.
     */
    public final boolean loadEntries(MetaInfo metaInfo) {
        try {
            ByteBufferBase buffer0 = this.buffer;
            if (buffer0 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("buffer");
                throw null;
            }
            buffer0.setLimit(metaInfo.size);
            ByteBufferBase buffer1 = this.buffer;
            if (buffer1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("buffer");
                throw null;
            }
            // For example, position 28 and size 128 copy 100 bytes.
            byte[] bytes = new byte[buffer1.limit - buffer1.position];
            buffer1.getBytes(bytes);
            ByteBufferBase entries = DanmakuSettingsKt.wrap(bytes);
            Function1<ByteBufferBase, Pair<String, LazyValue>> reader = metaInfo.protocol.reader;
            while (entries.position < entries.limit) {
                Pair<String, LazyValue> entry = reader.invoke(entries);
                if (map.put(entry.getFirst(), entry.getSecond()) != null) {
                    wasted++;
                }
            }
            return true;
        } catch (IllegalArgumentException e) {
            KvSizes.TAG.error(e, "File '" + file.getName() + "' destroyed, try rebuilt");
            return false;
        } catch (IndexOutOfBoundsException e) {
            KvSizes.TAG.error(e, "File '" + file.getName() + "' destroyed, try rebuilt");
            return false;
        }
    }

    @Override
    public boolean commit(boolean clearAll, Map<String, LazyValue> extra, ArrayList<String> changedKeys) {
        Intrinsics.checkNotNullParameter(extra, "extra");
        Intrinsics.checkNotNullParameter(changedKeys, "changedKeys");
        Lock lock = this.lock;
        lock.lock();
        try {
            MappedFile source0 = source;
            if (source0 == null) {
                mergeEntries(this.map, extra, clearAll, null);
                return false;
            }
            // Waits while an apply still owns the file lock through processLockHandle.
            // awaitUninterruptibly releases lock while waiting, so the WriteTask can take it,
            // clear the handle and signal.
            while (processLockHandle != null) {
                lockCondition.awaitUninterruptibly();
            }
            CloseableConstants closeableConstants;
            try {
                LockWrapper lockWrapper = processLock;
                if (lockWrapper != null) {
                    closeableConstants = lockWrapper.resolver.lock(false);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("processLock");
                    throw null;
                }
            } catch (IOException e) {
                // If locking fails, the change is kept in memory only and no changed keys are
                // reported.
                mergeEntries(this.map, extra, clearAll, null);
                KvSizes.TAG.error(e, "Fail to lock");
                closeableConstants = null;
            }
            if (closeableConstants == null) {
                return false;
            }

            IOException writeError = null;
            try {
                boolean upToDate;
                if (multiProcess) {
                    MetaInfo meta0 = meta;
                    if (meta0 != null) {
                        ByteBufferBase buf = buffer;
                        if (buf != null) {
                            Boolean bool;
                            if (meta0.differsFromBuffer(buf)) {
                                // the file lock is already held here
                                CloseableConstants closeableConstants2 = CloseableConstants.Closers.NO_OP_CLOSEABLE;
                                if (closeableConstants2 != null) {
                                    try {
                                        MetaInfo readMeta = readMeta(source0, true);
                                        if (readMeta != null) {
                                            if (readMeta.isFreshnessChanged(meta0)) {
                                                ByteBufferBase bbuf = buffer;
                                                if (bbuf != null) {
                                                    bbuf.setPosition(28);
                                                    this.map.clear();
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                                                    throw null;
                                                }
                                            }
                                            meta = readMeta;
                                            bool = loadEntries(readMeta);
                                        } else {
                                            bool = null;
                                        }
                                    } catch (Throwable th) {
                                        try {
                                            closeableConstants2.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        throw th;
                                    }
                                    try {
                                        closeableConstants2.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    bool = null;
                                }
                            } else {
                                bool = Boolean.TRUE;
                            }
                            // upToDate is false when the header could not be read or the log
                            // failed to parse; the write below then rebuilds the whole file from
                            // map.
                            upToDate = bool != null && bool.booleanValue();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("buffer");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("meta");
                        throw null;
                    }
                } else {
                    upToDate = true;
                }

                mergeEntries(this.map, extra, clearAll, changedKeys);
                if (!changedKeys.isEmpty()) {
                    try {
                        boolean rewrite;
                        // An append is used only without clearAll, with map in sync, when wasted
                        // is at most twice the key count, and on a V1_1 file. For example, 5 stale
                        // records for 2 keys (5 > 4) force a rewrite.
                        if (!clearAll && upToDate && !(this.wasted > this.map.size() * 2)) {
                            MetaInfo meta1 = meta;
                            if (meta1 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("meta");
                                throw null;
                            }
                            rewrite = meta1.protocol != FieldKind.V1_1;
                        } else {
                            rewrite = true;
                        }
                        writeFile(source0, rewrite, extra);
                    } catch (IOException e) {
                        writeError = e;
                    }
                    if (writeError != null) {
                        KvSizes.TAG.error(writeError, "Fail to ensure size");
                    }
                }
            } catch (Throwable th) {
                try {
                    closeableConstants.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Any other throwable is rethrown unchanged after the process lock is closed;
                // sneakyThrow lets checked types pass without being declared.
                throw sneakyThrow(th);
            }
            try {
                closeableConstants.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return writeError == null;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void apply(boolean clearAll, Map<String, LazyValue> extra, Executor executor, Function1<? super ArrayList<String>, Unit> callback) {
        Intrinsics.checkNotNullParameter(extra, "extra");
        Intrinsics.checkNotNullParameter(executor, "executor");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Lock lock = this.lock;
        lock.lock();
        try {
            MappedFile memoryBuffer = source;
            Ref.BooleanRef state = new Ref.BooleanRef();
            state.element = clearAll;

            if (memoryBuffer != null) {
                try {
                    while (this.processLockHandle != null) {
                        lockCondition.awaitUninterruptibly();
                    }
                    LockWrapper lockWrapper = processLock;
                    if (lockWrapper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("processLock");
                        throw null;
                    }
                    ConfigResolver resolver = lockWrapper.resolver;
                    // The exclusive lock is stored instead of closed: it stays held until the
                    // WriteTask ends. While it is set, later commits and applies wait and readers
                    // skip their own locking.
                    this.processLockHandle = resolver.lock(false);

                    if (multiProcess) {
                        MetaInfo meta0 = meta;
                        if (meta0 != null) {
                            ByteBufferBase buf = buffer;
                            if (buf != null) {
                                Boolean bool;
                                if (meta0.differsFromBuffer(buf)) {
                                    // the file lock is already held here
                                    CloseableConstants closeableConstants = CloseableConstants.Closers.NO_OP_CLOSEABLE;
                                    if (closeableConstants != null) {
                                        try {
                                            MetaInfo readMeta = readMeta(memoryBuffer, true);
                                            if (readMeta != null) {
                                                if (readMeta.isFreshnessChanged(meta0)) {
                                                    ByteBufferBase bbuf = buffer;
                                                    if (bbuf != null) {
                                                        bbuf.setPosition(28);
                                                        map.clear();
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("buffer");
                                                        throw null;
                                                    }
                                                }
                                                meta = readMeta;
                                                bool = loadEntries(readMeta);
                                            } else {
                                                bool = null;
                                            }
                                        } catch (Throwable th) {
                                            try {
                                                closeableConstants.close();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                            throw th;
                                        }
                                        try {
                                            closeableConstants.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        bool = null;
                                    }
                                } else {
                                    bool = Boolean.TRUE;
                                }

                                // A failed or impossible reload turns the pending write into a
                                // full rewrite; state is read by the WriteTask.
                                if (bool != null ? !bool.booleanValue() : true) {
                                    state.element = true;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("buffer");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("meta");
                            throw null;
                        }
                    }
                } catch (IOException e) {
                    KvSizes.TAG.error(e, "Lock failed, skip write file");
                }
            }

            ArrayList<String> changedKeys = new ArrayList<>();
            // map takes the caller's clearAll even when the file write is skipped, so reads see
            // the change at once.
            mergeEntries(this.map, extra, clearAll, changedKeys);

            // No write is scheduled when locking threw, because the handle is then still null.
            if (memoryBuffer != null && this.processLockHandle != null) {
                if (!changedKeys.isEmpty()) {
                    executor.execute(new WriteTask(memoryBuffer, state, changedKeys, this, clearAll, extra, executor, callback));
                } else {
                    // Nothing changed, so the lock is released now and threads waiting in commit
                    // or apply are woken.
                    CloseableConstants closeableConstants = this.processLockHandle;
                    if (closeableConstants != null) {
                        DanmakuSettingsKt.closeQuietly(closeableConstants);
                        this.processLockHandle = null;
                        lockCondition.signalAll();
                    }
                }
            }
        } finally {
            lock.unlock();
        }
    }

    // Compacts when too much space is wasted and shrinks the mapping when mostly empty.
    public final void compactIfNeeded(MappedFile mappedFile) {
        // Uses the same threshold as isWasteful. The rewrite writes map back, dropping stale and
        // null-valued records, and a failure is only logged.
        if (this.wasted > this.map.size() * 2) {
            try {
                writeFile(mappedFile, true, this.map);
            } catch (IOException e) {
                KvSizes.TAG.error(e, "IO failed, ignore here");
            }
        }
        ByteBufferBase buffer0 = buffer;
        if (buffer0 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buffer");
            throw null;
        }
        int capacity = buffer0.capacity;
        // The mapping is halved only when capacity is at least four pages and the data fills at
        // most a quarter of it. For example, capacity 32768 with limit 8192 gives 8192 * 4 =
        // 32768, so the mapping becomes 16384 bytes, provided 32768 is at least 4 * MapByteBuffer.PAGE_SIZE. At
        // most one halving happens per call.
        if (capacity >= MapByteBuffer.PAGE_SIZE * 4 && buffer0.limit * 4 <= capacity) {
            int half;
            int newLength = half = capacity / 2;
            try {
                // The smaller mapping is created before truncating, and buffer is replaced only
                // after both calls return, so an IOException leaves buffer unchanged.
                ByteBufferBase newBuffer = MappedFile.map(mappedFile, 0, half);
                mappedFile.truncate(newLength);
                ByteBufferBase buffer1 = buffer;
                if (buffer1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                    throw null;
                }
                newBuffer.setLimit(buffer1.limit);
                ByteBufferBase buffer2 = buffer;
                if (buffer2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                    throw null;
                }
                newBuffer.setPosition(buffer2.position);
                this.buffer = newBuffer;
            } catch (IOException e) {
                KvSizes.TAG.error(e, "IO failed, ignore here");
            }
        }
    }

    /**
     * Static accessor used by WriteTask; it throws if meta was never assigned.
     */
    public static final MetaInfo getMeta(KeyValueStore store) {
        MetaInfo meta0 = store.meta;
        if (meta0 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("meta");
            throw null;
        }
        return meta0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("KVs(file=");
        sb.append(this.file);
        sb.append(", multiProcess=");
        sb.append(this.multiProcess);
        sb.append(", meta=");
        MetaInfo meta0 = this.meta;
        if (meta0 != null) {
            sb.append(meta0);
            sb.append(", map=");
            sb.append(this.map);
            sb.append(", wasted=");
            sb.append(this.wasted);
            sb.append(')');
            return sb.toString();
        }
        Intrinsics.throwUninitializedPropertyAccessException("meta");
        throw null;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates as is, while the call site
        // can treat it as unchecked.
        throw (T) thrown;
    }
}
