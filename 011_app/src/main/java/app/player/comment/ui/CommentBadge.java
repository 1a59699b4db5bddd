/*
 * Empty Component subclass that adds no members or behavior of its own.
 */
package app.player.comment.ui;

import app.main.framework.dsl.core.Component;

public final class CommentBadge extends Component {
}
