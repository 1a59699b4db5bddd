package bili;

public class DanmakuItem {
    public long avid;
    public long cid;
    public String sessionId;
    public String form;
    /** The time of a comment item, in ms: its key in DanmakuDocument.danmakuByTime. */
    public long time;
    /** The comment's id, its text, its kind (1 scrolling, 4 bottom, 5 top), colour and text size. */
    public long id;
    public CharSequence text;
    public int type = 1;
    public int color = 0xFFFFFFFF;
    public float textSize = 25f;
    /** How much the comment weighs for the level filter, and its flags (0x10000: filtered). */
    public int weight;
    public int flags;
    /** The measured size of the comment, and the size it is painted at. */
    public float width;
    public float height;
    public float paintWidth;
    public float paintHeight;
    public java.util.Map<Integer, Object> extras;

    /** Sets or clears the comment's flag bit. */
    public void setFlag(boolean flag) {
        flags = flag ? flags | 1 : flags & ~1;
    }

    public int getType() {
        return type;
    }

    public Object getExtra(int key) {
        return extras == null ? null : extras.get(key);
    }
    @Override
    public String toString() {
        // localFile is always printed as null.
        return "DanmakuItem{avid=" + this.avid + ", cid=" + this.cid + ", sessionId=\'" + this.sessionId + "\', localFile=" + null + ", form=\'" + this.form + "\'}";
    }

}
