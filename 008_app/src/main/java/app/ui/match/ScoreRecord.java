/*
 * Mutable score record; id starts at -1 and name at the empty string until assigned.
 */
package app.ui.match;

/**
 * 对局得分数据
 */
public final class ScoreRecord {

    public int id = -1;
    public int round;
    public int teamScore;
    public String name = "";
    public boolean settled;
    public int score;

    /**
     * 获取得分
     *
     * @return 得分数字
     */
    public final int getScore() {
        return this.score;
    }
}
