package bili;

public class DanmakuItem {
    public long avid;
    public long cid;
    public String sessionId;
    public String form;
    @Override
    public String toString() {
        // localFile is always printed as null.
        return "DanmakuItem{avid=" + this.avid + ", cid=" + this.cid + ", sessionId=\'" + this.sessionId + "\', localFile=" + null + ", form=\'" + this.form + "\'}";
    }

}
