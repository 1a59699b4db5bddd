/*
 * Page factory that builds a new ScoreController on every invoke.
 */
package app.ui.match

internal object PageFactory : () -> Any {
    override fun invoke(): Any {
        return ScoreController()
    }
}
