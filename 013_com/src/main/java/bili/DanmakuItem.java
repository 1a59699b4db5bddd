package bili;

public class DanmakuItem {
    public long avid;
    public long cid;
    public String sessionId;
    public String form;
    /** The time of a comment item, in ms: its key in DanmakuDocument.danmakuByTime. */
    public long time;
    @Override
    public String toString() {
        // localFile is always printed as null.
        return "DanmakuItem{avid=" + this.avid + ", cid=" + this.cid + ", sessionId=\'" + this.sessionId + "\', localFile=" + null + ", form=\'" + this.form + "\'}";
    }

}
