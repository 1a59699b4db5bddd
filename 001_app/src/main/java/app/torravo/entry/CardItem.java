/*
 * Holds one card task: its id, status and required watch seconds.
 */
package app.torravo.entry;

public final class CardItem {
    public String taskId = "";
    public int status;
    public int durationSeconds;
}
