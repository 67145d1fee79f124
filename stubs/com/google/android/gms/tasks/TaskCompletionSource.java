// Stand-in for play services' TaskCompletionSource: what completes a Task.
package com.google.android.gms.tasks;

public class TaskCompletionSource {
    private final Task task = new Task();

    public void setResult(Object result) {
        // A second completion overwrites the first here; play services throws instead.
        task.complete(result, null);
    }

    public void setException(Exception exception) {
        task.complete(null, exception);
    }

    public Task getTask() {
        return task;
    }
}
