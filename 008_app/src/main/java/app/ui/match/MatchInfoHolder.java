package app.ui.match;

/**
 * Plain mutable info record; the strings start empty rather than null, and the sizes start at 0.
 */
public final class MatchInfoHolder {
    public int width;
    public int height;
    public String title;
    public String subtitle;
    public String footer;
    public String label;
    public String note;
    public String detail;

    public MatchInfoHolder() {
        this.title = "";
        this.subtitle = "";
        this.footer = "";
        this.label = "";
        this.note = "";
        this.detail = "";
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final void setFooter(String footer) {
        this.footer = footer;
    }

    public final void setHeight(int height) {
        this.height = height;
    }
}
