package com.belmeno.tgpatask.transceivertool.local;

/** The "type" of a local task: a one-shot task or a long-running monitor. */
public enum LocalTaskType {
    UNKNOWN("unknown"),
    TASK("task"),
    MONITOR("monitor");

    private final String type;

    LocalTaskType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public static LocalTaskType getByType(String type) {
        for (LocalTaskType taskType : values()) {
            if (taskType.type.equals(type)) {
                return taskType;
            }
        }
        return UNKNOWN;
    }
}
