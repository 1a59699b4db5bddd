package app.ui.match;

/**
 * The panel's explanation of each mode's data (config key match_data_instruction).
 */
public final class DataInstruction {
    /**
     * Each text stays empty until the config fills it.
     */
    public String blast = "";
    public String hotspot = "";
    public String control = "";
}
