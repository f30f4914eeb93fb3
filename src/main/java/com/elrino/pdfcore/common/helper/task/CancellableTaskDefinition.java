/*
 * A background task that can be cancelled: the work, how to cancel it, and the cleanup after it.
 */
package com.elrino.pdfcore.common.helper.task;

public interface CancellableTaskDefinition<Params, Result> {
    Result doInBackground(Params... params);

    void doCancel();

    void doCleanup();
}
