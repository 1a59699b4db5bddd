package bili;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The settings the comments are drawn with: text scale, transparency, scroll speed, screen share,
 * the kinds and senders of comments that are blocked, and the filters.
 */
public final class DanmakuRenderEngine {
    /**
     * notifyOption does not look at which option changed.
     */
    public enum Option {
        SCREEN_OCCUPATION_RATIO, DANMAKU_MARGIN, SCALE_TEXTSIZE, SCROLL_SPEED_FACTOR, OVERLAPPING_ENABLE,
        TYPEFACE, DANMAKU_BOLD, TRANSPARENCY, DUPLICATE_MERGING_ENABLE, MAXIMUM_NUMS_IN_SCREEN, DANMAKU_STYLE
    }

    /** Measured text sizes of comments, kept per scale. */
    public static final class TextSizeCache {
        public float scale = 1.0f;
        public int margin;

        public void setMargin(int margin) {
            this.margin = margin;
        }

        public void setScale(float scale) {
            this.scale = scale;
        }

        public void clear() {
        }
    }

    /** Marks what the cached comments must redo: filtering, visibility, measuring. */
    public static final class CacheRenderer {
        /**
         * Each flag only counts up, one step per change of what it marks.
         */
        public int filterFlag;
        public int visibleFlag;
        public int measureFlag;

        public void updateFilterFlag() {
            filterFlag++;
        }

        public void updateVisibleFlag() {
            visibleFlag++;
        }

        public void updateMeasureFlag() {
            measureFlag++;
        }
    }

    public float screenOccupationRatio = 1.0f;
    public float textScale = 1.0f;
    public int danmakuMargin;
    public float scrollFactor = 1.0f;
    public float transparency = 1.0f;
    public boolean overlapEnabled = true;
    public boolean duplicateMerging;
    public int maxOnScreen;
    /**
     * -1 until setMaxDuration is called.
     */
    public int maxDuration = -1;
    public final Set<Integer> blockedTypes = new HashSet<>();
    public boolean blockGuest;
    public boolean blockGuestEnabled;
    public boolean blockSpecial;
    /**
     * Empty by default, so no sender, word or colour is blocked until set.
     */
    public String[] blockedUsers = new String[0];
    public String[] blockedWords = new String[0];
    public Integer[] blockedColors = new Integer[0];
    public final Map<Integer, float[]> styles = new HashMap<>();
    public final Map<Integer, int[]> margins = new HashMap<>();
    public final TextSizeCache textSizeCache = new TextSizeCache();
    public final CacheRenderer cacheRenderer = new CacheRenderer();
    public final ScrollController scrollController = new ScrollController();
    public final Displayer displayer = new Displayer();
    public final FilterRegistry filters = new FilterRegistry();
    public DrawCache.Callback cacheConfig = new DrawCache.Callback() {
    };
    public DrawCache cacheManager;
    public DrawTask.DrawListener drawListener;
    public final Map<String, Object> namedFilters = new HashMap<>();

    /**
     * Every option, with any values, only bumps the visible flag.
     */
    public void notifyOption(Option option, Object[] values) {
        cacheRenderer.updateVisibleFlag();
    }

    public void registerFilter(DanmakuFilter.Filter<?> filter) {
        // Filters are keyed by the text of their hash code. Registering the same filter twice
        // keeps one entry, and two filters with equal hash codes replace each other.
        filters.filterMap.put(String.valueOf(filter.hashCode()), filter);
        // By the toArray contract, the old array is reused when it is large enough, with the slot
        // after the last filter set to null. Otherwise a new array is made.
        filters.filterArray = filters.filterMap.values().toArray(filters.filterArray);
    }

    public void unregisterFilter(DanmakuFilter.Filter<?> filter) {
        // The key has to match the one from registerFilter, so a filter whose hash code has
        // changed since then is not found.
        filters.unregisterFilter(String.valueOf(filter.hashCode()), true);
    }

    public void setFilter(String name, Object data, boolean primary) {
        // A later call with the same name replaces the data.
        namedFilters.put(name, data);
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    /**
     * Kind codes, as used by the setters below: 1 scrolling, 6 scroll overlay, 4 bottom, 5 top, 7
     * special. The filter flag is bumped even when the set does not change.
     */
    private DanmakuRenderEngine block(int type, boolean blocked) {
        if (blocked) {
            blockedTypes.add(type);
        } else {
            blockedTypes.remove(type);
        }
        cacheRenderer.updateFilterFlag();
        return this;
    }

    public DanmakuRenderEngine setBlockScroll(boolean blocked) {
        return block(1, blocked);
    }

    public DanmakuRenderEngine setBlockScrollOverlay(boolean blocked) {
        return block(6, blocked);
    }

    public DanmakuRenderEngine setBlockBottom(boolean blocked) {
        return block(4, blocked);
    }

    public DanmakuRenderEngine setBlockTop(boolean blocked) {
        return block(5, blocked);
    }

    public DanmakuRenderEngine setBlockSpecial(boolean blocked) {
        // Both the flag and kind 7 are set.
        this.blockSpecial = blocked;
        return block(7, blocked);
    }

    /**
     * These setters below only store the value and bump no flag.
     */
    public DanmakuRenderEngine setBlockGuest(boolean blocked) {
        this.blockGuest = blocked;
        return this;
    }

    public DanmakuRenderEngine setBlockGuestEnabled(boolean enabled) {
        this.blockGuestEnabled = enabled;
        return this;
    }

    /**
     * The array is stored as given. The word and colour arrays must not be null, because isShown
     * reads their length.
     */
    public DanmakuRenderEngine setBlockUsers(String[] users) {
        this.blockedUsers = users;
        return this;
    }

    public DanmakuRenderEngine setBlockedWords(String[] words) {
        this.blockedWords = words;
        return this;
    }

    public DanmakuRenderEngine setBlockColors(Integer[] colors) {
        this.blockedColors = colors;
        return this;
    }

    public DanmakuRenderEngine setDuplicateMerging(boolean merging) {
        this.duplicateMerging = merging;
        return this;
    }

    public DanmakuRenderEngine setMaxOnScreen(int max) {
        this.maxOnScreen = max;
        return this;
    }

    public DanmakuRenderEngine setTransparency(float transparency) {
        this.transparency = transparency;
        notifyOption(Option.TRANSPARENCY, new Object[]{transparency});
        return this;
    }

    public DanmakuRenderEngine setStrokeWidth(int style, float[] values) {
        styles.put(style, values);
        return this;
    }

    public DanmakuRenderEngine setMargins(int type, int left, int top, int right, int bottom) {
        margins.put(type, new int[]{left, top, right, bottom});
        return this;
    }

    /** Whether a comment is drawn: not of a blocked kind, colour or word. */
    public boolean isShown(DanmakuItem item) {
        // Flag bit 0x10000 hides a comment whatever its kind.
        if (blockedTypes.contains(item.getType()) || (item.flags & 0x10000) != 0) {
            return false;
        }
        // With any colours set, only comments whose opaque colour is in the list pass. For
        // example, {0xFFFFFFFF} lets only white through. Entries need the 0xFF alpha to match.
        if (blockedColors.length > 0 && !Arrays.asList(blockedColors).contains(item.color | 0xFF000000)) {
            return false;
        }
        // A null text is tested as "null".
        String text = String.valueOf(item.text);
        for (String word : blockedWords) {
            // An empty word matches every text, so it hides all comments.
            if (text.contains(word)) {
                return false;
            }
        }
        return true;
    }
}
