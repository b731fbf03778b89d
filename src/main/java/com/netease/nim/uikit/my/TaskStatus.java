package com.netease.nim.uikit.my;

import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.TaskEvaluationStatus;

/**
 * Answer of the task-evaluation-status request as the chat cards parse it: the common envelope
 * around TaskEvaluationStatus (evaluated, level, name).
 */
public class TaskStatus extends BaseModel<TaskEvaluationStatus> {
}
