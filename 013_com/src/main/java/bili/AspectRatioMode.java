/*
 * Lists six aspect-ratio choices as plain constants with no data.
 */
package bili;

public enum AspectRatioMode {
    RATIO_ADJUST_CONTENT, RATIO_ADJUST_SCREEN, RATIO_4_3_INSIDE, RATIO_16_9_INSIDE, RATIO_CENTER_CROP, RATIO_FULL_SCREEN;
}
