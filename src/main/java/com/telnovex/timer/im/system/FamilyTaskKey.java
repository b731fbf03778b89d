/*
 * Identifies a timer, stopwatch or tomato family task by its kind plus a normalized task id. It is
 * built from a HabMessage through LegacyFamilyMessage and compared against other kind and id pairs
 * with matches.
 */
package com.telnovex.timer.im.system;

import com.telnovex.timer.im.model.HabMessage;
import com.telnovex.timer.im.model.LegacyFamilyMessage;

import java.util.Locale;

public final class FamilyTaskKey {
    public final LegacyFamilyMessage.Kind kind;
    public final String normalizedTaskId;

    public FamilyTaskKey(LegacyFamilyMessage.Kind kind, String taskId) {
        this.kind = kind;
        this.normalizedTaskId = normalizeTaskId(taskId);
    }

    public static FamilyTaskKey fromHabMessage(HabMessage message) {
        final LegacyFamilyMessage family = LegacyFamilyMessage.from(message);
        final LegacyFamilyMessage.Kind kind = family.getKind();
        // Any other kind, or an id that normalizes to empty, gives null instead of a key.
        if ((kind != LegacyFamilyMessage.Kind.TIMER
                && kind != LegacyFamilyMessage.Kind.STOPWATCH
                && kind != LegacyFamilyMessage.Kind.TOMATO)
                || normalizeTaskId(family.getTaskId()).isEmpty()) {
            return null;
        }
        return new FamilyTaskKey(kind, family.getTaskId());
    }

    public static String normalizeTaskId(String taskId) {
        // For example "  AB-12-cd " becomes "ab12cd", and null becomes "".
        return taskId == null
                ? ""
                : taskId.trim().replace("-", "").toLowerCase(Locale.ROOT);
    }

    public boolean matches(LegacyFamilyMessage.Kind kind, String taskId) {
        // An empty normalized id never matches, not even another empty one.
        return this.kind == kind
                && !normalizedTaskId.isEmpty()
                && normalizedTaskId.equals(normalizeTaskId(taskId));
    }
}
