package app.torravo

/**
 * One task of the day (task_list): its id, the watch seconds it needs (time), its status (0 not
 * reached, 1 reached, 2 collected) and the match's teams. The list names no card name or icon.
 */
class DefaultPostStrategy {
    @JvmField var taskId = ""
    @JvmField var time = 0
    @JvmField var status = 0
    @JvmField var guestTeamId = ""
    @JvmField var hostTeamId = ""
    /**
     * These stay "" because task_list carries no card name or icon.
     */
    val cardName = ""
    val cardIcon = ""
}
