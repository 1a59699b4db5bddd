package app.player.comment.ui;

/**
 * Empty view model; the detail screen keeps no view-model data of its own.
 */
public final class RatingDetailViewModel extends g.b.a.a.a.p {
}
