/*
 * Four constants, each constructed with an int angle argument.
 */
package bili;

public enum Direction {
    Up(0),
    Down(180),
    Left(90),
    Right(270);

    Direction(int angle) {
    }
}
