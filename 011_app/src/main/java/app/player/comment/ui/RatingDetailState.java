package app.player.comment.ui;

/**
 * errorMessage starts with the network error text, so an error shown without a message still reads
 * sensibly.
 */
public final class RatingDetailState extends g.b.a.a.a.o {
    public boolean isError;
    public String errorMessage = "网络异常，请稍后重试";
}
